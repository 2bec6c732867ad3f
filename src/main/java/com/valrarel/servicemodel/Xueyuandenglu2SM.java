/*
 * Holds a student ID, name, password and fdtmLogin as Strings; the keys and types match
 * XueyuandengluSM field for field.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class Xueyuandenglu2SM {
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrStudentName")
    public String fchrStudentName;
    @JsonField(name = "fchrPassWord")
    public String fchrPassWord;
    @JsonField(name = "fdtmLogin")
    public String fdtmLogin;
}
