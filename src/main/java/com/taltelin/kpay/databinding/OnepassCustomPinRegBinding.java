/*
 * Declares the views of the PIN registration layout and the PinViewModel it holds, with factory
 * methods for creating the binding. It has the same keypad and PIN input views as
 * OnepassCustomPinLoginBinding but lacks the auto-login, re-registration and different-login
 * views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.onepass_custom_pin_reg, and every bind overload passes that layout id to
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and setVm is left to a subclass.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

public abstract class OnepassCustomPinRegBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView demoInputView;
    @NonNull
    public final RelativeLayout inputlayout01;
    /**
     * Declared as plain View, unlike the other view fields, which have specific widget types.
     */
    @NonNull
    public final View inputlayoutEdit;
    @NonNull
    public final RelativeLayout keypadBallon;
    @NonNull
    public final FrameLayout keypadContainer;
    @NonNull
    public final LinearLayout layoutPinItems;
    @NonNull
    public final TextView pinErr;
    @NonNull
    public final TextView pinHelp;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Set through the abstract setVm; getVm returns it, and it is null until then.
     */
    @Bindable
    public PinViewModel mVm;

    /**
     * The view parameters are stored in order without checks, so a subclass must pass them in the
     * order that matches its layout.
     */
    public OnepassCustomPinRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollView demoInputView, RelativeLayout inputlayout01, View inputlayoutEdit,
            RelativeLayout keypadBallon, FrameLayout keypadContainer, LinearLayout layoutPinItems,
            TextView pinErr, TextView pinHelp, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demoInputView = demoInputView;
        this.inputlayout01 = inputlayout01;
        this.inputlayoutEdit = inputlayoutEdit;
        this.keypadBallon = keypadBallon;
        this.keypadContainer = keypadContainer;
        this.layoutPinItems = layoutPinItems;
        this.pinErr = pinErr;
        this.pinHelp = pinHelp;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the layout joins root.
     */
    public static OnepassCustomPinRegBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnepassCustomPinRegBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<OnepassCustomPinRegBinding>inflateInternal(inflater, R.layout.onepass_custom_pin_reg, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static OnepassCustomPinRegBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnepassCustomPinRegBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<OnepassCustomPinRegBinding>inflateInternal(inflater, R.layout.onepass_custom_pin_reg, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of this layout using the default component.
     */
    public static OnepassCustomPinRegBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnepassCustomPinRegBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast depends on the layout id selecting this binding type.
        return (OnepassCustomPinRegBinding)bind(bindingComponent, view, R.layout.onepass_custom_pin_reg);
    }

    /**
     * Abstract, so each concrete class decides how the model is stored.
     */
    public abstract void setVm(@Nullable PinViewModel vm);

    @Nullable
    public PinViewModel getVm() {
        return mVm;
    }
}
