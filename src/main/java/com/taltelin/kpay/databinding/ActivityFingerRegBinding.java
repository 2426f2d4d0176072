/*
 * Declares the typed field and factory surface for the finger-registration layout. The inflate and
 * bind factories resolve to ViewDataBinding, which inflates or binds R.layout.activity_finger_reg
 * and returns the concrete binding. The view fields are final and set once in the constructor. mVm
 * holds the bound FingerViewModel, and subclasses supply setVm to store it and schedule a rebind.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

/**
 * Concrete subclasses pass the views in constructor order and implement setVm.
 */
public abstract class ActivityFingerRegBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final android.widget.FrameLayout flLoading;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llPassWord;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Public and bindable; read it through getVm and change it only through setVm, so the subclass
     * can flag a rebind.
     */
    @Bindable
    public com.taltelin.kpay.ui.login.FingerViewModel mVm;

    /**
     * _localFieldCount is how many observable fields the subclass tracks;
     * ActivityFingerRegBindingImpl passes 0.
     */
    public ActivityFingerRegBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clHeader
        , android.widget.FrameLayout flLoading
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout llPassWord
        , com.airbnb.lottie.LottieAnimationView lottieView
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , androidx.appcompat.widget.AppCompatTextView tvMessage
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        ) {
        // The base class must be initialized before the view fields, since later binding work
        // relies on its state.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.flLoading = flLoading;
        this.ivClose = ivClose;
        this.llPassWord = llPassWord;
        this.lottieView = lottieView;
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the view model and schedule bindings, so callers should use this
     * rather than writing mVm.
     */
    public abstract void setVm(@Nullable com.taltelin.kpay.ui.login.FingerViewModel Vm);

    @Nullable
    public com.taltelin.kpay.ui.login.FingerViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFingerRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFingerRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root and returns it as this binding type; the component is
        // passed as a plain Object.
        return androidx.databinding.ViewDataBinding.<ActivityFingerRegBinding>inflateInternal(inflater, R.layout.activity_finger_reg, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFingerRegBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFingerRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the root view where it
        // belongs.
        return androidx.databinding.ViewDataBinding.<ActivityFingerRegBinding>inflateInternal(inflater, R.layout.activity_finger_reg, null, false, component);
    }

    public static ActivityFingerRegBinding bind(@NonNull android.view.View view) {
        // Binds a view tree that has already been inflated from the same layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFingerRegBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view came from R.layout.activity_finger_reg.
        return (ActivityFingerRegBinding)bind(component, view, R.layout.activity_finger_reg);
    }
}
