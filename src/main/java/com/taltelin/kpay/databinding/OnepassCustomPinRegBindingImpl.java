/*
 * Binds the PIN registration layout. The constructor maps ten views from the inflated tree, hands
 * them to the superclass fields, clears their binding tags and marks the binding dirty. The view
 * model arrives through setVariable with id 3 or through setVm, and nothing here reads it back. As
 * a result, executeBindings only clears mDirtyFlags, which is guarded by the instance lock.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

public class OnepassCustomPinRegBindingImpl extends OnepassCustomPinRegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are found by view id, while slots 0 and 1 come from binding tags in the
        // layout, so mapBindings below is asked for ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputlayout_edit, 2);
        sViewsWithIds.put(R.id.demoInputView, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.layoutPinItems, 5);
        sViewsWithIds.put(R.id.pin_help, 6);
        sViewsWithIds.put(R.id.pin_err, 7);
        sViewsWithIds.put(R.id.keypadBallon, 8);
        sViewsWithIds.put(R.id.keypadContainer, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    // status bit constants
    private long mDirtyFlags = -1L;

    public OnepassCustomPinRegBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnepassCustomPinRegBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: slot 3
        // (demoInputView) becomes the ScrollView and slot 1 the RelativeLayout, so any change to
        // sViewsWithIds must keep these casts in line.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (View) bindings[2]
            , (RelativeLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the tags of the two tag-found views; the root receives this binding's tag next.
        this.inputlayout01.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, so any nonzero value just means a
                // rebind is pending.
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
        // Any id other than 3 returns false, telling the caller the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 3 is the binding id of "vm"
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
        // Only the field is stored, with no dirty bit and no rebind, so a new model alone leaves
        // hasPendingBindings unchanged.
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
