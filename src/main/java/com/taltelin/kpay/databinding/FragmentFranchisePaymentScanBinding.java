/*
 * Declares typed handles for the seven views of R.layout.fragment_franchise_payment_scan, among
 * them a CameraX PreviewView and a GraphicOverlay, plus a PaymentViewModel variable. Static
 * factories inflate or bind the layout. The views are fixed when the constructor runs; the view
 * model is supplied afterwards through the abstract setVm and read back through getVm.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.GraphicOverlay;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

abstract public class FragmentFranchisePaymentScanBinding extends ViewDataBinding {

    public final ConstraintLayout clFilming;
    public final ConstraintLayout clQrCode;
    public final ConstraintLayout clTop;
    public final GraphicOverlay graphicOverlay;
    public final PreviewView previewView;
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvQrPayment;

    /**
     * Null until setVm runs; getVm returns it unchanged.
     */
    @Bindable
    public PaymentViewModel mVm;

    /**
     * Arguments must arrive in this order, which matches the field declaration order. A subclass
     * that swapped two same-typed views, such as two of the four ConstraintLayouts, would still
     * compile but wire the wrong view to the field.
     */
    public FragmentFranchisePaymentScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFilming, ConstraintLayout clQrCode, ConstraintLayout clTop, GraphicOverlay graphicOverlay, PreviewView previewView, ConstraintLayout rootView, AppCompatTextView tvQrPayment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFilming = clFilming;
        this.clQrCode = clQrCode;
        this.clTop = clTop;
        this.graphicOverlay = graphicOverlay;
        this.previewView = previewView;
        this.rootView = rootView;
        this.tvQrPayment = tvQrPayment;
    }

    public abstract void setVm(@Nullable PaymentViewModel vm);

    @Nullable
    public PaymentViewModel getVm() {
        return mVm;
    }

    /**
     * The two non-deprecated inflate forms supply DataBindingUtil's default component and delegate
     * to the overloads below.
     */
    public static FragmentFranchisePaymentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentFranchisePaymentScanBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFranchisePaymentScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFranchisePaymentScanBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchisePaymentScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and casts
        // the binding returned by inflateInternal.
        return ViewDataBinding.<FragmentFranchisePaymentScanBinding>inflateInternal(inflater, R.layout.fragment_franchise_payment_scan, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentFranchisePaymentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: with a null parent the root's layout params are not applied, and the
        // caller must add the root view itself.
        return ViewDataBinding.<FragmentFranchisePaymentScanBinding>inflateInternal(inflater, R.layout.fragment_franchise_payment_scan, null, false, component);
    }

    public static FragmentFranchisePaymentScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchisePaymentScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast assumes that view belongs to
        // R.layout.fragment_franchise_payment_scan.
        return (FragmentFranchisePaymentScanBinding)bind(component, view, R.layout.fragment_franchise_payment_scan);
    }
}
