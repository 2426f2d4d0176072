/*
 * Declares the typed fields and factories for the location layout: a close icon, a GPS-searching
 * row, its description text and a fragment container for navigation. The factories delegate to
 * ViewDataBinding to inflate or bind R.layout.activity_location. The views are assigned once in
 * final fields. mVm holds a LocationViewModel, which a subclass sets through setVm.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityLocationBinding extends ViewDataBinding {

    /**
     * Final fields are filled once by the constructor from the subclass's bindings array.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llGpsSearching;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragmentActivityMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGpsInfoDescription;
    /**
     * Bindable and public; change it through setVm so a subclass can schedule bindings.
     */
    @Bindable
    public com.taltelin.kpay.ui.location.LocationViewModel mVm;

    /**
     * Subclasses must pass the views in this order, each cast to the declared type.
     */
    public ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout llGpsSearching
        , androidx.fragment.app.FragmentContainerView navHostFragmentActivityMain
        , androidx.appcompat.widget.AppCompatTextView tvGpsInfoDescription
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llGpsSearching = llGpsSearching;
        this.navHostFragmentActivityMain = navHostFragmentActivityMain;
        this.tvGpsInfoDescription = tvGpsInfoDescription;
    }

    /**
     * Implementations store the LocationViewModel and decide what to rebind.
     */
    public abstract void setVm(@Nullable com.taltelin.kpay.ui.location.LocationViewModel Vm);

    @Nullable
    public com.taltelin.kpay.ui.location.LocationViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_location under root and returns the typed binding.
        return androidx.databinding.ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No-parent variant using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent; the caller places the returned root.
        return androidx.databinding.ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
    }

    public static ActivityLocationBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLocationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast requires the view to come from R.layout.activity_location.
        return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
    }
}
