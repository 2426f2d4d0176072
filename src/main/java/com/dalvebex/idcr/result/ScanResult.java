package com.dalvebex.idcr.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of one scan: a code, the decode time, whether recognition completed, and the recognised
 * text keyed by the names of {@link com.dalvebex.idcr.types.ResultKeyType}. Values are
 * StringBuffers so that they can be wiped in place.
 */
public abstract class ScanResult {
    ResultCode code;
    long decodeTime;
    boolean completed;
    protected Map<String, StringBuffer> resultMap = new HashMap<>();

    public ScanResult() {
        this(ResultCode.OK);
    }

    public ScanResult(ResultCode code) {
        this.code = code;
    }

    /**
     * Overwrites the value with zero characters before emptying it. A null value is ignored.
     */
    protected void clearData(StringBuffer value) {
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                value.setCharAt(i, '\0');
            }
            value.setLength(0);
        }
    }

    public abstract void clearPrivacyData();

    /**
     * Wipes every value and empties the map.
     */
    public void clearAllData() {
        for (StringBuffer value : resultMap.values()) {
            clearData(value);
        }
        resultMap.clear();
    }

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public long getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(long decodeTime) {
        this.decodeTime = decodeTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public Map<String, StringBuffer> getResultMap() {
        return resultMap;
    }
}
