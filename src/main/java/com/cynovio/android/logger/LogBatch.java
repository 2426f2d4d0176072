package com.cynovio.android.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Log records sent (or stored) together, under one id.
 */
public class LogBatch extends ArrayList<LogData> {
    private static final long serialVersionUID = 1L;

    private final UUID id;
    private long sendTime;

    public LogBatch() {
        this(UUID.randomUUID(), new ArrayList<LogData>());
    }

    public LogBatch(List<LogData> logDataList) {
        this(UUID.randomUUID(), logDataList);
    }

    public LogBatch(UUID id, List<LogData> logDataList) {
        super(logDataList);
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
