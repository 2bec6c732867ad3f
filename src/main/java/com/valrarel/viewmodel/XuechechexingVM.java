/*
 * Holds one car type entry. Callers fill it field by field after the empty constructor, or build
 * it from a HuoquchexingjiekouSM.
 */
package com.valrarel.viewmodel;

import com.valrarel.servicemodel.HuoquchexingjiekouSM;

/**
 * 车型模型
 */
public class XuechechexingVM {
    public String chexingid;
    public String chexingmingcheng;
    public String banjileixing;
    public String jiazhaoleixing;
    public String banjimingcheng;
    public String tupianUrl;
    public String jiage;
    public String banxingjieshao;

    public XuechechexingVM() {
    }

    /**
     * Copies three fields from the service model and leaves the other five null; a null argument
     * throws NullPointerException.
     */
    public XuechechexingVM(HuoquchexingjiekouSM huoquchexingjiekouSM) {
        this.chexingmingcheng = huoquchexingjiekouSM.fchrCarTypeName;
        this.jiazhaoleixing = huoquchexingjiekouSM.fchrPerDriveTypeName;
        this.tupianUrl = huoquchexingjiekouSM.fchrCarTypePhotoPath;
    }
}
