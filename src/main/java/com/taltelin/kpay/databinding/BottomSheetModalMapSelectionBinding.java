/*
 * Declares the data binding holder for the map selection bottom sheet. It exposes a close icon
 * and, for each of four map choices, a container, an icon and a label, plus an outer map row, all
 * as final public fields. The static inflate and bind methods create no views themselves. They
 * pass the layout resource to the ViewDataBinding helpers, which return the binding class mapped
 * to that layout and fill these fields through the constructor. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalMapSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clKakaoMap;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final ConstraintLayout clNaverMap;

  @NonNull
  public final ConstraintLayout clTmap;

  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final AppCompatImageView ivKakaoMap;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatImageView ivNaverMap;

  @NonNull
  public final AppCompatImageView ivTMap;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvKakaoMap;

  @NonNull
  public final AppCompatTextView tvMap;

  @NonNull
  public final AppCompatTextView tvNaverMap;

  @NonNull
  public final AppCompatTextView tvTMap;

  /**
   * Called by the concrete subclass once the views have already been looked up. _localFieldCount
   * goes to ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  public BottomSheetModalMapSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clKakaoMap, ConstraintLayout clMap,
      ConstraintLayout clNaverMap, ConstraintLayout clTmap, AppCompatImageView ibClose,
      AppCompatImageView ivKakaoMap, AppCompatImageView ivMap, AppCompatImageView ivNaverMap,
      AppCompatImageView ivTMap, ConstraintLayout rootView, AppCompatTextView tvKakaoMap,
      AppCompatTextView tvMap, AppCompatTextView tvNaverMap, AppCompatTextView tvTMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clKakaoMap = clKakaoMap;
    this.clMap = clMap;
    this.clNaverMap = clNaverMap;
    this.clTmap = clTmap;
    this.ibClose = ibClose;
    this.ivKakaoMap = ivKakaoMap;
    this.ivMap = ivMap;
    this.ivNaverMap = ivNaverMap;
    this.ivTMap = ivTMap;
    this.rootView = rootView;
    this.tvKakaoMap = tvKakaoMap;
    this.tvMap = tvMap;
    this.tvNaverMap = tvNaverMap;
    this.tvTMap = tvTMap;
  }

  @NonNull
  public static BottomSheetModalMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets a component set globally through DataBindingUtil reach
    // this binding without the caller supplying it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalMapSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_modal_map_selection and binds the result.
    // When attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<BottomSheetModalMapSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_map_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view gets no parent layout params and is not attached.
    return ViewDataBinding.<BottomSheetModalMapSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_map_selection, null, false, component);
  }

  public static BottomSheetModalMapSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalMapSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind chooses the binding class by layout id. The cast only holds if view was
    // inflated from this layout.
    return (BottomSheetModalMapSelectionBinding)bind(component, view, R.layout.bottom_sheet_modal_map_selection);
  }
}
