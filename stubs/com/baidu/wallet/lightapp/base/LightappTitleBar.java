/*
 * Stand-in for the wallet SDK's light-app title bar: a back button, a title with a tip line under
 * it, a menu button and a bottom separator.
 */
package com.baidu.wallet.lightapp.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LightappTitleBar extends LinearLayout {

    private static final int TITLE_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int MIN_TITLE_SIZE = 14;
    private static final int MAX_TITLE_SIZE = 18;

    private final TextView back;
    private final TextView close;
    private final TextView title;
    private final TextView tip;
    private final TextView menu;
    private final View separator;
    private int titleColor = TITLE_COLOR;

    public LightappTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        back = button(context, "<");
        menu = button(context, "...");
        close = button(context, "x");
        close.setVisibility(GONE);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titles.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setSingleLine(true);
        title.setTextColor(TITLE_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, MAX_TITLE_SIZE);
        tip = new TextView(context);
        tip.setTextColor(Color.GRAY);
        tip.setVisibility(GONE);
        titles.addView(title);
        titles.addView(tip);
        row.addView(back);
        row.addView(close);
        row.addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(menu);
        separator = new View(context);
        separator.setBackgroundColor(Color.LTGRAY);
        addView(row);
        addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setBackgroundColor(Color.WHITE);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(TITLE_COLOR);
        button.setPadding(24, 16, 24, 16);
        return button;
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    /** Shows the close button beside back, with its listener. */
    public void setCloseOnClickListener(OnClickListener listener) {
        close.setOnClickListener(listener);
        close.setVisibility(VISIBLE);
    }

    public void setRightImgZone2OnClickListener(OnClickListener listener) {
        menu.setOnClickListener(listener);
    }

    public View getRightZoneView() {
        return menu;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitleCenterSafeTipText(String text) {
        tip.setText(text);
        tip.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public int[] getTitleSizeRange() {
        return new int[]{MIN_TITLE_SIZE, MAX_TITLE_SIZE};
    }

    public int getMainTitleViewWidth() {
        return title.getWidth();
    }

    public void setTitleEllipsize(TextUtils.TruncateAt where) {
        title.setEllipsize(where);
    }

    public void setTitleSize(int size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFullScreenTextColor(int color) {
        titleColor = color;
        title.setTextColor(color);
    }

    public void resetFullScreenTextColor() {
        setFullScreenTextColor(TITLE_COLOR);
    }

    public void setTitleTextColorAlpha(int alpha) {
        title.setTextColor(Color.argb(alpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
    }

    /** True shows the buttons light, for a dark bar. */
    public void setIconFlag(boolean light) {
        int color = light ? Color.WHITE : TITLE_COLOR;
        back.setTextColor(color);
        close.setTextColor(color);
        menu.setTextColor(color);
    }

    public void setTitlebgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBottomSeperatorvisible(boolean visible) {
        separator.setVisibility(visible ? VISIBLE : GONE);
    }
}
