package com.priretec.onepass.biocertmanager;

import android.content.Context;

import com.priretec.onepass.biocertmanager.util.OPCertManagerUtil;
import com.priretec.onepass.common.error.OPException;

import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * 개인 인증서 서명: 인증자가 서명 속성(OPCertManagerUtil)에 이미 한 서명을 인증서와 함께 PKCS#7 SignedData 로 싼다.
 */
public class OPPrivateCertManager {
    public OPPrivateCertManager(Context context) {
    }

    private static byte[] wrap(byte[] p1, byte[] data, byte[] hash, byte[] cert, boolean encapsulate) throws OPException {
        try {
            X509CertificateHolder holder = new X509CertificateHolder(cert);
            AlgorithmIdentifier alg = new DefaultSignatureAlgorithmIdentifierFinder().find("SHA256withECDSA");
            ContentSigner signer = new ContentSigner() {
                private final ByteArrayOutputStream sink = new ByteArrayOutputStream();

                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return alg;
                }

                public OutputStream getOutputStream() {
                    return sink;
                }

                public byte[] getSignature() {
                    return p1;
                }
            };
            AttributeTable signed = new AttributeTable(new org.bouncycastle.asn1.cms.Attributes(
                    new org.bouncycastle.asn1.ASN1EncodableVector() {{
                        for (org.bouncycastle.asn1.cms.Attribute a : OPCertManagerUtil.attributes(data, hash)) add(a);
                    }}));
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .setSignedAttributeGenerator(parameters -> signed)
                    .build(signer, holder));
            generator.addCertificates(new org.bouncycastle.util.CollectionStore<>(Collections.singletonList(holder)));
            return generator.generate(new CMSProcessableByteArray(data == null ? new byte[0] : data), encapsulate).getEncoded();
        } catch (Exception e) {
            throw new OPException(206063, e.getMessage());
        }
    }

    public byte[] p7SignFromP1Sign(byte[] p1, byte[] tranData, byte[] cert, byte[] signReq, boolean encapsulate) throws OPException {
        return wrap(p1, tranData, null, cert, encapsulate);
    }

    public byte[] pdfSignFromP1Sign(byte[] p1, byte[] hash, byte[] cert, byte[] signReq, boolean encapsulate) throws OPException {
        return wrap(p1, null, hash, cert, false);
    }
}
