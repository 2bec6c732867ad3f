/*
 * Wraps one String under the key "Value", the same key that ResponseSM reads into its value field.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class QuxiaoyuyueSM {
    @JsonField(name = "Value")
    public String Value;
}
