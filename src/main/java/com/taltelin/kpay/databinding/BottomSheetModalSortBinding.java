package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalSortBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSearchSend;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagRecyclerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public BottomSheetModalSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatButton btnSearchSend,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.recyclerview.widget.RecyclerView tagRecyclerView,
            androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearchSend = btnSearchSend;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tagRecyclerView = tagRecyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BottomSheetModalSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetModalSortBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_sort, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetModalSortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetModalSortBinding bind(@NonNull android.view.View view) {
        return (BottomSheetModalSortBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_modal_sort);
    }
}
