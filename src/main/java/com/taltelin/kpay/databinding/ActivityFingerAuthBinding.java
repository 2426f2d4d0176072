/*
 * Abstract data binding for the activity_finger_auth layout: it exposes eleven final view
 * references, among them a header, a loading overlay, two LinearLayout rows and four text views,
 * and a bindable FingerViewModel set through the abstract setVm. The static inflate and bind
 * overloads all end in ViewDataBinding with R.layout.activity_finger_auth, the shorter ones
 * filling in DataBindingUtil's default component.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.FingerViewModel;

public abstract class ActivityFingerAuthBinding extends ViewDataBinding {

    public final ConstraintLayout clHeader;

    public final FrameLayout flLoading;

    public final AppCompatImageView ivClose;

    public final LinearLayout llAutoLogin;

    public final LinearLayout llPassWord;

    public final LottieAnimationView lottieView;

    public final ConstraintLayout rootView;

    public final AppCompatTextView tvDifferentLogin;

    public final AppCompatTextView tvMessage;

    public final AppCompatTextView tvReRegistration;

    public final AppCompatTextView tvTitle;

    @Bindable
    public FingerViewModel mVm;

    /**
     * Stores each view as given; a subclass must pass them in this parameter order, which is
     * alphabetical by field name.
     */
    public ActivityFingerAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clHeader, FrameLayout flLoading, AppCompatImageView ivClose,
        LinearLayout llAutoLogin, LinearLayout llPassWord, LottieAnimationView lottieView,
        ConstraintLayout rootView, AppCompatTextView tvDifferentLogin,
        AppCompatTextView tvMessage, AppCompatTextView tvReRegistration,
        AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.flLoading = flLoading;
        this.ivClose = ivClose;
        this.llAutoLogin = llAutoLogin;
        this.llPassWord = llPassWord;
        this.lottieView = lottieView;
        this.rootView = rootView;
        this.tvDifferentLogin = tvDifferentLogin;
        this.tvMessage = tvMessage;
        this.tvReRegistration = tvReRegistration;
        this.tvTitle = tvTitle;
    }

    /**
     * The concrete binding decides what setting the model triggers; getVm only returns the stored
     * mVm.
     */
    public abstract void setVm(FingerViewModel vm);

    public FingerViewModel getVm() {
        // Null until a model is set.
        return mVm;
    }

    public static ActivityFingerAuthBinding inflate(LayoutInflater inflater) {
        // Delegates with the default component, which then inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFingerAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFingerAuthBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false: the root view is returned detached for the caller to
        // place.
        return ViewDataBinding.<ActivityFingerAuthBinding>inflateInternal(inflater, R.layout.activity_finger_auth, null, false, component);
    }

    @Deprecated
    public static ActivityFingerAuthBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated hierarchy is added to root as part of inflation.
        return ViewDataBinding.<ActivityFingerAuthBinding>inflateInternal(inflater, R.layout.activity_finger_auth, root, attachToRoot, component);
    }

    public static ActivityFingerAuthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFingerAuthBinding bind(View view, Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (ActivityFingerAuthBinding)bind(component, view, R.layout.activity_finger_auth);
    }
}
