/*
 * Turns a JSON array of job entries into an ordered array of InfoJob objects and hands them out
 * one at a time. parseJobs sorts the entries by their order field, then copies the required job
 * name and any optional fields into each InfoJob, and records the count. nextJob walks that array
 * with an index. Once every job has been taken, it returns a fresh job marked complete.
 * getCurrentJob returns the job last handed out. mainJob must be set before parseJobs, since its
 * value is copied into each job at parse time.
 */
package com.priretec.onepass.runtime;

import android.content.Context;

import com.priretec.onepass.common.OPCommonUtil;
import com.priretec.onepass.common.OPTextUtil;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.context.CheckRegistrationStatusContext;
import com.priretec.onepass.fido.uaf.processor.AuthReq;
import com.priretec.onepass.struct.InfoJob;

import org.json.JSONArray;
import org.json.JSONException;

public class JobListManager {
    public static final String COMPLETE = "complete";
    private static final String TAG = "OPJobListManager";
    private String statusText;
    public InfoJob[] jobs;
    private String mainJob;
    private String jobType;
    private String orderId;
    private String jobListId;
    private String description;
    /**
     * Position of the next job nextJob will return. lastIndex is the position it last returned, or
     * -1 before any job has been returned.
     */
    private int index;
    /**
     * Length of the input array after a successful parse, and 0 for an empty input or after a JSON
     * error. nextJob compares it with index.
     */
    private int count;
    private int lastIndex;
    /**
     * Field names read from each entry. Only job is required; the other fields are copied only
     * when present.
     */
    private final String appendJobListsKey = "appendJobLists";
    private final String fidoClientTypeKey = "fidoClientType";
    private final String transactionKey = "transaction";
    private final String transactionListKey = "transactionList";
    private final String transTypeKey = "transType";
    private final String jobKey = "job";
    private final String orderKey = "order";
    private final String signReqDtKey = "signReqDt";
    private final String multiSignDataKey = "multiSignData";
    private final String issueTypeKey = "issueType";

    public JobListManager() {
        // Starts with no jobs, index 0 and lastIndex -1. Since count is also 0, nextJob returns
        // null until parseJobs succeeds.
        reset();
    }

    public String getJobListId() {
        return jobListId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getMainJob() {
        return mainJob;
    }

    public int getIndex() {
        return index;
    }

    public int parseJobs(JSONArray jobListArray) {
        OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
        // jobs is cleared before the length check, so an empty input leaves no jobs. The early
        // return skips reset, but nextJob still returns null because count is 0.
        this.jobs = null;
        this.count = jobListArray.length();
        if (this.count <= 0) {
            OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
            return this.count;
        }
        // Restarts a reused manager at the first job instead of at the index left over from the
        // previous list.
        reset();
        try {
            JSONArray tmpArray = new JSONArray();
            // The array is sized from the sorted result, and entries are stored in order-field
            // order, not input order.
            JSONArray order = OPCommonUtil.sortJsonArray(jobListArray, orderKey);
            int orderCount = order.length();
            this.jobs = new InfoJob[orderCount];
            OnePassLogger.i(TAG, CheckRegistrationStatusContext.decode(""), new StringBuilder().insert(0, AuthReq.decode((Object) "")).append(orderCount).toString());
            for (int i = 0; i < orderCount; i++) {
                InfoJob infoJob = new InfoJob();
                infoJob.setMainJob(this.mainJob);
                // getString throws JSONException when job is missing. That ends the loop, and
                // count is then set to 0 below.
                infoJob.setJob(order.getJSONObject(i).getString(jobKey));
                if (order.getJSONObject(i).has(fidoClientTypeKey)) {
                    infoJob.setFidoClientType(order.getJSONObject(i).getString(fidoClientTypeKey));
                }
                if (order.getJSONObject(i).has(issueTypeKey)) {
                    infoJob.setIssueType(order.getJSONObject(i).getString(issueTypeKey));
                }
                if (order.getJSONObject(i).has(appendJobListsKey)) {
                    tmpArray = order.getJSONObject(i).getJSONArray(appendJobListsKey);
                    // Nested job lists are sorted by the same order field before being stored on
                    // the job.
                    infoJob.setAppendJobList(OPCommonUtil.sortJsonArray(tmpArray, orderKey));
                }
                if (order.getJSONObject(i).has(transactionKey)) {
                    infoJob.setTransaction(order.getJSONObject(i).getString(transactionKey));
                }
                if (order.getJSONObject(i).has(transactionListKey)) {
                    JSONArray transactionArray = order.getJSONObject(i).getJSONArray(transactionListKey);
                    int tmpCount = transactionArray.length();
                    String[] txs = new String[tmpCount];
                    // Each element is copied as text through optString, at an index inside the
                    // array bounds.
                    for (int j = 0; j < tmpCount; j++) {
                        txs[j] = transactionArray.optString(j);
                    }
                    infoJob.setTransactionList(txs);
                }
                if (order.getJSONObject(i).has(transTypeKey)) {
                    infoJob.setTransType(order.getJSONObject(i).getString(transTypeKey));
                }
                if (order.getJSONObject(i).has(signReqDtKey)) {
                    // Converted to bytes with the platform default charset.
                    infoJob.setSignReqDt(order.getJSONObject(i).getString(signReqDtKey).getBytes());
                }
                if (order.getJSONObject(i).has(multiSignDataKey)) {
                    infoJob.setMultiSignDataFromJSON(order.getJSONObject(i).getString(multiSignDataKey));
                }
                this.jobs[i] = infoJob;
            }
        } catch (JSONException e) {
            OnePassLogger.e(TAG, CheckRegistrationStatusContext.decode(""), new StringBuilder().insert(0, AuthReq.decode((Object) "")).append(e.getMessage()).toString());
            // After an error, count drops to 0, so nextJob returns null. getJobs can still return
            // the array as filled up to the failing entry.
            this.count = 0;
        }
        OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
        return this.count;
    }

    // Returns the next job, a "complete" job once all are taken, or null when the list is empty.
    public InfoJob nextJob() {
        OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
        InfoJob job = new InfoJob();
        // With two jobs, the calls return jobs[0], then jobs[1], then a complete job on each later
        // call. With a count of 0, this branch returns null instead.
        if (this.count <= this.index) {
            if (this.count == 0) {
                OnePassLogger.w(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
                OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
                return null;
            }
            OnePassLogger.i(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
            // The complete job is created fresh on each call and is not stored. index and
            // lastIndex do not move, so getCurrentJob keeps returning the last real job.
            job.setJob(COMPLETE);
        } else {
            // Records the position before index advances, which is what getCurrentJob reads.
            this.lastIndex = this.index;
            InfoJob[] infoJobArr = this.jobs;
            int i = this.index;
            this.index = i + 1;
            job = infoJobArr[i];
        }
        if (job != null) {
            OnePassLogger.i(TAG, CheckRegistrationStatusContext.decode(""), new StringBuilder().insert(0, AuthReq.decode((Object) "")).append(job.getJob()).toString());
        }
        OnePassLogger.d(TAG, CheckRegistrationStatusContext.decode(""), AuthReq.decode((Object) ""));
        return job;
    }

    public String getJobType() {
        return this.jobType;
    }

    public String getMainJobText(Context context) {
        // Looks up localized text for the mainJob value through OPTextUtil with the given context.
        return OPTextUtil.getLocalizedText(this.mainJob, context);
    }

    public void reset() {
        this.jobs = null;
        this.index = 0;
        this.lastIndex = -1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public InfoJob[] getJobs() {
        return this.jobs;
    }

    public String getDescription() {
        return this.description;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setJobListId(String jobListId) {
        this.jobListId = jobListId;
    }

    public int getCount() {
        return this.count;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public InfoJob getCurrentJob() {
        // Returns null before the first nextJob call, after reset, or when no jobs are held.
        // Otherwise it returns the job from the latest nextJob call that returned a real job.
        if (this.jobs == null || this.jobs.length <= 0 || this.lastIndex < 0) {
            return null;
        }
        return this.jobs[this.lastIndex];
    }

    public void setMainJob(String mainJob) {
        this.mainJob = mainJob;
    }

    public String getStatusText() {
        return this.statusText;
    }
}
