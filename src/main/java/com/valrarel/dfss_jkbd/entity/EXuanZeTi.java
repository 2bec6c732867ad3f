/*
 * Entity for a question with four answer texts daanA to daanD, a zhengquedaan string and a
 * shifouduoxuan flag, each exposed through a getter and setter. Extending AbstractDbTableColumns
 * puts it in TableHelper.getTables, where it is the first entry, so its tables are created first
 * and dropped first.
 */
package com.valrarel.dfss_jkbd.entity;

import com.valrarel.dfss_jkbd.database.AbstractDbTableColumns;

/**
 * 选择题数据类
 */
public class EXuanZeTi extends AbstractDbTableColumns {

    //数据表列
    private String id;
    /**
     * kemuleixing and youtupian are ints with the same getter and setter names as in EPanDuanTi.
     */
    private int kemuleixing;
    private String timu;
    private String daanA;
    private String daanB;
    private String daanC;
    private String daanD;

    private int youtupian;

    /**
     * Held as a String rather than the int used by EPanDuanTi.
     */
    private String zhengquedaan;
    private boolean shifouduoxuan;

    public int getYoutupian() {
        return youtupian;
    }

    public void setYoutupian(int youtupian) {
        this.youtupian = youtupian;
    }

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

    public void setDaanA(String daanA) {
        this.daanA = daanA;
    }

    public String getDaanB() {
        return daanB;
    }

    public void setDaanB(String daanB) {
        this.daanB = daanB;
    }

    public String getDaanC() {
        return daanC;
    }

    public void setDaanC(String daanC) {
        this.daanC = daanC;
    }

    public String getDaanD() {
        return daanD;
    }

    public void setDaanD(String daanD) {
        this.daanD = daanD;
    }

    public String getZhengquedaan() {
        return zhengquedaan;
    }

    public void setZhengquedaan(String zhengquedaan) {
        this.zhengquedaan = zhengquedaan;
    }

    public boolean isShifouduoxuan() {
        return shifouduoxuan;
    }

    public void setShifouduoxuan(boolean shifouduoxuan) {
        this.shifouduoxuan = shifouduoxuan;
    }

    public int getKemuleixing() {
        return kemuleixing;
    }

    public void setKemuleixing(int kemuleixing) {
        this.kemuleixing = kemuleixing;
    }
}
