/*
 * Names the values CityProvider_ keeps under matching default-preference keys, with strings
 * defaulting to empty, ints to 0 and saved to false.
 */
package com.wy.guandong.provider;

public interface CityProvider {

	String city();
	
	String ctitle();
	
	int couponid();
	
	String price();
	
	int cid();
	
	boolean saved();
	
}
