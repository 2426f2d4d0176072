package com.priretec.onepass.oms.asm.command;

/**
 * This class represents the {@code Version} dict {major, minor}.
 */
public class Version {
	private int major = 1;
	private int minor = 0;

	@Override
	public String toString() {
		return major + "." + minor;
	}
}
