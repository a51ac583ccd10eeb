/*
 * Has the same keys as CityProvider, and both helpers use the default preferences, so they read
 * and write the same values.
 */
package com.wy.guandong.provider;

public interface City2Provider {

	String city();
	
	String ctitle();
	
	int couponid();
	
	String price();
	
	int cid();
	
	boolean saved();
	
}
