/*
 * Groups a lesson's String ID, name, week, release time and session ID with a list of
 * Yuechexunlian2SM session rows.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class YuyuexunlianSM {  //约车培训
    @JsonField(name = "fchrLessonID")
    public String fchrLessonID;
    @JsonField(name = "fchrLessonName")
    public String fchrLessonName;
    @JsonField(name = "fchrWeek")
    public String fchrWeek;
    @JsonField(name = "fdtmReleaseCarStart")
    public String fdtmReleaseCarStart;
    @JsonField(name = "fchrTrainingSessionConID")
    public String fchrTrainingSessionConID;

    /**
     * The annotation's type attribute names Yuechexunlian2SM, the same class as the list's element
     * type, so changing one requires changing the other. If never assigned, the list stays null
     * rather than empty.
     */
    @JsonField(name = "SessionValue", type = Yuechexunlian2SM.class)
    public ArrayList<Yuechexunlian2SM> SessionValue;
}
