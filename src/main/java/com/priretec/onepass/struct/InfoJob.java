package com.priretec.onepass.struct;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.context.MultiSignDataContext;

import org.json.JSONArray;

/** 서버 작업 목록의 작업 하나 */
public class InfoJob {
    private String mainJob;
    private String job;
    private String fidoClientType;
    private String issueType;
    private JSONArray appendJobList;
    private String transaction;
    private String[] transactionList;
    private String transType;
    private byte[] signReqDt;
    private MultiSignDataContext[] multiSignData;

    public String getMainJob() {
        return mainJob;
    }

    public void setMainJob(String mainJob) {
        this.mainJob = mainJob;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setFidoClientType(String fidoClientType) {
        this.fidoClientType = fidoClientType;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setAppendJobList(JSONArray appendJobList) {
        this.appendJobList = appendJobList;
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

    public void setTransactionList(String[] transactionList) {
        this.transactionList = transactionList;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public byte[] getSignReqDt() {
        return signReqDt;
    }

    public void setSignReqDt(byte[] signReqDt) {
        this.signReqDt = signReqDt;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    /** multiSignData: MultiSignDataContext 배열의 JSON */
    public void setMultiSignDataFromJSON(String json) {
        this.multiSignData = OPGson.gson.fromJson(json, MultiSignDataContext[].class);
    }
}
