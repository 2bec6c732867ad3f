/*
 * Holds one session row: car and session String IDs, a session name, and two int counts.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class Yuechexunlian2SM {
    @JsonField(name = "fchrCarInfoID")
    public String fchrCarInfoID;
    @JsonField(name = "fchrTrainingSessionConID")
    public String fchrTrainingSessionConID;
    @JsonField(name = "fchrTrainingSessionConName")
    public String fchrTrainingSessionConName;
    /**
     * An int, so an absent count reads as 0 rather than null.
     */
    @JsonField(name = "fintCount")
    public int fintCount; //可预约人数
    @JsonField(name = "fintReach")
    public int fintReach; //已预约人数

}
