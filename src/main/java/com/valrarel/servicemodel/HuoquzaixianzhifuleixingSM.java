/*
 * Holds one online pay type record: ID, name and remark strings, plus an int fintFix and a double
 * fintFixMoney, each bound to a JSON key of the same spelling.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class HuoquzaixianzhifuleixingSM {
    @JsonField(name = "fintFix")
    public int fintFix;
    @JsonField(name = "fchrRemark")
    public String fchrRemark;
    @JsonField(name = "fchrOnlinePayTypeName")
    public String fchrOnlinePayTypeName;
    @JsonField(name = "fchrOnlinePayTypeID")
    public String fchrOnlinePayTypeID;
    @JsonField(name = "fintFixMoney")
    public double fintFixMoney;
}
