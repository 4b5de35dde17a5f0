package com.baidu.ufosdk.ui;

/**
 * Receives the stored string of a clicked LinkClickableSpan.
 */
public interface StringCallback
{
  void onTextSelected(String text);
}
