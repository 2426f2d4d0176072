/*
 * Concrete binding for the pattern authentication layout. The id table maps eleven view ids to
 * slots 1 through 11 of a twelve-slot array that mapBindings fills from the root view, with slot 0
 * being the root LinearLayout. The private constructor casts each slot to its view type and passes
 * it to the base constructor in parameter order. The constructor ends with invalidateAll, and the
 * dirty flags report pending work until executeBindings resets them.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.FingerViewModel;

public class OnepassCustomLoginPatternAuthBindingImpl extends OnepassCustomLoginPatternAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; changing only one
        // side hands the wrong view to a field or fails the cast.
        sViewsWithIds.put(R.id.layoutTitle, 1);
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.imageClose, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.txtContent, 6);
        sViewsWithIds.put(R.id.patternAuthAniView, 7);
        sViewsWithIds.put(R.id.txtDesc, 8);
        sViewsWithIds.put(R.id.tvReRegistration, 9);
        sViewsWithIds.put(R.id.llAutoLogin, 10);
        sViewsWithIds.put(R.id.tvDifferentLogin, 11);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public OnepassCustomLoginPatternAuthBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 12 covers slot 0 for the root plus the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12
                , sIncludes, sViewsWithIds));
    }

    private OnepassCustomLoginPatternAuthBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: imageClose is
        // slot 4, imageLogo is slot 2, and the root at slot 0 becomes layoutPattern.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (com.priretec.onepass.pattern.view.PatternAuthView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
        );
        // layoutPattern is the root view from slot 0, so this clears the root's tag after mapping.
        this.layoutPattern.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 3 is handled and is cast to FingerViewModel; other ids leave mVm
        // unchanged and return false.
        if (3 == variableId) {
            setVm((FingerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FingerViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears all flags so hasPendingBindings returns false; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
