package com.priretec.onepass.common.context.data;

import com.priretec.onepass.context.MultiSignDataContext;

/** 현재 작업의 덧붙은 정보: 작업 종류, 다중 서명 자료, 인증서/발급 정보 (인증자가 서명할 때 읽는다) */
public class AdditionalInfoContext {
    private String jobType;
    private MultiSignDataContext[] multiSignData;
    private AdditionalCertInfoContext[] certInfoContext;
    private AdditionalIssueInfoContext issueInfoContext;

    public AdditionalInfoContext(String jobType, MultiSignDataContext[] multiSignData,
                                 AdditionalCertInfoContext[] certInfoContext, AdditionalIssueInfoContext issueInfoContext) {
        this.jobType = jobType;
        this.multiSignData = multiSignData;
        this.certInfoContext = certInfoContext;
        this.issueInfoContext = issueInfoContext;
    }

    public String getJobType() {
        return jobType;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    public AdditionalCertInfoContext[] getCertInfoContext() {
        return certInfoContext;
    }

    public AdditionalIssueInfoContext getIssueInfoContext() {
        return issueInfoContext;
    }
}
