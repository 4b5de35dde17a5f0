/*
 * Builds a confirmation dialog that shows a message and an optional checkbox, and reports the
 * checkbox state to the caller when the positive button is pressed. Callers chain Builder setters
 * to store resource ids, flags and listeners, then call create(). create() gets the dialog from
 * DialogBuilder with a fixed layout, fills in the message and checkbox, and registers a
 * DialogCtrListener that sends button clicks to the stored listeners. create() reads the stored
 * fields once, so settings must be made before it is called.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class MultipleChoiceDialog {
    public static final String TAG = "MultipleChoiceDialog";

    public static class Builder {
        public Activity mContext;
        public int messageResId;
        public int mTitle;
        public int positiveButtonTextResId;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public int negativeButtonTextResId;
        public DialogInterface.OnClickListener negativeListener;
        /**
         * The checkbox starts ticked unless setChecked(false) is called.
         */
        public boolean mChecked = true;
        public boolean showCheckBox = true;
        /**
         * Assigned on each create(); the OK handler reads this field when clicked rather than a
         * captured copy, so it reflects whichever dialog create() built last.
         */
        public CheckBox mCheckBox;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder setMessage(int messageId) {
            messageResId = messageId;
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButtonText(int buttonStringId) {
            positiveButtonTextResId = buttonStringId;
            return this;
        }

        public Builder setMultiChoiceListener(DialogInterface.OnMultiChoiceClickListener listener) {
            multiChoiceListener = listener;
            return this;
        }

        /**
         * Sets only the button text and keeps any listener set earlier; setNegativeButton below
         * replaces both.
         */
        public Builder setNegativeButtonText(int negativeButtonText) {
            this.negativeButtonTextResId = negativeButtonText;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeButtonTextResId = textId;
            negativeListener = listener;
            return this;
        }

        public Builder setChecked(boolean isChecked) {
            mChecked = isChecked;
            return this;
        }

        public Builder setShowCheckBox(boolean isShow) {
            showCheckBox = isShow;
            return this;
        }

        public Dialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DialogBuilder dialogBuilder = new DialogBuilder();
            final Dialog dialog = dialogBuilder.buildLayoutDialog(mContext, mTitle,
                    positiveButtonTextResId, negativeButtonTextResId,
                    R.layout.dialog_delete_task_file_layout);

            TextView dialogTextView = (TextView) dialog.findViewById(R.id.dialog_textview_message);
            dialogTextView.setText(messageResId);

            mCheckBox = (CheckBox) dialog.findViewById(R.id.dialog_textview_checkbox);
            // The initial state is applied even when the checkbox is hidden, so a hidden checkbox
            // still reports mChecked on OK.
            mCheckBox.setChecked(mChecked);
            if (!showCheckBox) {
                // GONE removes the checkbox from the layout instead of leaving an empty space.
                mCheckBox.setVisibility(View.GONE);
            } else {
                mCheckBox.setVisibility(View.VISIBLE);
            }

            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    // Reuses the multi-choice callback for a single checkbox: BUTTON_POSITIVE goes
                    // in the "which" slot instead of an item index, and the checkbox state is read
                    // at click time.
                    multiChoiceListener.onClick( dialog, DialogInterface.BUTTON_POSITIVE,
                            mCheckBox.isChecked());
                    // Dismissing after the callback means the listener runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                }

                @Override
                public void onCancelBtnClick() {
                    // A negative listener is optional; without one, cancel only dismisses the
                    // dialog.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });

            return dialog;
        }

    }
}
