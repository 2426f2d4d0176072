package com.priretec.onepass.pattern;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.priretec.onepass.pattern.view.PatternAuthCustomView;
import com.priretec.onepass.pattern.view.PatternCustomView;
import com.priretec.onepass.pattern.view.PatternRegCustomView;

/** 패턴 화면을 띄우는 대화상자 (mode 4 등록, 5 인증, 7 변경); extras 는 요청 값 (서버 주소 등) */
public class PatternAuthDialog extends Dialog {
    private final int mode;
    private final Bundle extras;

    public PatternAuthDialog(Context context, int themeResId, int mode, Bundle extras) {
        super(context, themeResId);
        this.mode = mode;
        this.extras = extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PatternCustomView view = mode == 4 ? new PatternRegCustomView(getContext(), null) : new PatternAuthCustomView(getContext(), null);
        view.getPatternAuthView().start(mode == 4 ? 4 : 5, extras == null ? null : extras.getString("url"), null);
        setContentView(view);
    }
}
