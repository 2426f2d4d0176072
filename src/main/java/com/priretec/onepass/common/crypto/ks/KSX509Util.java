package com.priretec.onepass.common.crypto.ks;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** X.509 인증서 풀이: 서명 알고리즘, 발급기관 조직명, 첫 인증서 정책 OID, 주체 대체 이름(VID) */
public class KSX509Util {
    public final Certificate certificate = new Certificate();
    public final String signatureAlgorithm;
    private final X509Certificate x509;

    public KSX509Util(byte[] der) throws KSException {
        try {
            x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            throw new KSException(e.getMessage());
        }
        signatureAlgorithm = x509.getSigAlgOID();
        certificate.policies.policyOid = firstPolicyOid(x509.getExtensionValue("2.5.29.32"));
    }

    /** certificatePolicies 확장의 첫 정책 OID 의 내용 바이트 */
    private static byte[] firstPolicyOid(byte[] ext) {
        if (ext == null) {
            return null;
        }
        for (int i = 0; i + 1 < ext.length; i++) {
            if (ext[i] == 0x06) {
                byte[] oid = new byte[ext[i + 1]];
                System.arraycopy(ext, i + 2, oid, 0, oid.length);
                return oid;
            }
        }
        return null;
    }

    public String getIssuerOrg() {
        Matcher m = Pattern.compile("(?:^|,)O=([^,]*)").matcher(x509.getIssuerX500Principal().getName());
        return m.find() ? m.group(1) : "";
    }

    public byte[] getVidMsg() {
        return x509.getExtensionValue("2.5.29.17");
    }

    public static class Certificate {
        public final Policies policies = new Policies();
    }

    public static class Policies {
        public byte[] policyOid;
    }
}
