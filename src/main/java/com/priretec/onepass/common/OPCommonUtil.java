package com.priretec.onepass.common;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** SDK 공용 도우미 */
public class OPCommonUtil {

    /** 이름으로 찾은 앱의 리소스 ID (없으면 0) */
    public static int getResourceId(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** key 의 정수 값 순으로 정렬한 새 배열 */
    public static JSONArray sortJsonArray(JSONArray array, String key) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        items.sort((a, b) -> Integer.compare(a.optInt(key), b.optInt(key)));
        return new JSONArray(items);
    }
}
