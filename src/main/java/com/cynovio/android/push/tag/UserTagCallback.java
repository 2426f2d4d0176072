package com.cynovio.android.push.tag;

import com.cynovio.android.push.PushResult;

import java.util.Set;

public interface UserTagCallback {
    void onResult(PushResult result, Set<String> tagIds);
}
