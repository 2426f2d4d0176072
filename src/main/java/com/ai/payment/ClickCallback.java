package com.ai.payment;

/** The click receiver of some bindings, under another name: see {@link CallbackOwner}. */
public interface ClickCallback extends CallbackOwner {

    /** The same receiver again, as other bindings name it. */
    interface Listener extends CallbackOwner {
    }
}
