package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityPaymentRegistrationNewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDirectInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnFilming;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnHorizontalMode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnVerticalMode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llModeHorizontal;
    @NonNull
    public final android.widget.LinearLayout llModeVertical;
    @NonNull
    public final android.widget.FrameLayout ocrViewLayout;
    @Bindable
    public com.taltelin.kpay.ui.payment.PaymentViewModel mVm;

    public ActivityPaymentRegistrationNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnDirectInput
        , androidx.appcompat.widget.AppCompatButton btnFilming
        , androidx.appcompat.widget.AppCompatTextView btnHorizontalMode
        , androidx.appcompat.widget.AppCompatTextView btnVerticalMode
        , androidx.constraintlayout.widget.ConstraintLayout clBottom
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout llModeHorizontal
        , android.widget.LinearLayout llModeVertical
        , android.widget.FrameLayout ocrViewLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDirectInput = btnDirectInput;
        this.btnFilming = btnFilming;
        this.btnHorizontalMode = btnHorizontalMode;
        this.btnVerticalMode = btnVerticalMode;
        this.clBottom = clBottom;
        this.ivClose = ivClose;
        this.llModeHorizontal = llModeHorizontal;
        this.llModeVertical = llModeVertical;
        this.ocrViewLayout = ocrViewLayout;
    }

    public abstract void setVm(@Nullable com.taltelin.kpay.ui.payment.PaymentViewModel Vm);

    @Nullable
    public com.taltelin.kpay.ui.payment.PaymentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityPaymentRegistrationNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPaymentRegistrationNewBinding>inflateInternal(inflater, R.layout.activity_payment_registration_new, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentRegistrationNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentRegistrationNewBinding bind(@NonNull android.view.View view) {
        return (ActivityPaymentRegistrationNewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_payment_registration_new);
    }
}
