/*
 * Plain data holder with id, xuhao, tixing and zhengque fields, read and written only through
 * getters and setters; it does not extend AbstractDbTableColumns, so TableHelper creates no table
 * for it.
 */
package com.valrarel.dfss_jkbd.entity;

/**
 * 考题结果
 */
public class EKaotiJieguo {


    private String id;
    private int xuhao;
    private int tixing;
    private boolean zhengque;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }

    public int getTixing() {
        return tixing;
    }

    public void setTixing(int tixing) {
        this.tixing = tixing;
    }

    public boolean isZhengque() {
        return zhengque;
    }

    public void setZhengque(boolean zhengque) {
        this.zhengque = zhengque;
    }
}
