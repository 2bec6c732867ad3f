/*
 * Static string helpers: null-aware equality, an ASCII-digit integer test, array joining with an
 * optional mapper, and UTF-8 conversion that returns empty results instead of throwing.
 */
package com.prilevex.tools;

import com.prilevex.Mapper;

import java.io.UnsupportedEncodingException;

public class StringHelper {
	public static boolean equals(String s0, String s1){
		if (s0 == null && s1 == null)
			return true;
		else if (s0 == null || s1 == null)
			return false;
		else
			return s0.equals(s1);
	}
	
	public static boolean isNullOrEmpty(String s){
		return s == null || s.length() == 0;		
	}
	
	/**
	 * Only the characters 0-9 pass, so "-5", "+5" and " 5" give false. A digit string of any
	 * length gives true even if it would overflow int.
	 */
	public static boolean isInteger(String s){
		if (isNullOrEmpty(s))
			return false;
		
		for(int i = 0; i <= s.length() -1; i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		
		return true;
	}
	
	public static <T> String jpoin(T[] xs){
		return join(xs, ",", null);
	}
	
	public static <T> String join(T[] xs, Mapper<T, String> m){
		return join(xs, ",", m);
	}
	
	/**
	 * The separator goes only between items, so ["a","b","c"] with "," gives "a,b,c". Without a
	 * mapper each item's toString is used, and a null or empty array gives "".
	 */
	public static <T> String join(T[] xs, String sp, Mapper<T, String> m){
		if (xs == null || xs.length == 0)
			return "";
		
		StringBuilder b = new StringBuilder();
		for(int i = 0; i <= xs.length - 1; i++){
			b.append(m == null ? xs[i].toString() : m.map(xs[i]));			
			if (i < xs.length - 1)
				b.append(sp);
		}
		
		return b.toString();
	}
	
	public static byte[] getUtf8Bytes(String s){
		try {
			return isNullOrEmpty(s) ? new byte[0] : s.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}	
	
	public static String getUtf8Sring(byte[] buff, int bytesRead){
		try {
			return buff == null ? new String() : new String(buff, 0, bytesRead, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}		
}
