/*
 * Holds nine String fields: release time, session ID and name, week, release and car IDs, lesson
 * ID and name, and a remark. Because every field is a String, absent values read as null and no
 * date or number conversion occurs here.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class YuecheSM {
    @JsonField(name = "fdtmReleaseCarStart")
    public String fdtmReleaseCarStart;
    @JsonField(name = "fchrTrainingSessionConID")
    public String fchrTrainingSessionConID;
    @JsonField(name = "fchrTrainingSessionConName")
    public String fchrTrainingSessionConName;
    @JsonField(name = "fchrWeek")
    public String fchrWeek;
    /**
     * fchrReleaseCarID appears only in this class among these models.
     */
    @JsonField(name = "fchrReleaseCarID")
    public String fchrReleaseCarID;
    @JsonField(name = "fchrCarInfoID")
    public String fchrCarInfoID;
    @JsonField(name = "fchrLessonID")
    public String fchrLessonID;
    @JsonField(name = "fchrLessonName")
    public String fchrLessonName;
    @JsonField(name = "fchrRemark")
    public String fchrRemark;
}
