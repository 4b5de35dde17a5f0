/*
 * Draws a row of page dots for a pager, one ImageView per page, with one dot marked by a second
 * drawable. The drawables and margin come from XML attributes in init or from the setters, and
 * initIndexView should run after they are set, since each new dot copies the normal drawable when
 * it is built. showNext and showPre step the shared counter mCurrentPage and wrap it onto the
 * dots, while selectedIndexView picks a dot by page number without touching that counter. All
 * three hide the whole view when the shown index equals mHidePosition and show it otherwise.
 */
package com.baidu.netdisk.widget;


import com.baidu.netdisk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * PagerIndexView 分页索引，该控件同viewpager配合使用。
 * <pre>
 *  {@link #setIndexNormalBackground(int)} 配置非选中状态下的指示图标
 *  {@link #setIndexSelectedBackground(int)} 配置选中状态下的指示图标
 *  {@link #initIndexView(int)} 传递ViewPager的页数，初始化索引的个数
 *  {@link #getPagerCount()} 获取索引的个数
 *  {@link #showNext()} 索引前进一个, 用于循环索引
 *  {@link #showPre()} 索引后退一个, 用于循环索引
 *  {@link #selectedIndexView(int)} 通过当前ViewPager的页码确定显示哪个指示图标，页码从0开始。
 * </pre>
 */
public class PageIndexView extends LinearLayout{
    public static final String TAG = "PageIndexView";
    public Context mContext;
    public Drawable mIndexNormalDrawable;
    public int mCurrentPage = 0; //当前显示
    public int mPageNum; // 轮询的界面个数
    public int mIndexMarin;
    public int mHidePosition = -1; // 处于该页码时隐藏控件，默认为-1不隐藏
    public Drawable mIndexSelectedDrawable;


    public PageIndexView(Context context) {
        super(context);
        init(context, null);
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context, attrs);
    }

    public PageIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
        init(context,attrs);
    }

    public PageIndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * With no attributes, both drawables stay null and the margin stays 0 until the setters or
     * initIndexView supply them.
     */
    public void init(Context context, AttributeSet attrs){
        mContext = context;

        if (attrs == null) {
            return;
        }

        TypedArray t = context.obtainStyledAttributes(attrs,R.styleable.PagerIndexView);

        mIndexNormalDrawable = t.getDrawable(R.styleable.PagerIndexView_indexNormal);

        mIndexSelectedDrawable = t.getDrawable(R.styleable.PagerIndexView_indexSelected);

        // The fallback of 3 is used as a pixel value, not dp, when the attribute is absent.
        mIndexMarin = t.getDimensionPixelSize(R.styleable.PagerIndexView_indexMargin, 3);
        t.recycle();
    }

    /**
     * 设置Pager切换导航图标
     * @param indexes 索引的个数
     */
    public void initIndexView(int indexes){
        // Clearing old dots first makes repeated calls rebuild the row instead of appending to it.
        if(getChildCount()!=0) {
            removeAllViews();
        }

        mPageNum = indexes;
        for(int i=0; i< mPageNum; i++){
            ImageView image = new ImageView(mContext);
            image.setBackgroundDrawable(mIndexNormalDrawable);//默认为非选中状态
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);


            // Each dot gets the margin on both sides, so neighbours sit twice the margin apart,
            // for example 3 + 3 = 6 px.
            params.setMargins(mIndexMarin,0,mIndexMarin,0);

            image.setLayoutParams(params);

            addView(image);
        }

        if(indexes > 0){
            // The first selected dot is taken from mCurrentPage, wrapped into range as in showNext
            // and showPre; this method does not reset it.
            getChildAt(((mCurrentPage % indexes) + indexes) % indexes).setBackgroundDrawable(mIndexSelectedDrawable);
        }


    }

    /**
     * 获取总页码个数
     */
    public int getPagerCount(){
        return mPageNum;
    }

    /**
     * 设置隐藏位置， 比如设置3， 则当前页处于第3页时候， PageIndexView将会隐藏
     * @param hidePosition 隐藏时的页码
     */
    public void setHidePosition(int hidePosition){
        mHidePosition = hidePosition;
    }

    public void showNext() {

        // Every dot is reset to the normal drawable first, so only the one set below stays
        // selected.
        for (int i = 0; i < mPageNum; i++) {
            getChildAt(i).setBackgroundDrawable(mIndexNormalDrawable);
        }

        // mCurrentPage keeps counting; only the displayed index wraps around
        int current = (++mCurrentPage) % mPageNum;
        // With 4 pages and mCurrentPage at 3, the counter becomes 4 and 4 % 4 = 0 selects the
        // first dot.
        getChildAt(current).setBackgroundDrawable(mIndexSelectedDrawable);

        // The hide check uses the wrapped index, not the raw counter.
        if(current == mHidePosition){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }
    }

    public void showPre() {
        for (int i = 0; i < mPageNum; i++) {
            getChildAt(i).setBackgroundDrawable(mIndexNormalDrawable);
        }


        // Java's % keeps the sign of the left side, so a counter of -1 gives -1 here; adding
        // mPageNum and taking % again maps it to (-1 + 4) % 4 = 3, the last dot of four.
        int current = (--mCurrentPage) % mPageNum;
        getChildAt((current + mPageNum) % mPageNum).setBackgroundDrawable(mIndexSelectedDrawable);

        if((current + mPageNum) % mPageNum == mHidePosition){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }
    }

    public void selectedIndexView(int currentView){
        // Only the upper bound is checked; a page at or past mPageNum is logged and leaves dots
        // and visibility as they were.
        if(currentView < mPageNum){
            if(currentView == mHidePosition){
                setVisibility(View.GONE);
            }else{
                setVisibility(View.VISIBLE);
            }
            for(int i=0; i< mPageNum; i++){
                getChildAt(i).setBackgroundDrawable(mIndexNormalDrawable);
            }
            // mCurrentPage is not updated here, so a later showNext or showPre steps from the old
            // counter, not from this page.
            getChildAt(currentView).setBackgroundDrawable(mIndexSelectedDrawable);

        }else{
            KernelLog.e(TAG, "selectedIndexView currentView out of range!");

        }

    }

    /**
     * 设置选中状态的指示图标
     * @param drawableResId 图标资源id
     */
    public void setIndexSelectedBackground(int drawableResId){
        // Only the field changes; dots already on screen keep their old image until one of the
        // methods above repaints them.
        mIndexSelectedDrawable = getContext().getResources().getDrawable(drawableResId);
    }

    /**
     * 设置普通状态的指示图标
     * @param drawableResId 图标资源id
     */
    public void setIndexNormalBackground(int drawableResId){
        mIndexNormalDrawable = getContext().getResources().getDrawable(drawableResId);
    }
}
