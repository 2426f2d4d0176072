package com.priretec.onepass.pattern.core;

/** 패턴 화면이 끝났음을 받는 쪽 */
public interface PatternFinishListener {
    void patternFinish();
}
