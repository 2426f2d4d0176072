/*
 * Declares the data-binding base for the QR scan payment screen. It exposes public final
 * references to the camera preview, the overlay, the containers and the home button, plus a
 * bindable PaymentViewModel slot. The constructor receives views already looked up by a subclass
 * and stores them. setVm stays abstract so that the implementing class can mark the model dirty
 * and request a rebind. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_qr_scan_payment, using DataBindingUtil's default
 * component when none is passed.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.GraphicOverlay;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

@SuppressWarnings("deprecation")
public abstract class ActivityQrScanPaymentBinding extends ViewDataBinding {
    /**
     * The field is public. Assigning it directly stores the model without the dirty flag, property
     * notification and rebind that the implementation's setVm adds.
     */
    @Nullable
    @Bindable
    public PaymentViewModel mVm;

    public ActivityQrScanPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnHome
        , ConstraintLayout clBottom
        , ConstraintLayout clQrCode
        , ConstraintLayout clTop
        , GraphicOverlay graphicOverlay
        , PreviewView previewView
        , ConstraintLayout rootView
    ) {
        // The views are stored exactly as passed. Because the fields declared further down are
        // final, this constructor is the only place they can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHome = btnHome;
        this.clBottom = clBottom;
        this.clQrCode = clQrCode;
        this.clTop = clTop;
        this.graphicOverlay = graphicOverlay;
        this.previewView = previewView;
        this.rootView = rootView;
    }

    @Nullable
    public PaymentViewModel getVm() {
        return mVm;
    }

    /**
     * The implementing class stores the model in mVm, sets its dirty bit, notifies property 3 and
     * requests a rebind.
     */
    public abstract void setVm(@Nullable PaymentViewModel vm);



    @NonNull
    public final AppCompatButton btnHome;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clQrCode;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final GraphicOverlay graphicOverlay;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public static ActivityQrScanPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, which passes a null parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrScanPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated public static ActivityQrScanPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.<ActivityQrScanPaymentBinding>inflateInternal(
            inflater, R.layout.activity_qr_scan_payment, root, attachToRoot, component
        );
    }
    @NonNull
    @Deprecated public static ActivityQrScanPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityQrScanPaymentBinding>inflateInternal(
            inflater, R.layout.activity_qr_scan_payment, null, false, component
        );
    }

    public static ActivityQrScanPaymentBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload, supplying the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrScanPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this class's layout id to the superclass bind and casts the binding it returns.
        return (ActivityQrScanPaymentBinding)bind(component, view, R.layout.activity_qr_scan_payment);
    }
}
