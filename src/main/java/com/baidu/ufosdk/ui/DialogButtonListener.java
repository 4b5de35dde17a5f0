/*
 * Routes clicks from the feedback dialog's two buttons to the dialog's DialogActionListener. It
 * tells the buttons apart by the view ids that the dialog assigns.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.R;

public final class DialogButtonListener implements android.view.View.OnClickListener
{

	public FeedbackInputDialog dialog;

	private DialogButtonListener(FeedbackInputDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * The byte argument is ignored. The dialog builds its listeners through this constructor.
	 */
	public DialogButtonListener(FeedbackInputDialog dialog, byte unused)
	{
		this(dialog);
	}

	@Override
	public final void onClick(View view)
	{
		// The ids are dimension resource constants reused as view ids. A click from any other view
		// does nothing.
		switch (view.getId()) {
		case R.dimen.abc_action_bar_elevation_material:
			DialogActionListener actionListener = FeedbackInputDialog.getListener(dialog);
			FeedbackInputDialog.getInputText(dialog).getText().toString();
			actionListener.onCancel();
			break;
		case R.dimen.abc_action_bar_icon_vertical_padding_material:
			FeedbackInputDialog.getListener(dialog).onSubmit(FeedbackInputDialog.getInputText(this.dialog).getText().toString());
			break;
		}
	}
}
