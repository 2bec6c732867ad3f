/*
 * Four String fields under keys fchrOrgCode, fchrStudentID, fchrOldPassWord and fchrNewPassWord;
 * nothing is checked or defaulted here, so an unset one stays null.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class XiugaimimaSM {
    @JsonField(name = "fchrOrgCode")
    public String fchrOrgCode;
    @JsonField(name = "fchrStudentID")
    public String fchrStudentID;
    @JsonField(name = "fchrOldPassWord")
    public String fchrOldPassWord;
    @JsonField(name = "fchrNewPassWord")
    public String fchrNewPassWord;
}
