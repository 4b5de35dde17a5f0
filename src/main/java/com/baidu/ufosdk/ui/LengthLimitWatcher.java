/*
 * Watches the dialog's input and reads the text back from the dialog's EditText rather than from
 * the Editable argument.
 */
package com.baidu.ufosdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Cuts the dialog input back to 200 characters.
 */
public final class LengthLimitWatcher implements TextWatcher
{
	public FeedbackInputDialog dialog;

	public LengthLimitWatcher(FeedbackInputDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		String text = FeedbackInputDialog.getInputText(dialog).getText().toString();

		// For example, pasting 250 characters keeps the first 200 and puts the cursor at 200. The
		// setText call fires this method again with 200 characters, which fails the check, so it
		// doesn't recurse.
		if (text.length() > 200) {
			text = text.substring(0, 200);
			FeedbackInputDialog.getInputText(dialog).setText(text.substring(0, 200));
			FeedbackInputDialog.getInputText(dialog).setSelection(text.length());
		}
	}
}
