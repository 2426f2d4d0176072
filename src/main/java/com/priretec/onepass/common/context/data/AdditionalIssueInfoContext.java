package com.priretec.onepass.common.context.data;

/** 작업에 덧붙은 발급 정보 {issueType, subjectDn} */
public class AdditionalIssueInfoContext {
    private String issueType;
    private String subjectDn;
}
