/*
 * Copies one file's bytes to another path through plain streams and reports the outcome as a
 * boolean instead of throwing.
 */
package com.wy.guandong.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelps {
	
	
	public static boolean copy(String fromFile,String toFile){
		InputStream fosfrom = null;
		OutputStream fosto = null;
        try {
        	fosfrom = new FileInputStream(fromFile);
        	fosto = new FileOutputStream(toFile);
	        byte bt[] = new byte[1024];
	        int c;
	        // Copies in 1024-byte chunks, writing only the c bytes each read filled, and stops
	        // when read returns -1 at end of stream.
	        while ((c = fosfrom.read(bt)) > 0) {
	        	fosto.write(bt, 0, c);  
	        }
	        fosfrom.close();
	        fosto.close();
        } catch (Exception e) {
	        if(fosfrom!=null){
	        	try {
		            fosfrom.close();
	            } catch (IOException e1) {
		            e1.printStackTrace();
	            }  
	        }
	        if(fosto!=null){
	        	try {
		            fosto.close();
	            } catch (IOException e1) {
		            e1.printStackTrace();
	            }  
	        }
	        return false;
        }  
        return true;
	}
}
