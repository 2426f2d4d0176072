package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityPaymentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragmentActivityPayment;

    public ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostFragmentActivityPayment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragmentActivityPayment = navHostFragmentActivityPayment;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentBinding bind(@NonNull android.view.View view) {
        return (ActivityPaymentBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_payment);
    }
}
