/*
 * Holds the fields of one job message. fromJSON fills them from JSON through the shared Gson
 * instance in OPGson, and plain getters and setters read or replace them. Gson sets the fields by
 * reflection, so a key absent from the input leaves its field null. Array fields and context
 * objects are stored and returned by reference, so callers share them with this object.
 */
package com.priretec.onepass.struct;

import com.priretec.onepass.common.context.data.AdditionalCertInfoContext;
import com.priretec.onepass.common.context.data.AdditionalIssueInfoContext;
import com.priretec.onepass.context.MultiSignDataContext;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.context.IdentityConfirmationContext;
import com.priretec.onepass.context.InfoSecureChannelContext;
import com.priretec.onepass.gson.JsonSyntaxException;

public class AppendJob implements CommonStruct {
    private String job;
    private MultiSignDataContext[] multiSignData;
    private InfoSecureChannelContext secureChannel;
    private String order;
    private String transaction;
    private String[] transactionList;
    private IdentityConfirmationContext icInfo;
    private AdditionalIssueInfoContext issueInfo;

    private AdditionalCertInfoContext[] certInfo;

    /**
     * This no-argument constructor leaves every field null, and Gson can use it when it builds an
     * instance.
     */
    public AppendJob() {
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Parses the whole string as one AppendJob. Malformed JSON surfaces as JsonSyntaxException,
     * which callers must handle.
     */
    public static AppendJob fromJSON(String json) throws JsonSyntaxException {
        return OPGson.gson.fromJson(json, AppendJob.class);
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getMultiSignData.
     */
    public void setMultiSignData(MultiSignDataContext[] multiSignData) {
        this.multiSignData = multiSignData;
    }

    public InfoSecureChannelContext getSecureChannel() {
        return secureChannel;
    }

    public void setSecureChannel(InfoSecureChannelContext secureChannel) {
        this.secureChannel = secureChannel;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String[] getTransactionList() {
        return transactionList;
    }

    /**
     * transactionList is separate from the single transaction value, and nothing here keeps the
     * two in agreement.
     */
    public void setTransactionList(String[] transactionList) {
        this.transactionList = transactionList;
    }

    public IdentityConfirmationContext getIcInfo() {
        return icInfo;
    }

    public void setIcInfo(IdentityConfirmationContext icInfo) {
        this.icInfo = icInfo;
    }

    public AdditionalCertInfoContext[] getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(AdditionalCertInfoContext[] certInfo) {
        this.certInfo = certInfo;
    }

    public AdditionalIssueInfoContext getIssueInfo() {
        return issueInfo;
    }

    public void setIssueInfo(AdditionalIssueInfoContext issueInfo) {
        this.issueInfo = issueInfo;
    }
}
