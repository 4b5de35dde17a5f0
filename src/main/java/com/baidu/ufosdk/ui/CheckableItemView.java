/*
 * Builds a horizontal row made of a 14dp checkbox image and a text label placed 10dp to its right,
 * all created in code. The box starts with the default bitmap. setChecked swaps the box background
 * between the checked and default bitmaps, and the other methods set and read the label's text,
 * size and color.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ufosdk.util.DisplayUtil;
import com.baidu.ufosdk.util.ImageUtil;

public final class CheckableItemView extends LinearLayout
{
  public boolean checked = false;
  public Context context;
  public ImageView checkBox;
  public TextView label;

  public CheckableItemView(Context context) {
    super(context);
    this.context = context;

    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    this.checkBox = new ImageView(context);
    this.label = new TextView(context);

    BitmapDrawable drawable = new BitmapDrawable(ImageUtil.getBitmap(context, "ufo_checkbox_default.png"));
    this.checkBox.setBackgroundDrawable(drawable);

    LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(context, 14.0F), DisplayUtil.dipToPx(context, 14.0F));
    addView(this.checkBox, checkBoxParams);

    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    labelParams.setMargins(DisplayUtil.dipToPx(context, 10.0F), 0, 0, 0);
    addView(this.label, labelParams);
  }

  public final void resetTextColor() {
    // Applies the same constant color the feedback dialog uses for its input text.
    this.label.setTextColor(-13421773);
  }

  public final void setTextSize(float size) {
    this.label.setTextSize(size);
  }

  public final void setText(String text) {
    this.label.setText(text);
  }

  /**
   * Each call loads a fresh bitmap through ImageUtil and wraps it in a new drawable, even when the
   * shown state doesn't change.
   */
  public final void setChecked(boolean checked) {
    if (checked) {
      BitmapDrawable checkedDrawable = new BitmapDrawable(ImageUtil.getBitmap(this.context, "ufo_checkbox_checked.png"));
      this.checkBox.setBackgroundDrawable(checkedDrawable);
    } else {
      BitmapDrawable defaultDrawable = new BitmapDrawable(ImageUtil.getBitmap(this.context, "ufo_checkbox_default.png"));
      this.checkBox.setBackgroundDrawable(defaultDrawable);
    }
  }

  /**
   * Converts the label's CharSequence to a String, so styled spans in the text are dropped.
   */
  public final String getText() {
    return this.label.getText().toString();
  }
}
