/*
 * Carries a single String under the key fchrMsg, null until assigned.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class PingjiajiaolianyuanSM {
    @JsonField(name = "fchrMsg")
    public String fchrMsg;
}
