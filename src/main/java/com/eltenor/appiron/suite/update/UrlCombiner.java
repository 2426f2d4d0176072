/*
 * Builds request URLs on a base that the subclass derives from the given update URL, and supplies
 * app and device details for subclasses to append. The base seeds one shared StringBuffer, and
 * each URL builder first cuts it back to the base with resetUrlBuffer and then appends its own
 * path.
 */
package com.eltenor.appiron.suite.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ai.suite.license.SecureResult;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.URL;

public abstract class UrlCombiner{
	public Context context;
	public StringBuffer urlBuffer;
	public String baseUrl;
	public UrlCombiner(Context context, String updateUrl) {
		super();
		this.context = context;
		// combineUrl runs before any subclass constructor body, so an override can rely only on
		// context and this class's getters; context must therefore be assigned first.
		this.baseUrl = this.combineUrl(updateUrl);
		urlBuffer = new StringBuffer(this.baseUrl);
	}

	public String formattedVersion = null;
	public String getVersionInfo() {
		if (formattedVersion == null) {
			try {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(getPackageName(), 0);
				// The result is cached, so the lookup and formatting happen once; a missing
				// package becomes an unchecked RuntimeException.
				formattedVersion = String.format(SuiteServiceException.iIiIiIiIII(""), packageInfo.versionName,
						packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return formattedVersion;
	}
	
	public String packageName = null;
	public String getPackageName() {
		if (packageName == null) {
			packageName = context.getPackageName();
		}
		return packageName;
	}
	
	
	public String getAbi(){
		// Index 0 of SUPPORTED_ABIS is the device's most preferred ABI.
		return Build.SUPPORTED_ABIS[0];
	}
	public String getArchName(){
		return Build.SUPPORTED_ABIS[0].replace(DetectResult.iIiIiIiIII(""), SuiteServiceException.iIiIiIiIII(""));
	}
	public String getAndroidId(){
		return Settings.Secure.getString(context.getContentResolver(), DetectResult.iIiIiIiIII(""));
	}
	public abstract String combineUrl(String url);
	/** Cuts the buffer back to the base URL so a new path can be appended. */
	public StringBuffer resetUrlBuffer(){
		// delete starts at the base length, so a 45-character buffer over a 30-character base
		// keeps characters 0 to 29, and when nothing was appended the call changes nothing.
		return urlBuffer.delete(baseUrl.length(), urlBuffer.length());
	}
	public abstract URL getAbiUrl() ;
	public abstract URL getCheckListUrl() ;
	public abstract URL getFileUrl(SecureResult result) ;
	public abstract URL getUpdateUrl() ;
}
