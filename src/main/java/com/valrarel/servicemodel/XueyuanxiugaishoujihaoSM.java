/*
 * Pairs a String fchrStudentID with a String fchrMobile; neither is validated or formatted here.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class XueyuanxiugaishoujihaoSM {
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrMobile")
    public String fchrMobile;
}
