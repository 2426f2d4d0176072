package com.priretec.onepass.biocertmanager.util;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.error.OPException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/** CMS 서명 속성 (contentType = data, messageDigest = 내용의 SHA-256 또는 주어진 해시) */
public class OPCertManagerUtil {

    public static Attribute[] attributes(byte[] data, byte[] hash) {
        byte[] digest = hash != null ? hash : OPCryptoHelper.hashWithSHA256(data);
        return new Attribute[]{
                new Attribute(CMSAttributes.contentType, new DERSet(PKCSObjectIdentifiers.data)),
                new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(digest)))};
    }

    /** 서명할 속성 SET 의 DER: 이것에 한 서명(PKCS#1)을 OPPrivateCertManager 가 PKCS#7 로 싼다. */
    public static byte[] getAthenticatedAttributes(byte[] data, byte[] hash, byte[] cert, byte[] signReq) throws OPException {
        try {
            ASN1EncodableVector v = new ASN1EncodableVector();
            for (Attribute a : attributes(data, hash)) {
                v.add(a);
            }
            return new DERSet(v).getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new OPException(206063, e.getMessage());
        }
    }
}
