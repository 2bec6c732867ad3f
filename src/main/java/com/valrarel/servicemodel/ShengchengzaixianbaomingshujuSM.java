/*
 * Holds order, payment and student strings plus flotFirstAmount, all under keys of the same
 * spelling.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class ShengchengzaixianbaomingshujuSM {
    @JsonField(name = "fchrOrderID")
    public String fchrOrderID;
    @JsonField(name = "fchrPayID")
    public String fchrPayID;
    @JsonField(name = "fchrOnlinePayComID")
    public String fchrOnlinePayComID;
    @JsonField(name = "fchrMobile")
    public String fchrMobile;
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrStudentName")
    public String fchrStudentName;
    /**
     * A boxed Double, unlike the double fields in sibling classes, so it can be null; unboxing a
     * null into a double throws NullPointerException.
     */
    @JsonField(name = "flotFirstAmount")
    public Double flotFirstAmount;
}
