/*
 * Names six ad strings and a saved flag; AdConfigProvider_ keeps each under a matching preference
 * key.
 */
package com.wy.guandong.provider;

public interface AdConfigProvider {
	
	String ad1();
	
	String ad2();
	
	String ad3();
	
	String ad4();
	
	String ad5();
	
	String ad6();
	
	boolean saved();
	
}
