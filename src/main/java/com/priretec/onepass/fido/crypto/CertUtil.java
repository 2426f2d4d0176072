package com.priretec.onepass.fido.crypto;

import com.priretec.onepass.fido.error.FidoException;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.util.Date;

/** 공개키(X.509 인코딩)를 담은 인증서: 한 번 쓰는 발급 키로 서명한다. */
public class CertUtil {
    public static byte[] toCertificate(byte[] encodedPublicKey) throws FidoException {
        try {
            KeyPair issuer = CryptoUtil.generateKeyPair((short) 2);
            X500Name name = new X500Name("CN=onePASS authenticator");
            long now = System.currentTimeMillis();
            return new X509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now), new Date(now + 365L * 86400000L),
                    name, SubjectPublicKeyInfo.getInstance(encodedPublicKey))
                    .build(new JcaContentSignerBuilder(SignatureCodec.ALGORITHM).build(issuer.getPrivate())).getEncoded();
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }
}
