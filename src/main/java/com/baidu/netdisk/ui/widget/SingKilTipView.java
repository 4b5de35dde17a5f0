/*
 * Shows a closable tip bar whose text and action button depend on an integer style, and reports
 * clicks to one registered listener. setViewStyle stores the style, fills the text, and shows or
 * hides the button and the whole view. onClick routes by view id to the button or close handler,
 * and each passes the stored style to the listener so the caller knows which prompt was acted on.
 * Child views are looked up only in the two-argument constructor.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * 用来显示购买/绑定singkil的通用view
 */
public class SingKilTipView extends RelativeLayout implements View.OnClickListener {
    /**
     * Hides the whole view without touching the text or the button.
     */
    public static final int STYLE_EMPTY = 0;

    //只显示提示文字，不显示按钮
    public static final int STYLE_TO_READ = 1;
    //显示绑定提示和绑定按钮
    public static final int STYLE_TO_BIND = 2;
    //显示购买提示和购买按钮
    public static final int STYLE_TO_BUY = 3;

    public LayoutInflater mInflater;
    public TextView tipText;
    public Button btn;
    public View closeBtn;
    /**
     * Last value passed to setViewStyle, kept even when it matches no case, and sent to the
     * listener with every click; it starts at 0, the empty style.
     */
    public int viewStyle;
    /**
     * May stay null, and the click handlers then do nothing.
     */
    public OnSingKilTipListener listener;

    /**
     * Inflates nothing, so tipText, btn and closeBtn stay null with this constructor.
     */
    public SingKilTipView(Context context) {
        super(context);
    }

    public SingKilTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout's children directly under this RelativeLayout, so the ids below are
        // found among them.
        mInflater.inflate(R.layout.singkil_tip_layout, this);
        tipText = (TextView) findViewById(R.id.singkil_tip_title);
        btn = (Button) findViewById(R.id.btn_bind_or_buy);
        btn.setOnClickListener(this);
        closeBtn = findViewById(R.id.close_singkil_tip_layout);
        // This view listens to both children, and onClick tells them apart by id.
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        // Clicks from any other id are ignored.
        int id = view.getId();
        if(id == R.id.btn_bind_or_buy){
            onConfirmBtnClicl();
        }else if(id ==  R.id.close_singkil_tip_layout){
            onCloseBtnClick();
        }
    }

    public void setListener(OnSingKilTipListener listener){
        this.listener = listener;
    }

    public void setViewStyle(int viewStyle){
        this.viewStyle = viewStyle;
        // A value outside the four constants leaves the text, the button and the visibility as
        // they were.
        switch(viewStyle){
            case STYLE_EMPTY:
                setVisibility(GONE);
                break;
            case STYLE_TO_READ:
                tipText.setText(R.string.singkil_tip_text);
                // Only the action button is hidden; the close control stays visible.
                btn.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
            case STYLE_TO_BIND:
                tipText.setText(R.string.singkil_to_bind_tip_text);
                btn.setVisibility(VISIBLE);
                btn.setText(R.string.bind_singkil_btn_text);
                setVisibility(VISIBLE);
                break;
            case STYLE_TO_BUY:
                tipText.setText(R.string.singkil_to_buy_tip_text);
                btn.setVisibility(VISIBLE);
                btn.setText(R.string.buy_singkil_btn_text);
                setVisibility(VISIBLE);
                break;
        }
    }

    private void onCloseBtnClick(){
        if(listener !=null ){
            // Passing the stored style lets one listener tell a close of the bind prompt from a
            // close of the buy prompt.
            listener.onSingKilTipCloseClick(viewStyle);
        }
    }

    private void onConfirmBtnClicl(){
        if(listener !=null ){
            listener.onSingKilTipBtnClick(viewStyle);
        }
    }

    public interface OnSingKilTipListener{
        void onSingKilTipBtnClick(int viewStyle);
        void onSingKilTipCloseClick(int viewStyle);
    }
}
