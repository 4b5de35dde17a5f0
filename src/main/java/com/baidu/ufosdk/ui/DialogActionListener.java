/*
 * Callbacks that the feedback input dialog's cancel and submit buttons fire.
 */
package com.baidu.ufosdk.ui;

public interface DialogActionListener
{
  void onCancel();

  void onSubmit(String text);
}
