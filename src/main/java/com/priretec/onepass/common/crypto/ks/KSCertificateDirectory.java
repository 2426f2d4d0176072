package com.priretec.onepass.common.crypto.ks;

/** 공인인증서 디렉터리를 훑는 도구의 표지 */
public interface KSCertificateDirectory {
}
