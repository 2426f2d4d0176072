/*
 * Specializes PbkdfVariantBase by naming HMAC-SHA1 for the Mac object and the MAC key, while both
 * PBKDF2 runs keep the inherited getPbkdfAlgorithm.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.ServiceNames;

public class PbkdfSha1VariantBase extends PbkdfVariantBase {

	@Override
	public PbkdfSpec createInstance() {
		return new PbkdfSha1VariantBase();
	}

	@Override
	public String getName() {
        String base = ServiceNames.decode("");
        return base;
	}

	@Override
	protected String getMacAlgorithm() {
		return "HmacSHA1";
	}
}
