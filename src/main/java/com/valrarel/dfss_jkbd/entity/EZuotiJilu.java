/*
 * Entity with three string fields, zuotileixing, zuotishijian and zuotidefen, each with a getter
 * and setter; as the last entry in TableHelper.getTables, its tables are created and dropped after
 * those of the two question entities.
 */
package com.valrarel.dfss_jkbd.entity;

import com.valrarel.dfss_jkbd.database.AbstractDbTableColumns;

/**
 * 作题纪录
 */
public class EZuotiJilu extends AbstractDbTableColumns {

    //数据表列
    private String zuotileixing;
    private String zuotishijian;
    /**
     * All three fields are Strings, so any numeric value is kept as text, matching how insert
     * stores every JSON value.
     */
    private String zuotidefen;

    public String getZuotileixing() {
        return zuotileixing;
    }

    public void setZuotileixing(String zuotileixing) {
        this.zuotileixing = zuotileixing;
    }

    public String getZuotishijian() {
        return zuotishijian;
    }

    public void setZuotishijian(String zuotishijian) {
        this.zuotishijian = zuotishijian;
    }

    public String getZuotidefen() {
        return zuotidefen;
    }

    public void setZuotidefen(String zuotidefen) {
        this.zuotidefen = zuotidefen;
    }

}
