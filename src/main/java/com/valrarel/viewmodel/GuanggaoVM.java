/*
 * Holds one ad entry in four public string fields, with no behavior.
 */
package com.valrarel.viewmodel;

//广告模型
public class GuanggaoVM {
    public String tupianUrl;
    public String lianjiedizhi;
    public String miaoshu;
    public String zhuti;
}
