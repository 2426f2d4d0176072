package com.dalvebex.idcr.result;

/**
 * The face the engine found on a card. The score is -1 when it was not measured.
 */
public class FaceInfo {
    float score = -1F;

    public float getScore() {
        return score;
    }
}
