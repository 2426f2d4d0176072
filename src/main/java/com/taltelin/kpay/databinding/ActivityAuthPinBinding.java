/*
 * Abstract data binding for activity_auth_pin, holding the same seven view fields as the pattern
 * screen but a bindable PinViewModel; ActivityAuthPinBindingImpl implements setVm and the binding
 * work. Every inflate and bind overload reaches ViewDataBinding with R.layout.activity_auth_pin,
 * using DataBindingUtil's default component when none is passed.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

public abstract class ActivityAuthPinBinding extends ViewDataBinding {

    public final ConstraintLayout clTop;

    public final FrameLayout flLoading;

    public final FrameLayout fragmentView;

    public final AppCompatImageView ivClose;

    public final LottieAnimationView lottieView;

    public final ConstraintLayout rootView;

    public final AppCompatTextView txtStatus;

    @Bindable
    public PinViewModel mVm;

    /**
     * Arguments arrive in the order the subclass reads them from its bindings array, so reordering
     * these parameters means changing that call as well.
     */
    public ActivityAuthPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTop, FrameLayout flLoading, FrameLayout fragmentView,
        AppCompatImageView ivClose, LottieAnimationView lottieView, ConstraintLayout rootView,
        AppCompatTextView txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.flLoading = flLoading;
        this.fragmentView = fragmentView;
        this.ivClose = ivClose;
        this.lottieView = lottieView;
        this.rootView = rootView;
        this.txtStatus = txtStatus;
    }

    /**
     * Implementations must store the model in mVm, because getVm reads that field.
     */
    public abstract void setVm(PinViewModel vm);

    public PinViewModel getVm() {
        // Null until setVm is first called.
        return mVm;
    }

    public static ActivityAuthPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAuthPinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthPinBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach, so the caller adds the root view itself.
        return ViewDataBinding.<ActivityAuthPinBinding>inflateInternal(inflater, R.layout.activity_auth_pin, null, false, component);
    }

    @Deprecated
    public static ActivityAuthPinBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root.
        return ViewDataBinding.<ActivityAuthPinBinding>inflateInternal(inflater, R.layout.activity_auth_pin, root, attachToRoot, component);
    }

    public static ActivityAuthPinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthPinBinding bind(View view, Object component) {
        // Works on a view already inflated from activity_auth_pin and casts the binding found for
        // it.
        return (ActivityAuthPinBinding)bind(component, view, R.layout.activity_auth_pin);
    }
}
