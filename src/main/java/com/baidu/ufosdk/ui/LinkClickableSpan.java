/*
 * A clickable span that draws in a fixed link color and, when clicked, logs its stored string and
 * passes it to a StringCallback.
 */
package com.baidu.ufosdk.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.ufosdk.util.LogUtil;

public final class LinkClickableSpan extends ClickableSpan
{
  public int linkColor = -11821318;
  public String text;
  public StringCallback listener;

  public LinkClickableSpan(String text, StringCallback listener) {
    this.text = text;
    this.listener = listener;
  }

  @Override
  public final void onClick(View widget) {
    LogUtil.log("text clicked!!!" + this.text);
    // With no listener, a click only logs.
    if (this.listener != null)
      this.listener.onTextSelected(this.text);
  }

  @Override
  public final void updateDrawState(TextPaint paint) {
    // super applies the default link styling first, and then the fixed color overrides the paint
    // color.
    super.updateDrawState(paint);
    paint.setColor(this.linkColor);
  }
}
