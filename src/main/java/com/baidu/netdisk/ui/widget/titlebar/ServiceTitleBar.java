/*
 * Builds a title bar variant from a view stub, with a title strip, an optional search icon, a more
 * button that opens a skinned option dialog, a close button that finishes the host activity, and a
 * transfer icon that can spin. initDefaultView inflates the stub, wires a double-tap detector on
 * the root and then calls initView to look up the child views, so every method that touches those
 * views needs it to have run first. Callers plug in behavior through the listener setters. One
 * onClick method routes each button click by view id, and search falls back to a default screen
 * when no listener is set.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.main.caller.UiRouterCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.MyCategoryActivity;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.OptionItem;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleBarItemUtils;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleItemView;
import com.baidu.netdisk.util.ToastHelper;
import com.bralatec.themeskin.loader.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class ServiceTitleBar extends CommonTitleBar implements View.OnClickListener {
    public LinearLayout mTitleLayout;
    /**
     * Text appearance passed to every item of the more dialog. setTextStyle replaces it, and the
     * new value applies to dialogs built afterwards.
     */
    public int mStyle = R.style.NetDisk_TextAppearance_Small_LightBlack2Transparent2blue;
    public ImageView mSearchBtn;
    public ImageView mMoreBtn;
    public ImageView mCloseBtn;
    public ImageView mTransferBtn;

    /**
     * Stays null until setMoreOptions is called, and while it is null or empty the more button
     * opens no dialog.
     */
    public ArrayList<OptionItem> mMoreOptionItems;
    public MoreOptionClickListener mMoreOptionClickListener;
    public DoubleClickListener mListener;
    public SearchClickListener mSearchClickListener;
    public TransferClickListener mTransferClickListener;
    /**
     * Built lazily by initTransAnotation and reused for every later spin of the transfer icon.
     */
    public Animation mUploadIconAnim;

    public ServiceTitleBar(Activity activity) {
        super(activity);
    }

    public interface MoreOptionClickListener {
        void dealOnClick(int moreOptionType);
    }

    public interface DoubleClickListener {
        public void onDoubleClick(View v);
    }

    public interface SearchClickListener {
        public void onSearchClick(View v);
    }

    public interface TransferClickListener {
        public void onTransferClick(View v);
    }


    @Override
    public void initDefaultView() {
        ViewStub stub = (ViewStub) findViewById(R.id.viewstub_service_style_title);
        stub.inflate();
        mRootViewGeneral = (ViewGroup) findViewById(R.id.title_bar_general_root_view);
        mRootViewCommon = (ViewGroup) findViewById(R.id.common_service_main_title_bar);
        mRootViewCommon.setOnClickListener(new View.OnClickListener() {
            // Two taps less than 1000 ms apart count as a double tap. lastClickTime is updated on
            // every tap, so taps at 5000, 5600 and 6200 ms fire the listener twice, once for each
            // 600 ms gap.
            private long clickInterval = 1000;
            private long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < clickInterval) {
                    if (mListener != null) {
                        mListener.onDoubleClick(v);
                    }
                }
                lastClickTime = currentClickTime;
            }
        });
        // The ids looked up in initView exist only after stub.inflate, so this call must come
        // after it.
        initView();
    }

    private void initView() {
        mTitleLayout = (LinearLayout) findViewById(R.id.common_service_middle_title_layout);
        mSearchBtn = (ImageView) findViewById(R.id.common_service_search_icon);
        mTransferBtn = (ImageView) findViewById(R.id.title_left_transfer_btn);
        mMoreBtn = (ImageView) findViewById(R.id.common_service_more_icon);
        mCloseBtn = (ImageView) findViewById(R.id.common_service_close_icon);
        mSearchBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mTransferBtn.setOnClickListener(this);
        // The search and transfer icons start hidden, and callers reveal them through
        // showSearchView and showLeftTransView.
        hideSearchView();
        hideLeftTransView();
    }

    private void initTransAnotation(Context context){
        // The animation is loaded once, with a linear interpolator and infinite repeat, so the
        // icon spins at a constant speed until it is cleared.
        if (mUploadIconAnim == null) {
            /*create animation*/
            mUploadIconAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            mUploadIconAnim.setInterpolator(interpolator);
            mUploadIconAnim.setRepeatCount(Animation.INFINITE);
        }
    }

    private void hideSearchView(){
        findViewById(R.id.common_service_search_icon).setVisibility(View.GONE);
    }

    public void showSearchView(){
        findViewById(R.id.common_service_search_icon).setVisibility(View.VISIBLE);
    }

    /**
     * Both flags are unboxed, so passing null for either throws NullPointerException.
     */
    public void showLeftTransView(Context context, Boolean isError, Boolean isTransing){
        mTransferBtn.setVisibility(View.VISIBLE);
        mTransferBtn.setBackgroundResource(isError ? R.drawable.novel_trans_error : R.drawable.bg_dn_backup_big);
        // The error state wins over isTransing. It shows the error drawable and always stops the
        // spin.
        if(isError){
            stopTransViewAnimation();
            return;
        }
        if(isTransing){
            startTransViewAnimation(context);
        }else{
            stopTransViewAnimation();
        }
    }


    public void startTransViewAnimation(Context context){
        initTransAnotation(context);
        mTransferBtn.startAnimation(mUploadIconAnim);
    }

    public void hideLeftTransView(){
        // The method acts only when the icon is visible. The finish toast appears only if an
        // animation was attached and had started, so hiding while the icon spins is reported as a
        // finished transfer.
        if(mTransferBtn.getVisibility() == View.VISIBLE){
            mTransferBtn.setVisibility(View.GONE);
            if(mTransferBtn.getAnimation() != null && mTransferBtn.getAnimation().hasStarted()){
                mTransferBtn.clearAnimation();
                ToastHelper.showAppResToast(R.string.toast_novel_transfer_finish);
            }
        }
    }

    public void stopTransViewAnimation(){
        mTransferBtn.clearAnimation();
    }

    @Override
    public void setLeftLabel(String text){
        // Both overloads wrap the text in a one-item list and hand it to setTitle. The
        // SpannableStringBuilder version keeps only the plain string, so its spans are lost.
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add(text);
        setTitle(titleList);
    }

    @Override
    public void setLeftLabel(SpannableStringBuilder builderTitle){
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add(builderTitle.toString());
        setTitle(titleList);
    }

    public void setTitle(List<String> titleText) {
        // A null or empty list leaves the current title views as they are.
        if(titleText == null || titleText.size() == 0){
            return;
        }
        // TitleBarItemUtils builds one view per string and sets their states before the old views
        // are removed, so the layout then holds only the new titles.
        List<TitleItemView> items = TitleBarItemUtils.createTitleItems(mTitleLayout.getContext(),titleText);
        TitleBarItemUtils.setTitleItemStates(items);
        mTitleLayout.removeAllViews();
        for(TitleItemView item : items){
            mTitleLayout.addView(item.getView());
        }
    }

    public void setMoreOptions(ArrayList<OptionItem> optionItems){
        mMoreOptionItems = optionItems;
    }

    public ArrayList<OptionItem> getMoreOptionItems(){
        return mMoreOptionItems;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.common_service_more_icon) {
            // The dialog opens first and the generic event is logged next. The document-specific
            // events are logged only when the host is a MyCategoryActivity whose mCategory is 4.
            showMoreOptionDialog(mActivity.get(), getMoreOptionItems());
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_menu_more_click", "0");
            if(mActivity != null && mActivity.get() != null && mActivity.get() instanceof MyCategoryActivity &&
                    ((MyCategoryActivity)mActivity.get()).mCategory == 4) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_title_bar_more_click");
                UBCStatistics.onEventStatistics("1398", "doc", "clk", "capsule_bt", "", "");
            }
        } else if(v.getId() == R.id.common_service_close_icon) {
            Activity activity = mActivity.get();
            // The method returns if the activity is gone or already finishing, so a repeated tap
            // does not call finish twice.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.finish();
        }else if(v.getId() == R.id.common_service_search_icon){
            // A registered search listener replaces the default launch of the search screen.
            if(mSearchClickListener != null){
                mSearchClickListener.onSearchClick(v);
            }else{
                UiRouterCaller.startSearchActivity(mActivity.get());
            }
        }else if(v.getId() == R.id.title_left_transfer_btn){
            if(mTransferClickListener != null){
                mTransferClickListener.onTransferClick(v);
            }
        }
    }

    public void showMoreOptionDialog(Activity activity, ArrayList<OptionItem> moreOptionItemList) {
        if (moreOptionItemList == null || moreOptionItemList.size() == 0) {
            return;
        }
        // The current sort rule decides the check mark. Rule 0 checks the item with typeId 3, rule
        // 1 checks typeId 2, and any other rule checks nothing.
        SortConfig sortConfig = new SortConfig();
        MoreDialogBuilder builder = new MoreDialogBuilder(activity);
        for (final OptionItem item : moreOptionItemList) {
            boolean checked = false;
            if(sortConfig.getSortRuleValue() == 0 && item.typeId == 3){
                checked = true;
            }
            if(sortConfig.getSortRuleValue() == 1 && item.typeId == 2){
                checked = true;
            }
            Drawable image = null;
            // An icon is loaded only when an activity is given and resourceId is not -1. It comes
            // through SkinManager, so it follows the active skin.
            if(activity != null && item.resourceId != -1){
                image = SkinManager.getInstance().getDrawable(item.resourceId);
            }
            // skip the option of type 0 while the category is empty
            if (mActivity.get() instanceof MyCategoryActivity
                    && ((MyCategoryActivity)mActivity.get()).isEmpty()){
                if (item.typeId == 0) {
                    continue;
                }
            }
            // Each listener captures its own item, so dealOnClick receives that item's typeId.
            // With no listener registered, a tap on an item forwards nothing.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMoreOptionClickListener != null) {
                        mMoreOptionClickListener.dealOnClick(item.typeId);
                    }
                }
            };
            builder.addItemWithFlags(item.text, mStyle, image, clickListener, item.enable, checked);
        }

        // The builder gets a listener that does nothing.
        builder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.buildDialog().show();
    }

    public void setTextStyle(int style) {
        mStyle = style;
    }

    public void setMoreOptionClickListener(MoreOptionClickListener listener) {
        mMoreOptionClickListener = listener;
    }

    public void setOnDoubleClick(DoubleClickListener listener){
        mListener = listener;
    }

    public void setTransferClick(TransferClickListener listener){
        mTransferClickListener = listener;
    }

    public void setSearchClick(SearchClickListener listener){
        mSearchClickListener = listener;
    }

    public void onDestroy() {
        // Clears the transfer icon's animation, including an infinitely repeating spin, when the
        // host is destroyed.
        mTransferBtn.clearAnimation();
    }
}
