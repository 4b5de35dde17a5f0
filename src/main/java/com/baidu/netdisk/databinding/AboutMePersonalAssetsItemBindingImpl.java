/*
 * Builds the concrete binding for the personal assets item by mapping the inflated tree into a
 * six-slot array and passing the views to the parent constructor. A single dirty flag, read and
 * written under the object lock, tracks whether a rebind is pending. executeBindings sets no view
 * values, and setVariable stores nothing.
 */
package com.baidu.netdisk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;

public class AboutMePersonalAssetsItemBindingImpl extends AboutMePersonalAssetsItemBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each child id its slot in the bindings array. Slot 0 is the root, which needs no entry
    // here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_icon, 1);
    sViewsWithIds.put(R.id.item_icon_lottie, 2);
    sViewsWithIds.put(R.id.item_red_dot, 3);
    sViewsWithIds.put(R.id.item_red_flag, 4);
    sViewsWithIds.put(R.id.item_title, 5);
  }

  public AboutMePersonalAssetsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root in slot 0 plus the five ids in slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AboutMePersonalAssetsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed, so the local field count is 0. Each cast must match the slot that
    // sViewsWithIds gave that id.
    super(bindingComponent, root, 0
        , (com.baidu.netdisk.ui.view.layout.UIConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.baidu.netdisk.ui.view.widget.UITextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tag on the root view; setRootTag then records this binding on root so a later
    // bind call can find it.
    this.itemContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with one bit, so hasPendingBindings reports true
        // until the next executeBindings.
        mDirtyFlags = 0x1L;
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
  public void executeBindings() {
    // Takes and clears the flags under the lock, so hasPendingBindings reports false after this
    // runs.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and ignores the value.
    return true;
  }

  // dirty flag; all bits set until the first invalidateAll
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
