package com.dalvebex.idcr.types;

/**
 * The engine's model files, one per stage. AndroidConfig.loadAssets finds each as an asset named
 * after the constant in lower case, such as card_detector.onnx.
 */
public enum ModelType {
    CARD_DETECTOR,
    TEXT_DETECTOR,
    TEXT_RECOGNIZER,
    FACE_DETECTOR,
    FAKE_DETECTOR
}
