/*
 * Declares the view fields and factory methods for the pattern authentication layout, along with
 * the FingerViewModel it is bound to. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.onepass_custom_login_pattern_auth. Each bind
 * overload passes an existing view to ViewDataBinding.bind with the same layout id, and the
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent(). The concrete subclass fills
 * the final view fields through the constructor and implements setVm.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.FingerViewModel;
import com.priretec.onepass.pattern.view.PatternAuthView;

public abstract class OnepassCustomLoginPatternAuthBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final LinearLayout layoutPattern;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LinearLayout llAutoLogin;
    @NonNull
    public final PatternAuthView patternAuthAniView;
    @NonNull
    public final AppCompatTextView tvDifferentLogin;
    @NonNull
    public final AppCompatTextView tvReRegistration;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtDesc;
    @NonNull
    public final TextView txtTitle;
    /**
     * Holds the bound view model; getVm reads it directly, and it changes only through the
     * subclass's setVm.
     */
    @Bindable
    public FingerViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The view arguments
     * arrive in the order the subclass casts them from its bindings array and are stored without
     * checks.
     */
    public OnepassCustomLoginPatternAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageClose, ImageView imageLogo, LinearLayout layoutPattern,
            RelativeLayout layoutTitle, LinearLayout llAutoLogin, PatternAuthView patternAuthAniView,
            AppCompatTextView tvDifferentLogin, AppCompatTextView tvReRegistration,
            AppCompatTextView tvTitle, TextView txtContent, TextView txtDesc, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageClose = imageClose;
        this.imageLogo = imageLogo;
        this.layoutPattern = layoutPattern;
        this.layoutTitle = layoutTitle;
        this.llAutoLogin = llAutoLogin;
        this.patternAuthAniView = patternAuthAniView;
        this.tvDifferentLogin = tvDifferentLogin;
        this.tvReRegistration = tvReRegistration;
        this.tvTitle = tvTitle;
        this.txtContent = txtContent;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
    }

    /**
     * Supplies the default binding component; attachToRoot decides whether the inflated layout
     * joins root.
     */
    public static OnepassCustomLoginPatternAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnepassCustomLoginPatternAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<OnepassCustomLoginPatternAuthBinding>inflateInternal(inflater, R.layout.onepass_custom_login_pattern_auth, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attaching, through the overload that passes null and false.
     */
    public static OnepassCustomLoginPatternAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnepassCustomLoginPatternAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<OnepassCustomLoginPatternAuthBinding>inflateInternal(inflater, R.layout.onepass_custom_login_pattern_auth, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view using the default component; the layout id is passed along,
     * so the view must come from this layout.
     */
    public static OnepassCustomLoginPatternAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnepassCustomLoginPatternAuthBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the layout id selecting a binding of this type.
        return (OnepassCustomLoginPatternAuthBinding)bind(bindingComponent, view, R.layout.onepass_custom_login_pattern_auth);
    }

    /**
     * Implemented by the subclass; this class only declares it and reads the result through getVm.
     */
    public abstract void setVm(@Nullable FingerViewModel vm);

    @Nullable
    public FingerViewModel getVm() {
        return mVm;
    }
}
