package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.common.util.GsonHolder;
import com.priretec.onepass.gson.Gson;

/** UAF 프로토콜 사전의 Gson: GsonHolder의 인스턴스를 함께 쓴다. */
public class Util {
    public static Gson gson = GsonHolder.gson;
}
