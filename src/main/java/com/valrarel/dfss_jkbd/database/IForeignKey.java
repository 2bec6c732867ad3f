/*
 * Supplies foreign-key names that AbstractDbTableColumns emits first as TEXT columns.
 */
package com.valrarel.dfss_jkbd.database;

/**
 * @Description: 数据表外键接口
 */
public interface IForeignKey {

	String[] getForeignKeys();
}
