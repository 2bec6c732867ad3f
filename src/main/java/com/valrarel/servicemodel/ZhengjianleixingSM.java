/*
 * Pairs a String fchrCerTypeID with a String fchrCerTypeName, the same keys and types as
 * HuoquzhengjianleixingSM.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class ZhengjianleixingSM {
    @JsonField(name = "fchrCerTypeID")
    public String fchrCerTypeID;
    @JsonField(name = "fchrCerTypeName")
    public String fchrCerTypeName;
}
