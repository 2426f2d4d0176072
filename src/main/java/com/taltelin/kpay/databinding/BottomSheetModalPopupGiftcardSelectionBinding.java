/*
 * Declares the data binding holder for the gift card selection bottom sheet. It exposes cancel and
 * send buttons with their containers, three gift certificate rows each with a label, a close
 * button, a list, and the layouts that hold them. The static inflate and bind methods pass the
 * giftcard selection layout resource to the ViewDataBinding helpers, which return the binding
 * class mapped to that layout and fill these fields through the constructor. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltelin.kpay.R;

public abstract class BottomSheetModalPopupGiftcardSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBtnCancel;

  @NonNull
  public final ConstraintLayout clBtnSend;

  @NonNull
  public final ConstraintLayout clGiftCertificate;

  @NonNull
  public final ConstraintLayout clGiftCertificateSecond;

  @NonNull
  public final ConstraintLayout clGiftCertificateThird;

  /**
   * Despite its prefix, clMain holds a FlexboxLayout rather than a ConstraintLayout, so
   * ConstraintLayout-specific calls do not apply to it.
   */
  @NonNull
  public final FlexboxLayout clMain;

  /**
   * Here the close control is an AppCompatImageButton, whereas the other sheets use an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBodyList;

  @NonNull
  public final AppCompatTextView tvGiftCertificate;

  @NonNull
  public final AppCompatTextView tvGiftCertificateSecond;

  @NonNull
  public final AppCompatTextView tvGiftCertificateThird;

  /**
   * The concrete subclass supplies every view already looked up. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  public BottomSheetModalPopupGiftcardSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnSend,
      ConstraintLayout clBottom, ConstraintLayout clBtnCancel, ConstraintLayout clBtnSend,
      ConstraintLayout clGiftCertificate, ConstraintLayout clGiftCertificateSecond,
      ConstraintLayout clGiftCertificateThird, FlexboxLayout clMain, AppCompatImageButton ibClose,
      ConstraintLayout rootView, RecyclerView rvBodyList, AppCompatTextView tvGiftCertificate,
      AppCompatTextView tvGiftCertificateSecond, AppCompatTextView tvGiftCertificateThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.clBottom = clBottom;
    this.clBtnCancel = clBtnCancel;
    this.clBtnSend = clBtnSend;
    this.clGiftCertificate = clGiftCertificate;
    this.clGiftCertificateSecond = clGiftCertificateSecond;
    this.clGiftCertificateThird = clGiftCertificateThird;
    this.clMain = clMain;
    this.ibClose = ibClose;
    this.rootView = rootView;
    this.rvBodyList = rvBodyList;
    this.tvGiftCertificate = tvGiftCertificate;
    this.tvGiftCertificateSecond = tvGiftCertificateSecond;
    this.tvGiftCertificateThird = tvGiftCertificateThird;
  }

  @NonNull
  public static BottomSheetModalPopupGiftcardSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set through DataBindingUtil is applied
    // without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalPopupGiftcardSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalPopupGiftcardSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_modal_popup_giftcard_selection and binds it.
    // When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<BottomSheetModalPopupGiftcardSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_popup_giftcard_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalPopupGiftcardSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives the view no parent layout params and does not attach it.
    return ViewDataBinding.<BottomSheetModalPopupGiftcardSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_popup_giftcard_selection, null, false, component);
  }

  public static BottomSheetModalPopupGiftcardSelectionBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalPopupGiftcardSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind picks the binding class by layout id. The cast only succeeds for a view
    // inflated from this layout.
    return (BottomSheetModalPopupGiftcardSelectionBinding)bind(component, view, R.layout.bottom_sheet_modal_popup_giftcard_selection);
  }
}
