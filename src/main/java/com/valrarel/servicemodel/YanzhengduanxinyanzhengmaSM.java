/*
 * Wraps one String under the key "Result", null until assigned.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class YanzhengduanxinyanzhengmaSM {
    @JsonField(name = "Result")
    public String Result;
}
