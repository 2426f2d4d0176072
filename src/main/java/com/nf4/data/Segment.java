package com.nf4.data;

/** A queued action of a project: type 1 a normal segment, type 2 a section (start to end URL). */
public class Segment {
    public int segmentId;
    public int segmentType;
    public String segmentName;
    public String segmentKey;
    public String normalUrl;
    public String startUrl;
    public String endUrl;
    public VWRPage vwrPage;
}
