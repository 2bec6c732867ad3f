package com.valrarel.listener;

/**
 * Only 1 and 2 are described, and other values have no defined meaning.
 */
public interface XuanzetupianListener {
	/**
	 * 选择上传图片
	 * @param tishi			1 为身份证身面或者是正本  2 为背面或副本
	 */
	public void xuanzefangshi(int tishi);
}
