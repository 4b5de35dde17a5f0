/*
 * Gives typed access to the root and five child views of the about_me_settings_item layout and
 * offers static ways to get a binding for it. The inflate overloads without a component pass the
 * default data binding component on, and the component-taking ones inflate the layout by id
 * through inflateInternal. bind wraps a view that is already inflated. The constructor only stores
 * the views it receives; rebinding is left to a subclass.
 */
package com.baidu.netdisk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.view.widget.UITextView;

public abstract class AboutMeSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public UIConstraintLayout itemContent;

  @NonNull
  public TextView itemHint;

  @NonNull
  public UISVGView itemHintArrow;

  @NonNull
  public ImageView itemRedDot;

  @NonNull
  public UITextView itemRedFlag;

  @NonNull
  public TextView itemTitle;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass them in this
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public AboutMeSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UIConstraintLayout itemContent, TextView itemHint,
      UISVGView itemHintArrow, ImageView itemRedDot, UITextView itemRedFlag, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemHint = itemHint;
    this.itemHintArrow = itemHintArrow;
    this.itemRedDot = itemRedDot;
    this.itemRedFlag = itemRedFlag;
    this.itemTitle = itemTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static AboutMeSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutMeSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating by this layout id is what lets the result be typed as this binding.
    return ViewDataBinding.<AboutMeSettingsItemBinding>inflateInternal(inflater, R.layout.about_me_settings_item, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static AboutMeSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutMeSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutMeSettingsItemBinding>inflateInternal(inflater, R.layout.about_me_settings_item, null, false, component);
  }

  /**
   * view should be the root of an inflated about_me_settings_item layout, because the lookup is
   * keyed by that layout id.
   */
  public static AboutMeSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutMeSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for this layout id.
    return (AboutMeSettingsItemBinding)bind(component, view, R.layout.about_me_settings_item);
  }
}
