/*
 * Names the values CheliangProvider_ keeps under matching preference keys, with strings defaulting
 * to empty and clid to 0.
 */
package com.wy.guandong.provider;

public interface CheliangProvider {
	
	String owner();
	
	String chehao();
	
	String model();
	
	String chesbdh();
	
	String enginenum();
	
	int clid();
	

}
