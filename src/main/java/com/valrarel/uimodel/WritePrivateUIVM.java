/*
 * Plain holder of eight public String fields with no constructor or logic; each starts null until
 * a caller sets it.
 */
package com.valrarel.uimodel;

public class WritePrivateUIVM {
	public String zhengjianhaomaString;
	public String dingdanhao;
	public String name;

	public String zhaopianurl;
	public String zhaopian2url;
	public String zhengjianleixingid;
	public String zhengjianleixing;

	public String shenfenzhenghao;

}
