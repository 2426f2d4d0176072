package com.dalvebex.reader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class CommProcessorCookieJar implements CookieJar{

    /**
     * One list for all hosts; each response replaces it instead of merging.
     */
    private List<Cookie> cookieStore = new ArrayList<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        cookieStore = cookies;
    }


}
