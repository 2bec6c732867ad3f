/*
 * Holds lesson, car info and training session ids, two int counts, a name, a start time string and
 * a YucheListener, all set directly by callers.
 */
package com.valrarel.viewmodel;

import com.valrarel.listener.YucheListener;

public class YuyuexunlianVM {
    public String fchrLessonID;
    public String fchrCarInfoID;
    public String fchrTrainingSessionConID;
    public String fchrTrainingSessionConName;
    public int fintCount;
    public int fintReach;
    public String name;
    public String fdtmReleaseCarStart;
    public YucheListener listener;

    /**
     * Each line stores a field's current value back into itself, so a new object has null strings,
     * zero counts and a null listener.
     */
    public YuyuexunlianVM() {
        this.fchrCarInfoID = fchrCarInfoID;
        this.fchrTrainingSessionConID = fchrTrainingSessionConID;
        this.fchrTrainingSessionConName = fchrTrainingSessionConName;
        this.fintCount = fintCount;
        this.fintReach = fintReach;
        this.name = name;
        this.fdtmReleaseCarStart = fdtmReleaseCarStart;

    }
}
