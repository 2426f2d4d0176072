package com.nf4.data;

import java.util.HashMap;

/** A project of the settings, with its segments by key. */
public class Project {
    public int projectId;
    public String projectName;
    public String projectKey;
    public String csDomain;
    public HashMap<String, Segment> segments = new HashMap<>();

    @Override
    public String toString() {
        return "Project{id=" + projectId + ", name=" + projectName + ", key=" + projectKey
                + ", csDomain=" + csDomain + ", segments=" + segments.keySet() + "}";
    }
}
