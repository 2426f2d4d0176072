package com.ai.suite.license;

import android.content.Context;

import com.eltenor.appiron.suite.update.UrlCombiner;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URLs of a cloud update session (UpdateChecker.getCloudChecker): everything lies under
 * base/packageName/version; the update index is posted to, the rest is fetched.
 */
public class SessionBase extends UrlCombiner {

    public SessionBase(Context context, String url) {
        super(context, url);
    }

    @Override
    public String combineUrl(String url) {
        return (url.endsWith("/") ? url : url + "/") + getPackageName() + "/" + getVersionInfo();
    }

    private URL make(String path) {
        try {
            return new URL(resetUrlBuffer().append('/').append(path).toString());
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public URL getUpdateUrl() {
        return make("update");
    }

    @Override
    public URL getAbiUrl() {
        return make("modules/" + getArchName());
    }

    @Override
    public URL getCheckListUrl() {
        return make("checklist");
    }

    @Override
    public URL getFileUrl(SecureResult result) {
        return make(result.getFileKey() + "/" + result.getFilePath()
                + (result.getFileType().isModule() ? "/" + getArchName() : ""));
    }
}
