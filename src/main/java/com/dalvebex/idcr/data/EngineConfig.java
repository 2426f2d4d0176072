package com.dalvebex.idcr.data;

import com.dalvebex.idcr.types.ScannerType;

/**
 * Settings the engine reads by field name when it loads its models.
 */
public class EngineConfig {
    public ScannerType scannerType = ScannerType.ID;
    /**
     * The licence the engine checks on load. Null when none is given.
     */
    public String licenseKey = null;

    public ScannerType getScannerType() {
        return scannerType;
    }
}
