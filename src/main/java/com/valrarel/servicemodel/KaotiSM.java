/*
 * Describes one KM question with ten String fields and one int, each field tied by @JsonField to a
 * key of identical spelling. The fchrKMQuestionID key is the only one it shares with
 * KaotixuanxiangSM, so that value links a question to its option rows.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class KaotiSM {
    @JsonField(name = "fchrKMQuestionID")
    public String fchrKMQuestionID;
    /**
     * This is an int, unlike the String-typed fchr fields around it, so a missing value reads as 0
     * rather than null.
     */
    @JsonField(name = "fchrKMQuestionTypeID")
    public int fchrKMQuestionTypeID;
    @JsonField(name = "fchrDriveTypeID")
    public String fchrDriveTypeID;
    @JsonField(name = "fchrTitle")
    public String fchrTitle;
    @JsonField(name = "fchrRightDesc")
    public String fchrRightDesc;
    @JsonField(name = "fdtmEditDate")
    public String fdtmEditDate;
    @JsonField(name = "fchrPicPath")
    public String fchrPicPath;
    @JsonField(name = "fchrPicData")
    public String fchrPicData;
    @JsonField(name = "fchrSmallPicPath")
    public String fchrSmallPicPath;
    @JsonField(name = "fchrSmallPicData")
    public String fchrSmallPicData;
    /**
     * This is a String, not an int, so it is compared as text.
     */
    @JsonField(name = "fintAnswer")
    public String fintAnswer;
    @JsonField(name = "fchrKM")
    public String fchrKM;
}
