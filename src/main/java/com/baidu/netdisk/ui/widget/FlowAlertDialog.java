/*
 * Builds a confirmation dialog as a custom view meant to be shown in its own window, rather than
 * through Android's Dialog class. The constructor inflates the dialog layout, caches its child
 * views and prepares window layout parameters for a centred, dimmed overlay. Callers read those
 * parameters through getWindowManagerParams and fill the texts and button actions with
 * setupDialog. Button clicks are forwarded to a listener kept in a static field.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class FlowAlertDialog extends RelativeLayout {
    public ViewHolder viewHolder;
    public WindowManager.LayoutParams params;
    /**
     * Static, so one listener is shared by every instance, and each setupDialog call replaces it
     * for all of them.
     */
    public static DialogCtrListener mListener;
    public FlowAlertDialog(Context context) {
        super(context);
        init(context);
    }
    public FlowAlertDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Both constructors call this. The child views are looked up once here, so setupDialog can
     * only work after construction.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flow_alert, null);
        addView(view);

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
        }
        viewHolder.titleView = (TextView) view.findViewById(R.id.txt_confirmdialog_title);
        viewHolder.contentView = (TextView) view.findViewById(R.id.text_content);
        viewHolder.okButton = (Button) view.findViewById(R.id.dialog_button_ok);
        viewHolder.cancelButton = (Button) view.findViewById(R.id.dialog_button_cancel);
        viewHolder.icon = (ImageView) view.findViewById(android.R.id.icon);
        viewHolder.tipsView = (TextView) view.findViewById(R.id.text_content_tips);

        params = new WindowManager.LayoutParams();
        // On API 26 and up, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps; older releases take TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // This flag is what makes dimAmount apply; 0.5 darkens whatever lies behind the dialog by
        // half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.dimAmount = 0.5f;
    }

    public WindowManager.LayoutParams getWindowManagerParams() {
        return params;
    }

    /**
     * The content resource is resolved to a string here. Passing null tips and false hides both
     * the tips line and the icon.
     */
    public void setupDialog(int titleId, int contentId, int okText, int cancelText,
            DialogCtrListener listener) {
        setupDialog(titleId, getContext().getString(contentId), null, okText,
                cancelText, listener, false);
    }

    public void setupDialog(int titleId, String content, String tips,
            int okText, int cancelText, DialogCtrListener listener,
            boolean isSupportWiFi) {
        // The int arguments are string resource ids, which setText(int) looks up.
        viewHolder.titleView.setText(titleId);
        viewHolder.contentView.setText(content);
        viewHolder.okButton.setText(okText);
        viewHolder.cancelButton.setText(cancelText);
        if (isSupportWiFi) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        // Null or empty tips hide the line with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(tips)) {
            viewHolder.tipsView.setVisibility(View.GONE);
        } else {
            viewHolder.tipsView.setText(tips);
            viewHolder.tipsView.setVisibility(View.VISIBLE);
        }
        mListener = listener;

        viewHolder.okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handler reads the static field when the button is clicked. It therefore
                // calls the listener from the latest setupDialog call on any instance, not
                // necessarily the one given to this dialog.
                mListener.onOkBtnClick();
            }
        });

        viewHolder.cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onCancelBtnClick();
            }
        });
    }

    private static class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public Button okButton;
        public Button cancelButton;
        public ImageView icon;
        public TextView tipsView;
    }
}
