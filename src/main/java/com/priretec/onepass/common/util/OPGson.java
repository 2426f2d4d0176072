package com.priretec.onepass.common.util;

import com.priretec.onepass.gson.Gson;

/** SDK 공용 Gson: GsonHolder의 인스턴스를 함께 쓴다. */
public class OPGson {
    public static Gson gson = GsonHolder.gson;
}
