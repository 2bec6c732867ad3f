/*
 * Field names differ from keys: errorCode maps to "ErrCode", value to "Value".
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class ResponseSM {
    @JsonField(name = "ErrCode")
    public String errorCode;
    @JsonField(name = "Value")
    public String value;
}
