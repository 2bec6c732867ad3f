package com.valrarel.tools;

import java.security.SecureRandom;
import java.util.Random;

public class StringTools
{
	/**
	 * Returns the text after the last dot ("a.b.png" gives "png"), the whole string if there is no
	 * dot, and null for null.
	 */
	public static String jpgorpng (String url)  
	{
		return url !=null ?url.substring(url.lastIndexOf(".")+1,url.length()):null;
	}
	// Builds an 8-digit random string; leading zeros are kept
	public static String getRandom()
	{
		Random r=new SecureRandom();
		String RN="";
		int i=0;
		while(RN.length()<8)
		{
			RN=RN+r.nextInt(10);
			i=i+1;
		}
		return RN;
	
	}
	
}
