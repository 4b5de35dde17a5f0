/*
 * Drives a title bar with a row of middle title items plus search, more and close icons. initView
 * inflates the layout and routes all three icon clicks to onClick. initData then reads
 * CommonTitleBarInfo from mInfo and fills the middle layout, so initView must run first. The more
 * icon opens a dialog built from the stored option items, and a chosen item's typeId goes to
 * dealOnClick, which for type 0 posts an edit-mode event to the page.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.SearchCategoryActivity;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;

import java.util.List;

public class CommonMainTitleBarContainer extends TitleBarContainer implements View.OnClickListener {

    public static final String TAG = "uiframe";
    public CommonTitleBarInfo mTitleBarInfo;
    public TitleBarOption mOption;

    public LinearLayout mMiddleTitleLayout;
    public ImageView mSearchIcon;
    public ImageView mMoreIcon;
    public ImageView mCloseIcon;


    @Override
    public View initView() {

        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // resolved against any parent here.
        mRootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout
                .common_service_main_titlebar_general_layout, null);
        mNormalView = mRootView.findViewById(R.id.common_service_main_title_bar);
        mMiddleTitleLayout = (LinearLayout) mRootView.findViewById(R.id.common_service_middle_title_layout);
        mSearchIcon = (ImageView) mRootView.findViewById(R.id.common_service_search_icon);
        mMoreIcon = (ImageView) mRootView.findViewById(R.id.common_service_more_icon);
        mCloseIcon = (ImageView) mRootView.findViewById(R.id.common_service_close_icon);

        mSearchIcon.setOnClickListener(this);
        mMoreIcon.setOnClickListener(this);
        mCloseIcon.setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void initData() {

        // The data is cast without a type check; mOption keeps the option list that the more
        // dialog iterates later.
        mTitleBarInfo = (CommonTitleBarInfo) mInfo.getData();
        mOption = mTitleBarInfo.mMoreOption;

        initTitle();
    }

    private void initTitle() {

        List<String> text = mTitleBarInfo.mMiddleTitleTextList;
        // A null or empty text list leaves the middle layout exactly as inflated.
        if (text != null && text.size() != 0) {

            List<TitleItemView> titleItems = TitleBarItemUtils.createTitleItems(getContext(), text);

            TitleBarItemUtils.setTitleItemStates(titleItems);
            if (titleItems != null && titleItems.size() != 0) {
                for (TitleItemView item : titleItems) {
                    // Views are appended to whatever the layout already holds.
                    mMiddleTitleLayout.addView(item.getView());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.common_service_search_icon) {

            Activity activity = getActivity();
            // Nothing is launched when the activity is gone or already finishing.
            if (activity != null && !activity.isFinishing()) {
                SearchCategoryActivity.startActivity(activity, 1, 10001, 2);
            }
        } else if (id == R.id.common_service_more_icon) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_service_click_title_bar_more_icon");
            showMoreOptionDialog();
        } else if (id == R.id.common_service_close_icon) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // The close event is logged only when finish was actually called.
                activity.finish();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_video_close_click");
            }
        }
    }

    private void showMoreOptionDialog() {
        MoreDialogBuilder builder = new MoreDialogBuilder(getActivity());
        boolean enable = false;
        for (final OptionItem item : mOption.mOptionItems) {
            Drawable icon = null;
            // A resourceId of -1 means no icon, and no icon is loaded when there is no activity.
            if (getActivity() != null && item.resourceId != -1) {
                icon = ContextCompat.getDrawable(getActivity(), item.resourceId);
            }
            // Recomputed for each item: true only for a typeId 0 item while the page data is
            // empty.
            enable = mIsPageDataEmpty && item.typeId == 0;
            builder.addItem(item.text, icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is final, so each listener captures its own option's typeId.
                    dealOnClick(item.typeId);
                }
            }, enable);
        }
        // Clicks on the dialog itself are given an empty listener.
        builder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无需处理
            }
        });

        builder.buildDialog().show();
    }

    /**
     * 处理点击（根据typeId来判断）
     */
    final void dealOnClick(int typeId) {
        // Type 0 posts event 1000 with both extra arguments -1, but only when page data is not
        // empty; type 1 only writes a debug log; every other typeId does nothing.
        switch (typeId) {

            case 0:
                if (!mIsPageDataEmpty) {
                    KernelLog.DebugLog.debug(TAG, "发消息，通知切换为编辑模式");
                    postEventToPage(creatEvent(1000, -1, -1));
                }
                break;
            case 1:
                KernelLog.DebugLog.debug(TAG, "发消息，进入备份设置页");
                break;
            default:
                break;
        }
    }
}
