package com.priretec.onepass.pattern.patternlock;

import java.util.List;

/** 패턴 입력 결과를 받는 쪽 */
public interface PatternInputListener {
    void showPatternError(List<PatternCell> cells);

    void onPatternDetected(List<PatternCell> cells);

    void onPatternInputTimeout();

    void onPatternCleared();
}
