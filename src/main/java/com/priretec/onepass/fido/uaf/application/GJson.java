package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.common.util.GsonHolder;
import com.priretec.onepass.gson.Gson;

/** UAF 응용 계층 사전의 Gson: GsonHolder의 인스턴스를 함께 쓴다. */
public class GJson {
    public static Gson gson = GsonHolder.gson;
}
