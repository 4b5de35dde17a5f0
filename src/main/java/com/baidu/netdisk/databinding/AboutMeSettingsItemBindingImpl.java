/*
 * Builds the concrete binding for the settings item by mapping the inflated tree into a six-slot
 * array and passing the views to the parent constructor. A single dirty flag guarded by the object
 * lock marks a pending rebind. executeBindings sets no view values, and setVariable stores
 * nothing.
 */
package com.baidu.netdisk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;

public class AboutMeSettingsItemBindingImpl extends AboutMeSettingsItemBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the order listed here, title first, which differs from the order of the
    // constructor parameters. Slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_title, 1);
    sViewsWithIds.put(R.id.item_red_dot, 2);
    sViewsWithIds.put(R.id.item_red_flag, 3);
    sViewsWithIds.put(R.id.item_hint, 4);
    sViewsWithIds.put(R.id.item_hint_arrow, 5);
  }

  public AboutMeSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root in slot 0 plus the five ids in slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AboutMeSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked out of slot order to fit the parent parameters: for example itemHint
    // comes from slot 4 and itemTitle from slot 1.
    super(bindingComponent, root, 0
        , (com.baidu.netdisk.ui.view.layout.UIConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (com.baidu.netdisk.ui.view.widget.UISVGView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.baidu.netdisk.ui.view.widget.UITextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag on the root view; setRootTag then records this binding on root so bind can
    // find it.
    this.itemContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with one bit, so hasPendingBindings reports true
        // until executeBindings runs.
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
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so hasPendingBindings reports false afterwards.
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
