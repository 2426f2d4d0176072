/*
 * Declares typed handles for the six views of R.layout.fragment_franchise_detailed and a
 * LocationViewModel variable, plus static factories that inflate or bind that layout. Callers get
 * an instance through inflate or bind. The views are fixed at construction, while mVm is supplied
 * later through the abstract setVm and read back through getVm.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

abstract public class FragmentFranchiseDetailedBinding extends ViewDataBinding {

    public final RelativeLayout keypadBalloon;
    public final FrameLayout keypadContainer;
    public final FrameLayout transparentView;
    public final AppCompatTextView tvDev;
    public final WebView webBrowser;
    public final ConstraintLayout rootView;

    /**
     * Holds whatever setVm last stored; it is null until then, and getVm returns it as is.
     */
    @Bindable
    public LocationViewModel mVm;

    /**
     * Parameter order differs from field order (rootView is third here), so a subclass must pass
     * each view in this exact position. _localFieldCount tells the base class how many observable
     * fields to track.
     */
    public FragmentFranchiseDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout keypadBalloon, FrameLayout keypadContainer, ConstraintLayout rootView, FrameLayout transparentView, AppCompatTextView tvDev, WebView webBrowser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keypadBalloon = keypadBalloon;
        this.keypadContainer = keypadContainer;
        this.rootView = rootView;
        this.transparentView = transparentView;
        this.tvDev = tvDev;
        this.webBrowser = webBrowser;
    }

    public abstract void setVm(@Nullable LocationViewModel vm);

    @Nullable
    public LocationViewModel getVm() {
        return mVm;
    }

    /**
     * Both short inflate forms fill in DataBindingUtil's default component and fall through to the
     * deprecated overloads below.
     */
    public static FragmentFranchiseDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentFranchiseDetailedBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFranchiseDetailedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFranchiseDetailedBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchiseDetailedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the resulting binding cast to this type.
        return ViewDataBinding.<FragmentFranchiseDetailedBinding>inflateInternal(inflater, R.layout.fragment_franchise_detailed, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentFranchiseDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This form never attaches: the parent is null and attachToRoot is false, so the caller
        // must add the returned root view itself.
        return ViewDataBinding.<FragmentFranchiseDetailedBinding>inflateInternal(inflater, R.layout.fragment_franchise_detailed, null, false, component);
    }

    public static FragmentFranchiseDetailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchiseDetailedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes that view came from
        // R.layout.fragment_franchise_detailed.
        return (FragmentFranchiseDetailedBinding)bind(component, view, R.layout.fragment_franchise_detailed);
    }
}
