/*
 * Supplies the base URL and the four request URLs for the abstract builder, each formed by
 * appending fixed segments and values such as the Android ID, the ABI name or file details to the
 * shared base buffer. Every builder resets the buffer first, so each URL holds only the base plus
 * its own path.
 */
package com.eltenor.appiron.suite.update.impl;

import android.content.Context;

import com.ai.suite.license.SecureResult;
import com.ai.suite.license.e;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.update.UpdateChecker;
import com.eltenor.appiron.suite.update.UrlCombiner;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlCombinerAppIron extends UrlCombiner {

	public UrlCombinerAppIron(Context context, String updateUrl) {
		super(context, updateUrl);
	}
	@Override
	public URL getUpdateUrl(){
		StringBuffer sb = resetUrlBuffer();
		sb.append(e.iIiIiIiIII((Object) "")).append(UpdateChecker.iIiIiIiIII("")).append(getAndroidId());
		try {
			// A malformed result is rethrown unchecked, so callers never handle
			// MalformedURLException.
			return new URL(sb.toString());
		} catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		}
	}
	@Override
	public URL getCheckListUrl(){
		StringBuffer sb = resetUrlBuffer().append(e.iIiIiIiIII((Object) ""));
		try {
			return new URL(sb.toString());
		} catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		}
	}
	@Override
	public String combineUrl(String url) {
		StringBuffer sb = new StringBuffer(url);
		// The incoming URL must be non-empty, since an empty one makes charAt(-1) throw; a segment
		// is added only when the URL does not already end in a slash.
		if (sb.charAt(sb.length() - 1) != '/') {
			sb.append(e.iIiIiIiIII((Object) ""));
		}
		sb.append(UpdateChecker.iIiIiIiIII(""));
		sb.append(e.iIiIiIiIII((Object) "")).append(getPackageName());
		// Runs from the superclass constructor, so getPackageName and getVersionInfo are what fill
		// their caches first.
		sb.append(UpdateChecker.iIiIiIiIII("")).append(getVersionInfo());
		return sb.toString();
	}
	@Override
	public URL getAbiUrl()  {
		StringBuffer sb = resetUrlBuffer();
		sb.append(e.iIiIiIiIII((Object) ""));
		sb.append(UpdateChecker.iIiIiIiIII("")).append(getAndroidId());
		sb.append(e.iIiIiIiIII((Object) "")).append(getArchName());
		try {
			return new URL(sb.toString());
		} catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	@Override
	public URL getFileUrl(SecureResult result)  {
		StringBuffer sb = resetUrlBuffer();
		sb.append(UpdateChecker.iIiIiIiIII("")).append(result.getFileKey());
		sb.append(e.iIiIiIiIII((Object) "")).append(result.getFilePath());
		// Only files whose type is not COMMON get the architecture name appended, so COMMON files
		// share one URL across ABIs.
		if(result.getFileType()!=SuiteFileType.COMMON){
			sb.append(UpdateChecker.iIiIiIiIII("")).append(getArchName());
		}
		try {
			return new URL(sb.toString());
		} catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		}
	}

}
