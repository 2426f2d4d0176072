package com.priretec.onepass.oms.command;

import com.priretec.onepass.oms.asm.api.dialog.ui.pin.PinDBData;
import com.priretec.onepass.oms.asm.command.ASMResponse;

/**
 * This class holds a version made of major, minor and code values.
 */
public class VersionInfo {
    private short major;
    private short minor;
    private short code;

    /**
     * Default constructor.
     */
    public VersionInfo() {
        // do nothing
    }

    /**
     * Constructs an instance of this class.
     *
     * @param major The major version.
     * @param minor The minor version.
     * @param code  The code version.
     */
    public VersionInfo(short major, short minor, short code) {
        this.major = major;
        this.minor = minor;
        this.code = code;
    }

    /**
     * This method returns the major version.
     *
     * @return The major version.
     */
    public short getMajor() {
        return major;
    }

    /**
     * This method sets the minor version.
     *
     * @param minor The minor version to set.
     */
    public void setMinor(short minor) {
        this.minor = minor;
    }

    /**
     * This method returns the minor version.
     *
     * @return The minor version.
     */
    public short getMinor() {
        return minor;
    }

    /**
     * This method sets the major version.
     *
     * @param major The major version to set.
     */
    public void setMajor(short major) {
        this.major = major;
    }

    /**
     * This method returns the code version.
     *
     * @return The code version.
     */
    public short getCode() {
        return code;
    }

    /**
     * This method sets the code version.
     *
     * @param code The code version to set.
     */
    public void setCode(short code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, ASMResponse.decode((Object) ""))
                .append(this.major)
                .append(PinDBData.decode(""))
                .append(this.minor)
                .append(ASMResponse.decode((Object) ""))
                .append(this.code)
                .append(PinDBData.decode(""))
                .toString();
    }
}
