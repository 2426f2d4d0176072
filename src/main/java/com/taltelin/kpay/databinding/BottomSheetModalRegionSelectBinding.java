package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalRegionSelectBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRegion1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public BottomSheetModalRegionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            androidx.recyclerview.widget.RecyclerView recyclerViewRegion1,
            androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerViewRegion1 = recyclerViewRegion1;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BottomSheetModalRegionSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetModalRegionSelectBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_region_select, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetModalRegionSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetModalRegionSelectBinding bind(@NonNull android.view.View view) {
        return (BottomSheetModalRegionSelectBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_modal_region_select);
    }
}
