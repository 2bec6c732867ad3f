/*
 * Holds one option row: question ID, description, right-answer flag and order, all typed String.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class KaotixuanxiangSM {
    @JsonField(name = "fchrKMQuestionID")
    public String fchrKMQuestionID;
    @JsonField(name = "fchrAnswerDesc")
    public String fchrAnswerDesc;
    @JsonField(name = "fintRightAnswer")
    public String fintRightAnswer;
    /**
     * This is a String, so text sorting puts "10" before "2".
     */
    @JsonField(name = "fintOrderID")
    public String fintOrderID;
}
