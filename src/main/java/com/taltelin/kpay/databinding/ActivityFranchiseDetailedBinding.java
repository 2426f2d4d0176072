/*
 * Declares the typed fields and factories for the franchise-detail layout, which holds a WebView,
 * an overlay view, a keypad container with its balloon, and a text view. The factories delegate to
 * ViewDataBinding to inflate or bind R.layout.activity_franchise_detailed. The views are stored
 * once in final fields. mVm holds the FranchiseDetailedViewModel, which a subclass sets through
 * setVm.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

/**
 * Subclasses supply the views in constructor order and implement setVm.
 */
public abstract class ActivityFranchiseDetailedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout keypadBalloon;
    @NonNull
    public final android.widget.FrameLayout keypadContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout transparentView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDev;
    @NonNull
    public final android.webkit.WebView webBrowser;
    /**
     * Bindable view model slot; getVm returns it directly.
     */
    @Bindable
    public com.taltelin.kpay.ui.search.FranchiseDetailedViewModel mVm;

    /**
     * The argument order must match the field order that subclasses cast their bindings into.
     */
    public ActivityFranchiseDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout keypadBalloon
        , android.widget.FrameLayout keypadContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , android.widget.FrameLayout transparentView
        , androidx.appcompat.widget.AppCompatTextView tvDev
        , android.webkit.WebView webBrowser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keypadBalloon = keypadBalloon;
        this.keypadContainer = keypadContainer;
        this.rootView = rootView;
        this.transparentView = transparentView;
        this.tvDev = tvDev;
        this.webBrowser = webBrowser;
    }

    /**
     * Subclasses decide whether setting the view model schedules any binding work.
     */
    public abstract void setVm(@Nullable com.taltelin.kpay.ui.search.FranchiseDetailedViewModel Vm);

    @Nullable
    public com.taltelin.kpay.ui.search.FranchiseDetailedViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFranchiseDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFranchiseDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_franchise_detailed under root, attaching only if attachToRoot
        // is true.
        return androidx.databinding.ViewDataBinding.<ActivityFranchiseDetailedBinding>inflateInternal(inflater, R.layout.activity_franchise_detailed, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFranchiseDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No-parent variant that goes through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFranchiseDetailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attaching, so layout params from a parent are not applied.
        return androidx.databinding.ViewDataBinding.<ActivityFranchiseDetailedBinding>inflateInternal(inflater, R.layout.activity_franchise_detailed, null, false, component);
    }

    public static ActivityFranchiseDetailedBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFranchiseDetailedBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The result is cast, so a view from another layout does not yield this type.
        return (ActivityFranchiseDetailedBinding)bind(component, view, R.layout.activity_franchise_detailed);
    }
}
