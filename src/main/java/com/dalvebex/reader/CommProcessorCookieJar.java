package com.dalvebex.reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class CommProcessorCookieJar implements CookieJar{

    /**
     * One list per host; a response replaces only the cookies of the same name, domain and path, and a
     * request gets those that match its URL and have not expired.
     */
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> sent = new ArrayList<>(cookieStore.getOrDefault(url.host(), new ArrayList<>()));
        sent.removeIf(cookie -> !cookie.matches(url) || cookie.expiresAt() <= System.currentTimeMillis());
        return sent;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = new ArrayList<>(cookieStore.getOrDefault(url.host(), new ArrayList<>()));
        for (Cookie cookie : cookies) stored.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()));
        stored.addAll(cookies);
        cookieStore.put(url.host(), stored);
    }


}
