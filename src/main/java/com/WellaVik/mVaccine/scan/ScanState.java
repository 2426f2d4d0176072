/*
 * Holds an immutable triple of flags for a scanned item and gives it value semantics. equals and
 * hashCode compare all three fields, copy and copy$default build modified instances, and each
 * field can be read through two accessors under different names.
 */
package com.WellaVik.mVaccine.scan;

import com.WellaVik.mVaccine.result.file.FileScanResult;
import com.dalleria.mvaccine.crypto.CipherSession;

final class ScanState {
    private final boolean deleted;
    private final boolean infected;
    private final boolean trusted;

    /**
     * The parameter order is infected, deleted, trusted, which matches copy and the order used in
     * equals and hashCode.
     */
    public ScanState(boolean flag, boolean deleted, boolean trusted) {
        this.infected = flag;
        this.deleted = deleted;
        this.trusted = trusted;
    }

    public final ScanState copy(boolean z, boolean z2, boolean z3) {
        return new ScanState(z, z2, z3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanState)) {
            return false;
        }
        ScanState scanState = (ScanState) other;
        return this.infected == scanState.infected && this.deleted == scanState.deleted && this.trusted == scanState.trusted;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1 and the result is ((infected*31)+deleted)*31+trusted; with
        // infected and trusted set and deleted clear this gives 31*31+1 = 962.
        int i = this.infected ? 1 : 0;
        int i2 = (i * 31) + (this.deleted ? 1 : 0);
        int i3 = this.trusted ? 1 : 0;
        return (i2 * 31) + i3;
    }

    @Override
    public String toString() {
        // Appends the three flags in the order infected, deleted, trusted and closes with a
        // parenthesis.
        return new StringBuilder().insert(0, CipherSession.unmask("")).append(this.infected)
                .append(FileScanResult.unmask("")).append(this.deleted)
                .append(CipherSession.unmask("")).append(this.trusted).append(')').toString();
    }

    public final boolean isInfected() {
        return this.infected;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final boolean isTrusted() {
        return this.trusted;
    }

    /**
     * Each set bit in i keeps this instance's value instead of the argument: bit 1 for infected,
     * bit 2 for deleted, bit 4 for trusted. Mask 5 keeps infected and trusted and takes z2 for
     * deleted; obj is never read.
     */
    public static ScanState copy$default(ScanState scanStateArg, boolean z, boolean z2, boolean z3, int i, Object obj) {
        if ((i & 1) != 0) {
            z = scanStateArg.infected;
        }
        if ((i & 2) != 0) {
            z2 = scanStateArg.deleted;
        }
        if ((i & 4) != 0) {
            z3 = scanStateArg.trusted;
        }
        return scanStateArg.copy(z, z2, z3);
    }

    /**
     * Returns the deleted field, the same value as isDeleted.
     */
    public final boolean isQuarantined() {
        return this.deleted;
    }

    /**
     * Returns the infected field, the same value as isInfected.
     */
    public final boolean isFlagged() {
        return this.infected;
    }

    /**
     * Returns the trusted field, the same value as isTrusted.
     */
    public final boolean isClean() {
        return this.trusted;
    }
}
