package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.core.LockManager;
import com.priretec.onepass.pattern.core.PatternFinishListener;

/**
 * 패턴 화면의 바탕: 앱이 PatternDesign 에 정한 레이아웃(없으면 패턴 입력판 하나)을 펴고, 그 안의 PatternAuthView 로
 * 패턴을 받는다. viewType 4 등록, 5 인증, 7 변경. 닫기는 결과를 넘기지 않았으면 취소를 알린다.
 */
public abstract class PatternCustomView extends FrameLayout {
    final Context context;
    final int viewType;
    final int authType;
    PatternAuthView patternCore;
    PatternAuthView patternController;
    final LockManager resultSender;
    View hideableView;
    View hoverView;
    final AccessibilityManager rootView;
    final AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
    final PatternDesign displayOptions;
    TextView titleView;
    TextView contentView;
    private TextToSpeech tts;

    PatternCustomView(Context context, AttributeSet attrs, int viewType, int layoutResId) {
        super(context, attrs);
        this.context = context;
        this.viewType = viewType;
        this.authType = viewType;
        this.resultSender = LockManager.getInstance(context);
        this.displayOptions = PatternDesign.getInstance(context);
        this.rootView = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (layoutResId != 0) {
            View layout = LayoutInflater.from(context).inflate(layoutResId, this, true);
            patternCore = findPatternView(layout);
            titleView = findText(layout, "txtTitle");
            contentView = findText(layout, "txtContent");
        }
        if (patternCore == null) {
            patternCore = new PatternAuthView(context, null);
            addView(patternCore);
        }
        patternController = patternCore;
        hideableView = contentView;
        hoverView = patternCore;
        patternCore.setOnHoverListener(new PatternHoverListener(this));
        setAccessibilityDelegate(new PatternAccessibilityDelegate(this));
        if (rootView != null && rootView.isEnabled()) {
            tts = new TextToSpeech(context, new TtsInitListener(this));
        }
    }

    private static PatternAuthView findPatternView(View v) {
        if (v instanceof PatternAuthView) {
            return (PatternAuthView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                PatternAuthView found = findPatternView(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView findText(View layout, String name) {
        int id = getResourceId("id", name);
        View v = id == 0 ? null : layout.findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }

    public PatternAuthView getPatternAuthView() {
        return patternCore;
    }

    int getResourceId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** 화면을 닫고, 결과를 넘기지 않았으면 취소를 알린 뒤 끝났음을 알린다. */
    void dismissView() {
        setVisibility(View.GONE);
        if (!resultSender.isSendResult()) {
            resultSender.sendCancel();
        }
        if (tts != null) {
            tts.shutdown();
        }
        PatternFinishListener finish = displayOptions.getiAuthenPatternFinish();
        if (finish != null) {
            finish.patternFinish();
        }
    }

    /** 읽어 주기가 준비되면 제목과 내용을 알린다. */
    void onTtsReady() {
        new PatternDelayedTask(this, 0L, 500L).schedule();
    }
}
