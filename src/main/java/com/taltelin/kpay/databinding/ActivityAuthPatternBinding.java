/*
 * Abstract data binding for the activity_auth_pattern layout: it keeps final references to seven
 * views and a bindable PatternViewModel, while ActivityAuthPatternBindingImpl supplies setVm and
 * the binding logic. Each static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_auth_pattern, and the overloads without a component fill in DataBindingUtil's
 * default one.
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
import com.taltelin.kpay.ui.login.PatternViewModel;

public abstract class ActivityAuthPatternBinding extends ViewDataBinding {

    public final ConstraintLayout clTop;

    public final FrameLayout flLoading;

    public final FrameLayout fragmentView;

    public final AppCompatImageView ivClose;

    public final LottieAnimationView lottieView;

    public final ConstraintLayout rootView;

    public final AppCompatTextView txtStatus;

    @Bindable
    public PatternViewModel mVm;

    /**
     * The view arguments are taken from the subclass's bindings array, so their order must match
     * the casts in its constructor call.
     */
    public ActivityAuthPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

    public abstract void setVm(PatternViewModel vm);

    public PatternViewModel getVm() {
        // Returns whichever model setVm last stored, or null before any call.
        return mVm;
    }

    public static ActivityAuthPatternBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAuthPatternBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthPatternBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false returns the binding for a view that is not yet in
        // any hierarchy.
        return ViewDataBinding.<ActivityAuthPatternBinding>inflateInternal(inflater, R.layout.activity_auth_pattern, null, false, component);
    }

    @Deprecated
    public static ActivityAuthPatternBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityAuthPatternBinding>inflateInternal(inflater, R.layout.activity_auth_pattern, root, attachToRoot, component);
    }

    public static ActivityAuthPatternBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthPatternBinding bind(View view, Object component) {
        // Binds an already inflated view, looked up by this layout id, and casts the result to
        // this type.
        return (ActivityAuthPatternBinding)bind(component, view, R.layout.activity_auth_pattern);
    }
}
