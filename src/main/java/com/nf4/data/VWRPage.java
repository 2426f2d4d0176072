package com.nf4.data;

/** A segment's waiting page, as the settings give it. */
public class VWRPage {
    public int id;
    public String logoImagePath;
    public String title;
    public String guideText;
    public String imagePath;
    public String name;
    public String vwrViewLink;
    public boolean followingWaitYN;
    public boolean waitCancelYN;
    public boolean waitTimeDisplayYN;
}
