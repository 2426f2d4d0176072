/*
 * Gathers a path, a name, a depth and five flags through chainable setters, then build() hands the
 * current values to a new ScanConfig2. Every setter stores its argument unchanged and returns
 * this, so a later call to the same setter overwrites an earlier one.
 */
package com.WellaVik.mVaccine.options;

public final class NetworkOptionsBuilder {
    private boolean debug;
    /**
     * Defaults when no setter is called: depth 1, followLinks, fastMode, recursive and skipHidden
     * true, debug false, path and name null.
     */
    private int depth = 1;
    private String name;
    private String path;
    private boolean followLinks = true;
    private boolean fastMode = true;
    private boolean recursive = true;
    private boolean skipHidden = true;

    public final NetworkOptionsBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public final NetworkOptionsBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public final NetworkOptionsBuilder setFollowLinks(boolean z) {
        this.followLinks = z;
        return this;
    }

    public final NetworkOptionsBuilder setDebug(boolean zArg) {
        this.debug = zArg;
        return this;
    }

    public final NetworkOptionsBuilder setFastMode(boolean enabled) {
        this.fastMode = enabled;
        return this;
    }

    public final NetworkOptionsBuilder setRecursive(boolean deep) {
        this.recursive = deep;
        return this;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public final NetworkOptionsBuilder setDepth(int n) {
        this.depth = n;
        return this;
    }

    public final NetworkOptionsBuilder setSkipHidden(boolean enabled) {
        this.skipHidden = enabled;
        return this;
    }

    public final ScanConfig2 build() {
        // The argument order (path, followLinks, fastMode, debug, name, depth, recursive,
        // skipHidden) differs from the field order and must match ScanConfig2's constructor;
        // swapping two booleans would still compile.
        return new ScanConfig2(this.path, this.followLinks, this.fastMode, this.debug, this.name, this.depth, this.recursive, this.skipHidden);
    }
}
