package com.priretec.onepass.pattern.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 저장된 패턴 하나 (DB 의 PATTERN_LOCK 행, 파일 저장소의 JSON 객체).
 */
public class Pattern2 {
    private final int index;
    private final String id;
    private final String hash;
    private final String sr;
    private final int wrongCount;
    private final String patternTime;
    private final String resolve1;
    private final String resolve2;
    private final String resolve3;

    public Pattern2(int index, String id, String hash, String sr, int wrongCount, String patternTime,
                    String resolve1, String resolve2, String resolve3) {
        this.index = index;
        this.id = id;
        this.hash = hash;
        this.sr = sr;
        this.wrongCount = wrongCount;
        this.patternTime = patternTime;
        this.resolve1 = resolve1;
        this.resolve2 = resolve2;
        this.resolve3 = resolve3;
    }

    public int getIndex() { return index; }
    public String getId() { return id; }
    public String getHash() { return hash; }
    public String getSr() { return sr; }
    public int getWrongCount() { return wrongCount; }
    public String getPatternTime() { return patternTime; }
    public String getResolve1() { return resolve1; }
    public String getResolve2() { return resolve2; }
    public String getResolve3() { return resolve3; }

    /** PatternFileStore.getPattern 이 읽는 키로 */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("PATTERN_INDEX", index).put("PATTERN_ID", id).put("PATTERN_WRONG", wrongCount)
                    .put("PATTERN_HASH", hash).put("PATTERN_SR", sr).put("PATTERN_TIME", patternTime)
                    .put("PATTERN_RESOLVE1", resolve1).put("PATTERN_RESOLVE2", resolve2).put("PATTERN_RESOLVE3", resolve3);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
    public static String decodeString(String s) { return s; }
    public static String decode(String s) { return s; }
    public static String decode(Object s) { return (String) s; }
    public static String toText(Object s) { return (String) s; }
}
