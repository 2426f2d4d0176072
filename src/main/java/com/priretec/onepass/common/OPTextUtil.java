package com.priretec.onepass.common;

import android.content.Context;

/** 작업 이름(reg, auth, ...)을 화면 문구로: op_jobtype_<이름> 문자열, 없으면 이름 그대로 */
public class OPTextUtil {
    public static String getLocalizedText(String text, Context context) {
        if (text == null) {
            return null;
        }
        int id = OPCommonUtil.getResourceId("op_jobtype_" + text.toLowerCase(), "string", context);
        return id == 0 ? text : context.getString(id);
    }
}
