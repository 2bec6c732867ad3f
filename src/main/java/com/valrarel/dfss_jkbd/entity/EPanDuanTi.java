/*
 * Entity for a question with two answer choices, whose labels daanA and daanB are fixed when the
 * object is built and have no setters. As an AbstractDbTableColumns subclass, it is instantiated
 * by TableHelper.getTables, so its table names and columns are created and dropped with the rest
 * of the schema.
 */
package com.valrarel.dfss_jkbd.entity;

import com.valrarel.dfss_jkbd.database.AbstractDbTableColumns;

/**
 * 判断题
 */
public class EPanDuanTi extends AbstractDbTableColumns {

    //数据表列
    private String id;
    private int kemuleixing;
    private String timu;
    /**
     * The two labels have no setters, so every instance carries the same pair.
     */
    private String daanA = "A 正确";
    private String daanB = "B 错误";

    private int youtupian;

    /**
     * Stored as an int here, whereas EXuanZeTi keeps zhengquedaan as a String.
     */
    private int zhengquedaan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimu() {
        return timu;
    }

    public void setTimu(String timu) {
        this.timu = timu;
    }

    public String getDaanA() {
        return daanA;
    }

    public String getDaanB() {
        return daanB;
    }

    public int getYoutupian() {
        return youtupian;
    }

    public void setYoutupian(int youtupian) {
        this.youtupian = youtupian;
    }

    public int getZhengquedaan() {
        return zhengquedaan;
    }

    public void setZhengquedaan(int zhengquedaan) {
        this.zhengquedaan = zhengquedaan;
    }

    public int getKemuleixing() {
        return kemuleixing;
    }

    public void setKemuleixing(int kemuleixing) {
        this.kemuleixing = kemuleixing;
    }
}
