package com.priretec.onepass.biocertmanager;

import android.content.Context;
import android.os.Bundle;

import com.priretec.onepass.common.error.OPException;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 바이오 인증서 서명: 바이오 키(PKCS#8 RSA)로 PKCS#7/PDF(분리 서명)/PKCS#1 서명을 만든다.
 * 서명자는 등록 ID(regId)를 주체 키 식별자로 삼는다.
 */
public class OPBioCertManager {
    static final String ALGORITHM = "SHA256withRSA";
    public OPBioCertManager(Context context) {
    }

    static PrivateKey privateKey(byte[] bioKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bioKey));
    }

    static Bundle result(byte[] signedData) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 101200);
        bundle.putByteArray("signedData", signedData);
        return bundle;
    }

    private Bundle cms(byte[] tranData, byte[] regId, byte[] bioKey, boolean encapsulate) throws OPException {
        try {
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .build(new JcaContentSignerBuilder(ALGORITHM).build(privateKey(bioKey)), regId));
            return result(generator.generate(new CMSProcessableByteArray(tranData), encapsulate).getEncoded());
        } catch (Exception e) {
            throw new OPException(206063, e.getMessage());
        }
    }

    public Bundle p7Sign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        return cms(tranData, regId, bioKey, true);
    }

    public Bundle pdfSign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        return cms(tranData, regId, bioKey, false);
    }

    public Bundle p1Sign(byte[] tranData, byte[] regId, byte[] bioPubKey, byte[] bioKey, byte[] signReqDt) throws OPException {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(privateKey(bioKey));
            signature.update(tranData);
            return result(signature.sign());
        } catch (Exception e) {
            throw new OPException(206063, e.getMessage());
        }
    }
}
