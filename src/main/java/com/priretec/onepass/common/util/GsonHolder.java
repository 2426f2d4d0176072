/*
 * Exposes one shared Gson instance, and the private constructor blocks instantiation.
 */
package com.priretec.onepass.common.util;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.annotations.Expose;

public class GsonHolder {
	@Expose
	public static final Gson gson = new Gson();

	private GsonHolder() { }
}
