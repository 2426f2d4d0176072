package com.quavifen.api;

/** Progress of one wait: the wait counts of the first and the latest reply, and the notices sent. */
public class ContinueData {
    private Property property;
    private int firstWaitCount = -1;
    private int waitCount = -1;
    private int noticeCount = 0;

    public void setProperty(Property property) {
        this.property = property;
    }

    public void clear() {
        firstWaitCount = -1;
        waitCount = -1;
        noticeCount = 0;
    }

    public void Update(Response response) {
        waitCount = response.getWaitCount();
        if (firstWaitCount < 0) {
            firstWaitCount = waitCount;
        }
    }

    public void acountNotice() {
        noticeCount++;
    }
}
