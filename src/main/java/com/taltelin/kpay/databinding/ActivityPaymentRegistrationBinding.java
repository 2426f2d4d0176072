package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityPaymentRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragmentActivityPayment;

    public ActivityPaymentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostFragmentActivityPayment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragmentActivityPayment = navHostFragmentActivityPayment;
    }

    @NonNull
    public static ActivityPaymentRegistrationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPaymentRegistrationBinding>inflateInternal(inflater, R.layout.activity_payment_registration, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentRegistrationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentRegistrationBinding bind(@NonNull android.view.View view) {
        return (ActivityPaymentRegistrationBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_payment_registration);
    }
}
