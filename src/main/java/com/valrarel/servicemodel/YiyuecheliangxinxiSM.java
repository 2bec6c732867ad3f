/*
 * Describes one booked entry with thirteen String fields and one int, each tied to a JSON key of
 * the same spelling. It reuses key names also found in YuecheSM and YuyuexunlianSM, such as
 * fchrWeek, fdtmReleaseCarStart and fchrCarInfoID, which lets values line up across those records.
 * Date-like fields such as fdtmTraining stay Strings, so no parsing happens in this class.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class YiyuecheliangxinxiSM {
    @JsonField(name = "fchrWeek")
    public String fchrWeek;
    @JsonField(name = "fdtmReleaseCarStart")
    public String fdtmReleaseCarStart;
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrStudentName")
    public String fchrStudentName;
    @JsonField(name = "fchrLessonName")
    public String fchrLessonName;
    @JsonField(name = "fchrTrainingSessionConName")
    public String fchrTrainingSessionConName;
    @JsonField(name = "fchrPositionConName")
    public String fchrPositionConName;
    @JsonField(name = "fchrCoachName")
    public String fchrCoachName;
    @JsonField(name = "fdtmTraining")
    public String fdtmTraining;
    /**
     * Held as an int, not a boolean, so callers test it numerically; when unassigned it reads 0.
     */
    @JsonField(name = "fbitCanCancel")
    public int fbitCanCancel;
    @JsonField(name = "fchrAppointmentType")
    public String fchrAppointmentType;
    /**
     * The JSON key is literally "Column1", matched exactly by the annotation.
     */
    @JsonField(name = "Column1")
    public String Column1;
    /**
     * Together with fchrCarInfoID this is one of two String IDs in the record; both stay null if
     * absent.
     */
    @JsonField(name = "fchrDatingCarID")
    public String fchrDatingCarID;
    @JsonField(name = "fchrCarInfoID")
    public String fchrCarInfoID;

}
