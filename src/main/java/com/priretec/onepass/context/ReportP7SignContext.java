package com.priretec.onepass.context;

import com.priretec.onepass.common.context.data.ResponseMultiSignDataContext;
import com.priretec.onepass.common.constant.OPProtocol;
import com.priretec.onepass.common.util.OPGson;

/** 서명 결과 보고 {command:"p7Sign", trId, resultCode, resultMessage, signedData, signedDataList[], multiSignedData[]} */
public class ReportP7SignContext implements CommonContext {
    private String command = OPProtocol.Command.P7SIGN;
    private String trId;
    private String resultCode;
    private String resultMessage;
    private String signedData;
    private String[] signedDataList;
    private ResponseMultiSignDataContext[] multiSignedData;

    public ReportP7SignContext() {
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSignedDataList(String[] signedDataList) {
        this.signedDataList = signedDataList;
    }

    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) {
        this.multiSignedData = multiSignedData;
    }

    public String toJSON() {
        return OPGson.gson.toJson(this);
    }
}
