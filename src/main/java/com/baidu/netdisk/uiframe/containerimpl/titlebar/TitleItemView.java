/*
 * Wraps one inflated title item made of a text view showing the given title and an indicator view.
 * The constructor inflates it at once, and setSelected keeps the text's selected state and the
 * indicator's visibility in step.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * 标题栏的title item
 */
public class TitleItemView {
    public View mTitleIndicator;
    public View mRootView;
    public TextView mTitleTextView;
    public Context mContext;
    public String mTitle;

    public TitleItemView(Context context,String title){
        mContext=context;
        mTitle=title;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the caller must add getView() to its own layout.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.common_titlebar_title_item_layout, null);
        mTitleTextView= (TextView) mRootView.findViewById(R.id.title_text);
        mTitleIndicator=mRootView.findViewById(R.id.title_indicator);
        mTitleTextView.setText(mTitle);
    }

    public View getView(){
        return mRootView;
    }

    public void setSelected(boolean selected){
        mTitleTextView.setSelected(selected);
        setIndicatorVisible(selected);
    }

    public void setIndicatorVisible(boolean visible){
        if(visible){
            mTitleIndicator.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            mTitleIndicator.setVisibility(View.GONE);
        }
    }

}
