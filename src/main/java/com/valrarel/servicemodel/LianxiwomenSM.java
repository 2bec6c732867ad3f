/*
 * Holds six String fields under the keys fchrBM, fchrHJ, fchrBM2, fchrBM3, fchrPostCode and
 * fchrContent, with no defaults or checks. Any field never assigned stays null.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class LianxiwomenSM {
    @JsonField(name = "fchrBM")
    public String fchrBM;
    @JsonField(name = "fchrHJ")
    public String fchrHJ;
    @JsonField(name = "fchrBM2")
    public String fchrBM2;
    @JsonField(name = "fchrBM3")
    public String fchrBM3;
    @JsonField(name = "fchrPostCode")
    public String fchrPostCode;
    @JsonField(name = "fchrContent")
    public String fchrContent;
}
