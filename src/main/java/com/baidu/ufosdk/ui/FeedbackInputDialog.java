/*
 * A feedback dialog built entirely in code: a rounded panel holding a title, a message, a
 * single-line input and a cancel/submit button bar. onCreate builds the views in order and gives
 * them resource constants as ids, so RelativeLayout rules can stack each view below the one
 * before. The two buttons share DialogButtonListener, which reads the input and the listener
 * through the static accessors. LengthLimitWatcher caps what is typed in the input. setListener
 * must be called before the user can click a button.
 */
package com.baidu.ufosdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ufosdk.R;
import com.baidu.ufosdk.UfoConfig;
import com.baidu.ufosdk.util.DisplayUtil;
import com.baidu.ufosdk.util.TextUtil;

public final class FeedbackInputDialog extends Dialog
{

    /**
     * These mirror the resource constants that onCreate assigns as view ids. The elevation and
     * iconVerticalPadding values are the cancel and submit ids that DialogButtonListener switches
     * on.
     */
    public int contentInset = R.dimen.abc_action_bar_content_inset_with_nav;
    public int defaultHeight = R.dimen.abc_action_bar_default_height_material;
    public int paddingEnd = R.dimen.abc_action_bar_default_padding_end_material;
    public int paddingStart = R.dimen.abc_action_bar_default_padding_start_material;
    public int elevation = R.dimen.abc_action_bar_elevation_material;
    public int iconVerticalPadding = R.dimen.abc_action_bar_icon_vertical_padding_material;
    public int overflowPaddingEnd = R.dimen.abc_action_bar_overflow_padding_end_material;

    public String initialText = "";
    public EditText input;
    public Context context;
    public DialogActionListener listener;

    /**
     * initialText must not be null, because onCreate calls length() on it.
     */
    public FeedbackInputDialog(Context context, String initialText) {
        super(context);
        this.context = context;
        this.initialText = initialText;
    }

    /**
     * Static accessor used by DialogButtonListener and LengthLimitWatcher to reach the input.
     */
    public static EditText getInputText(FeedbackInputDialog dialog) {
        return dialog.input;
    }

    public static DialogActionListener getListener(FeedbackInputDialog dialog) {
        return dialog.listener;
    }

    /**
     * Needed before any button click, because DialogButtonListener calls the listener without a
     * null check.
     */
    public final void setListener(DialogActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView, because window features can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touching outside the panel doesn't cancel the dialog.
        setCanceledOnTouchOutside(false);

        // An empty drawable replaces the window's default background, so only the rounded
        // GradientDrawable below is visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        GradientDrawable background = new GradientDrawable();

        background.setColor(UfoConfig.dialogBackgroundColor);
        background.setCornerRadius(DisplayUtil.dipToPx(this.context, 4.0F));

        RelativeLayout rootLayout = new RelativeLayout(this.context);
        // Views need ids so that later addRule(3, id) calls, which are RelativeLayout.BELOW, can
        // refer to them.
        rootLayout.setId(R.dimen.abc_action_bar_content_inset_with_nav);

        rootLayout.setBackgroundDrawable(background);

        TextView titleView = new TextView(this.context);
        titleView.setId(R.dimen.abc_action_bar_overflow_padding_end_material);

        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18.0F);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(TextUtil.getString("38"));
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DisplayUtil.dipToPx(this.context, 10.0F), DisplayUtil.dipToPx(this.context, 20.0F), DisplayUtil.dipToPx(this.context, 10.0F), 0);
        // 14 is RelativeLayout.CENTER_HORIZONTAL.
        titleParams.addRule(14);
        rootLayout.addView(titleView, titleParams);

        TextView messageView = new TextView(this.context);
        messageView.setId(R.dimen.abc_action_bar_default_height_material);

        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(15.0F);
        messageView.setText(TextUtil.getString("39"));
        messageView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(DisplayUtil.dipToPx(this.context, 20.0F), DisplayUtil.dipToPx(this.context, 20.0F), DisplayUtil.dipToPx(this.context, 20.0F), 0);
        messageParams.addRule(14);
        // 3 is RelativeLayout.BELOW, which places the message under the title.
        messageParams.addRule(3, titleView.getId());
        rootLayout.addView(messageView, messageParams);

        int cornerRadius = DisplayUtil.dipToPx(this.context, 4.0F);
        int strokeColor = Color.parseColor("#2E3135");
        int fillColor = Color.parseColor("#FFFFFF");
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(fillColor);
        inputBackground.setCornerRadius(cornerRadius);
        inputBackground.setStroke(1, strokeColor);

        this.input = new EditText(this.context);
        this.input.setId(R.dimen.abc_action_bar_default_padding_end_material);

        this.input.setTextSize(15.0F);
        this.input.setTextColor(-13421773);
        // A non-empty preset is shown with the cursor placed after its last character. For
        // example, a 5-character preset gives selection 5.
        if (this.initialText.length() > 0) {
            this.input.setText(this.initialText);
            this.input.setSelection(this.initialText.length());
        }
        // The hint appears only while the input is empty.
        this.input.setHint(TextUtil.getString("41"));
        this.input.setBackgroundDrawable(inputBackground);

        this.input.setPadding(DisplayUtil.dipToPx(this.context, 3.0F), DisplayUtil.dipToPx(this.context, 3.0F), DisplayUtil.dipToPx(this.context, 3.0F), DisplayUtil.dipToPx(this.context, 3.0F));

        // The input has a fixed 35dp height and fills the width between its 25dp side margins.
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(this.context, 35.0F));
        inputParams.addRule(3, messageView.getId());
        inputParams.setMargins(DisplayUtil.dipToPx(this.context, 25.0F), DisplayUtil.dipToPx(this.context, 10.0F), DisplayUtil.dipToPx(this.context, 25.0F), DisplayUtil.dipToPx(this.context, 5.0F));
        rootLayout.addView(this.input, inputParams);

        LinearLayout buttonBar = new LinearLayout(this.context);
        buttonBar.setId(R.dimen.abc_action_bar_default_padding_start_material);

        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(Color.TRANSPARENT);
        buttonBar.setGravity(Gravity.CENTER);

        TextView cancelButton = new TextView(this.context);
        cancelButton.setId(R.dimen.abc_action_bar_elevation_material);

        cancelButton.setText(TextUtil.getString("36"));
        cancelButton.setTextColor(DisplayUtil.createColorStateList(UfoConfig.buttonTextColor, UfoConfig.buttonPressedTextColor, UfoConfig.buttonTextColor, UfoConfig.buttonTextColor));
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setTextSize(17.0F);
        cancelButton.setGravity(Gravity.CENTER);
        // Each button gets its own listener instance. Both instances hold this dialog and tell the
        // clicks apart by view id.
        cancelButton.setOnClickListener(new DialogButtonListener(this, (byte) 0));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Equal weights split the bar's width evenly between cancel and submit, around the 0.8dp
        // divider.
        cancelParams.weight = 1.0F;
        buttonBar.addView(cancelButton, cancelParams);

        View divider = new View(this.context);
        // -1 is MATCH_PARENT, so the divider runs the full bar height minus its 10dp top margin.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(this.context, 0.8F), -1);
        dividerParams.setMargins(0, DisplayUtil.dipToPx(this.context, 10.0F), 0, 0);
        divider.setBackgroundColor(-6710887);
        buttonBar.addView(divider, dividerParams);

        TextView submitButton = new TextView(this.context);
        submitButton.setId(R.dimen.abc_action_bar_icon_vertical_padding_material);

        submitButton.setText(TextUtil.getString("37"));
        submitButton.setTextColor(DisplayUtil.createColorStateList(UfoConfig.buttonTextColor, UfoConfig.buttonPressedTextColor, UfoConfig.buttonTextColor, UfoConfig.buttonTextColor));
        submitButton.setBackgroundColor(Color.TRANSPARENT);
        submitButton.setTextSize(17.0F);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setOnClickListener(new DialogButtonListener(this, (byte) 0));
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.weight = 1.0F;
        buttonBar.addView(submitButton, submitParams);

        RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(this.context, 50.0F));
        // A 50dp bar sits under the input and closes off the panel, since the root uses
        // WRAP_CONTENT height.
        buttonBarParams.addRule(3, this.input.getId());

        rootLayout.addView(buttonBar, buttonBarParams);

        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The watcher is added after the preset text is set, so a preset longer than 200
        // characters stays whole until the next edit.
        this.input.addTextChangedListener(new LengthLimitWatcher(this));
    }
}
