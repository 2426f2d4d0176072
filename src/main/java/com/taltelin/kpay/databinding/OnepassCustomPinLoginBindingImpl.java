/*
 * Concrete binding for the PIN login layout. mapBindings fills a thirteen-slot array from the
 * root. Slot 0 is the root RelativeLayout kept in mboundView0, slots 2 to 12 come from the id
 * table, and slot 1 has no id entry. The private constructor casts the slots into the base
 * constructor's view parameters, clears the tags on inputlayout01 and the root, and calls
 * invalidateAll. The dirty flags then mark pending work until executeBindings clears them.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

public class OnepassCustomPinLoginBindingImpl extends OnepassCustomPinLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the root and inputlayout01, which are
        // not in this table.
        sViewsWithIds.put(R.id.inputlayout_edit, 2);
        sViewsWithIds.put(R.id.demoInputView, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.layoutPinItems, 5);
        sViewsWithIds.put(R.id.pin_help, 6);
        sViewsWithIds.put(R.id.pin_err, 7);
        sViewsWithIds.put(R.id.tvReRegistration, 8);
        sViewsWithIds.put(R.id.llAutoLogin, 9);
        sViewsWithIds.put(R.id.tvDifferentLogin, 10);
        sViewsWithIds.put(R.id.keypadBallon, 11);
        sViewsWithIds.put(R.id.keypadContainer, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public OnepassCustomPinLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 slots: the root, inputlayout01 and the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13
                , sIncludes, sViewsWithIds));
    }

    private OnepassCustomPinLoginBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the base constructor's order: demoInputView is slot 3, inputlayout01 is
        // slot 1 and inputlayoutEdit is slot 2.
        super(bindingComponent, root, 0
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Tags are cleared only on the two views mapped without an id entry, slot 1 here and slot
        // 0 below.
        this.inputlayout01.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is nonzero, so right after construction hasPendingBindings returns true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 3, cast to PinViewModel; other ids return false and leave mVm as it was.
        if (3 == variableId) {
            setVm((PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PinViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
