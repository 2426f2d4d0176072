/*
 * Binds the search_sort_selection_tag_item layout to an InquiryItem by holding typed references to
 * its root LinearLayout and its text view, plus the item bound to them. The static inflate and
 * bind factories build an instance either by inflating the layout or by attaching to a view that
 * already exists, and they pass the default binding component when none is given. The concrete
 * subclass implements setItem and the binding pass that copies the item's label into
 * tvGiftCertificate.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.InquiryItem;

public abstract class SearchSortSelectionTagItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCertificate;

  /**
   * Written by the subclass's setItem and read by getItem and by the binding pass; it is null
   * until setItem is first called.
   */
  @Bindable
  public InquiryItem mItem;

  public SearchSortSelectionTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, AppCompatTextView tvGiftCertificate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvGiftCertificate = tvGiftCertificate;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind, so the text view picks up
   * the new label on the next pass.
   */
  public abstract void setItem(@Nullable InquiryItem item);

  @Nullable
  public InquiryItem getItem() {
    return mItem;
  }

  @NonNull
  public static SearchSortSelectionTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; that overload inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSortSelectionTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSortSelectionTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding tied to its root view;
    // root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<SearchSortSelectionTagItemBinding>inflateInternal(inflater, R.layout.search_sort_selection_tag_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchSortSelectionTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSortSelectionTagItemBinding>inflateInternal(inflater, R.layout.search_sort_selection_tag_item, null, false, component);
  }

  public static SearchSortSelectionTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSortSelectionTagItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from search_sort_selection_tag_item, because
    // bind picks the binding class by that layout id.
    return (SearchSortSelectionTagItemBinding)bind(component, view, R.layout.search_sort_selection_tag_item);
  }
}
