package com.priretec.onepass.biocertmanager;

import android.content.Context;
import android.os.Bundle;

import com.priretec.onepass.common.error.OPException;

/** 발급 유형별 서명 도우미: 다중 서명의 항목마다 PKCS#1/PDF/PKCS#7 서명을 낸다. */
public class OPCertManagerHelper {
    private final OPBioCertManager signer;

    private OPCertManagerHelper(String issueType, Context context) {
        this.signer = new OPBioCertManager(context);
    }

    public static OPCertManagerHelper getInstance(String issueType, Context context) {
        return new OPCertManagerHelper(issueType, context);
    }

    public Bundle p1Sign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        return signer.p1Sign(tranData, regId, bioPubKey, bioKey, signReqDt);
    }

    public Bundle pdfSign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        return signer.pdfSign(tranData, regId, bioPubKey, bioKey, signReqDt);
    }

    public Bundle p7Sign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        return signer.p7Sign(tranData, regId, bioPubKey, bioKey, signReqDt);
    }
}
