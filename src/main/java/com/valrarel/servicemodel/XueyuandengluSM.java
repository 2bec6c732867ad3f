/*
 * Holds a student ID, name, password and fdtmLogin as Strings; Xueyuandenglu2SM declares the same
 * four keys and types.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class XueyuandengluSM {
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrStudentName")
    public String fchrStudentName;
    @JsonField(name = "fchrPassWord")
    public String fchrPassWord;
    @JsonField(name = "fdtmLogin")
    public String fdtmLogin;
}
