package com.cynovio.android.logger;

import java.util.HashMap;

/**
 * One log record: its fields by name.
 */
public class LogData extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public LogData() {
    }

    public LogData(LogData logData) {
        super(logData);
    }

    private String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public String getProjectName() {
        return getString("projectName");
    }

    public String getProjectVersion() {
        return getString("projectVersion");
    }

    public String getLogType() {
        return getString("logType");
    }

    public String getLogVersion() {
        return getString("logVersion");
    }

    public String getLogSource() {
        return getString("logSource");
    }

    public String getTransactionId() {
        return getString("transactionID");
    }

    /**
     * 0 when unset.
     */
    public long getCreateTime() {
        Object value = get("createTime");
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
