package com.priretec.onepass.pattern.patternlock;

/** 그린 패턴을 보이는 방식 */
public enum PatternDisplayMode {
    CORRECT, WRONG
}
