package com.ai.payment;

/** The click receiver of some bindings, under another name: see {@link CallbackOwner}. */
public interface ClickCallbackListener extends CallbackOwner {
}
