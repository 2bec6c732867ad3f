/*
 * Holds a household-registration type: an int id, two strings and a KaoShiListener.
 */
package com.valrarel.viewmodel;

import com.valrarel.listener.KaoShiListener;

/**
 * 户口类型
 */
public class HukouleixingVM {
    public int hukouleixingid;
    public String hukouleixing;
    public String miaoshu;
    public KaoShiListener listener;
}
