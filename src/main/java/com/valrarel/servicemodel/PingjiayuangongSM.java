/*
 * Holds one record of a String fchrCarNO, a String fdtmGPSDate, five doubles and two ints. The
 * numeric fields are never null; any left unassigned read as 0 or 0.0. The class does no
 * conversion, so units and ranges are whatever the JSON carries.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class PingjiayuangongSM {
    @JsonField(name = "fchrCarNO")
    public String fchrCarNO;
    @JsonField(name = "fdtmGPSDate")
    public String fdtmGPSDate;
    @JsonField(name = "flotV")
    public double flotV;
    @JsonField(name = "flotX")
    public double flotX;
    @JsonField(name = "flotY")
    public double flotY;
    @JsonField(name = "flotDistance")
    public double flotDistance;
    @JsonField(name = "flotDirection")
    public double flotDirection;
    @JsonField(name = "fintIsStop")
    public int fintIsStop;
    @JsonField(name = "fintStopTime")
    public int fintStopTime;

}
