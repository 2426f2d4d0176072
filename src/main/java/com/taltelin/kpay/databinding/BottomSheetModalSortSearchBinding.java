package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalSortSearchBinding extends ViewDataBinding {

    public BottomSheetModalSortSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BottomSheetModalSortSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetModalSortSearchBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_sort_search, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetModalSortSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetModalSortSearchBinding bind(@NonNull android.view.View view) {
        return (BottomSheetModalSortSearchBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_modal_sort_search);
    }
}
