/*
 * Specializes PbkdfBase so the Mac object and the MAC key use HMAC-SHA1, while PBKDF2 keeps the
 * inherited getPbkdfAlgorithm and the 32/32 split.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.ResourceTypes;

/**
 * The key configuration for SHA1 with 256bit keys.
 */
public class PbkdfSha1Base extends PbkdfBase {

	@Override
	public PbkdfSpec createInstance() {
		return new PbkdfSha1Base();
	}

	@Override
	public String getName() {
        String base = ResourceTypes.decode("");
        return base;
	}

	@Override
	protected String getMacAlgorithm() {
		return "HmacSHA1";
	}
}
