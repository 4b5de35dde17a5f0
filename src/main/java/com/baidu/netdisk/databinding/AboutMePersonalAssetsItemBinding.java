/*
 * Gives typed access to the root and five child views of the about_me_personal_assets_item layout
 * and offers static ways to get a binding for it. The inflate overloads without a component pass
 * the default data binding component to their counterparts, which inflate the layout by id through
 * inflateInternal. bind wraps a view that is already inflated. The constructor only stores the
 * views it is handed; rebinding and variables are left to a subclass.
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

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout;
import com.baidu.netdisk.ui.view.widget.UITextView;

public abstract class AboutMePersonalAssetsItemBinding extends ViewDataBinding {
  @NonNull
  public UIConstraintLayout itemContent;

  @NonNull
  public ImageView itemIcon;

  @NonNull
  public LottieAnimationView itemIconLottie;

  @NonNull
  public ImageView itemRedDot;

  @NonNull
  public UITextView itemRedFlag;

  @NonNull
  public TextView itemTitle;

  /**
   * The views must arrive in parameter order, since each is stored in the field of the same name;
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public AboutMePersonalAssetsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UIConstraintLayout itemContent, ImageView itemIcon,
      LottieAnimationView itemIconLottie, ImageView itemRedDot, UITextView itemRedFlag,
      TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemIconLottie = itemIconLottie;
    this.itemRedDot = itemRedDot;
    this.itemRedFlag = itemRedFlag;
    this.itemTitle = itemTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static AboutMePersonalAssetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutMePersonalAssetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the result can always be typed as this
    // binding.
    return ViewDataBinding.<AboutMePersonalAssetsItemBinding>inflateInternal(inflater, R.layout.about_me_personal_assets_item, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static AboutMePersonalAssetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutMePersonalAssetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutMePersonalAssetsItemBinding>inflateInternal(inflater, R.layout.about_me_personal_assets_item, null, false, component);
  }

  /**
   * view should be the root of an inflated about_me_personal_assets_item layout, because the
   * lookup is keyed by that layout id.
   */
  public static AboutMePersonalAssetsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutMePersonalAssetsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is asked for this layout id.
    return (AboutMePersonalAssetsItemBinding)bind(component, view, R.layout.about_me_personal_assets_item);
  }
}
