/*
 * Holds five String fields: fchrOrgCode plus ID and key pairs under the fchrUnionPay and
 * fchrAliPay prefixes. The class does no validation, so each field stays null when never assigned.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class ZhifufangshiSM {
    @JsonField(name = "fchrOrgCode")
    public String fchrOrgCode;
    @JsonField(name = "fchrUnionPayKey")
    public String fchrUnionPayKey;
    @JsonField(name = "fchrUnionPayID")
    public String fchrUnionPayID;
    @JsonField(name = "fchrAliPayID")
    public String fchrAliPayID;
    @JsonField(name = "fchrAliPayKey")
    public String fchrAliPayKey;
}
