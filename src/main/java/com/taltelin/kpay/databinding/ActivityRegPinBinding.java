/*
 * Declares the data-binding base for the PIN registration screen. It exposes public final
 * references to the top bar, the fragment container, the loading frame with its Lottie view, the
 * status text and the close image, plus a bindable PinViewModel. The constructor receives those
 * views from a subclass and stores them. setVm stays abstract for the implementing class. The
 * inflate and bind overloads resolve to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_reg_pin, supplying DataBindingUtil's default component when none is given.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

@SuppressWarnings("deprecation")
public abstract class ActivityRegPinBinding extends ViewDataBinding {
    /**
     * The field is public and holds the PIN screen's model. Writing it directly skips whatever
     * flagging and rebinding an implementation of setVm adds.
     */
    @Nullable
    @Bindable
    public PinViewModel mVm;

    public ActivityRegPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clTop
        , FrameLayout flLoading
        , FrameLayout fragmentView
        , AppCompatImageView ivClose
        , LottieAnimationView lottieView
        , ConstraintLayout rootView
        , AppCompatTextView txtStatus
    ) {
        // The final view fields declared further down can be assigned only here. Each one keeps
        // exactly the view the subclass passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.flLoading = flLoading;
        this.fragmentView = fragmentView;
        this.ivClose = ivClose;
        this.lottieView = lottieView;
        this.rootView = rootView;
        this.txtStatus = txtStatus;
    }

    @Nullable
    public PinViewModel getVm() {
        return mVm;
    }

    /**
     * Left to the implementing class, which decides how storing the model triggers a rebind.
     */
    public abstract void setVm(@Nullable PinViewModel vm);


    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final FrameLayout fragmentView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtStatus;
    @NonNull
    public static ActivityRegPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument overload, so the layout gets no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated public static ActivityRegPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_reg_pin and returns its binding, typed as
        // this class.
        return ViewDataBinding.<ActivityRegPinBinding>inflateInternal(
            inflater, R.layout.activity_reg_pin, root, attachToRoot, component
        );
    }
    @NonNull
    @Deprecated public static ActivityRegPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegPinBinding>inflateInternal(
            inflater, R.layout.activity_reg_pin, null, false, component
        );
    }

    public static ActivityRegPinBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload, supplying the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegPinBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to the superclass bind and casts the binding it returns to this
        // class.
        return (ActivityRegPinBinding)bind(component, view, R.layout.activity_reg_pin);
    }
}
