package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取学员对应教练信息Api的SM*/
public class HuoquxueyuanduiyingjiaolianSM {

    /**教练编号*/
    @JsonField(name = "fchrCoachID")
    public String fchrCoachID;
    /**课程名称*/
    @JsonField(name = "fchrLessonName")
    public String fchrLessonName;

    /**教练名称*/
    @JsonField(name = "fchrCoachName")
    public String fchrCoachName;

    /**培训车辆名称*/
    @JsonField(name = "fchrMsg")
    public String fchrMsg;

    /**培训状态*/
    @JsonField(name="fchrTrainingSessionConName")
    public String fchrTrainingSessionConName;

    /**资质等级*/
    @JsonField(name = "fchrCSLevelName")
    public String fchrCSLevelName;

    /**照片地址*/
    @JsonField(name = "fchrPhoto")
    public String fchrPhoto;

    /**绑车编号*/
    @JsonField(name="fchrDatingCarID")
    public String fchrDatingCarID;

    /**时间*/
    @JsonField(name="fdtmTraining")
    public String fdtmTraining;

    /**资质等级*/
    @JsonField(name = "fchrCSLevel")
    public int fchrCSLevel;

}
