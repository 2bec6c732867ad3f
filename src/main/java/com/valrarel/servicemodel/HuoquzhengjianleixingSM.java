/*
 * Pairs a String fchrCerTypeID with a String fchrCerTypeName; ZhengjianleixingSM carries the same
 * two keys and types.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class HuoquzhengjianleixingSM {
    @JsonField(name = "fchrCerTypeID")
    public String fchrCerTypeID;
    @JsonField(name = "fchrCerTypeName")
    public String fchrCerTypeName;
}
