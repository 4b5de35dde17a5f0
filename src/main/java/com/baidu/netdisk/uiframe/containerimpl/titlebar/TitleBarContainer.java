/*
 * Builds a title bar with a normal layout and an edit-mode layout, and switches between them as
 * page events arrive. onCreateView inflates the root and wraps it in an EditModeLayout, which
 * reports cancel and select-all clicks back here; those clicks become Message2 events posted to
 * the page. Incoming events reach onCommonEvent, which flips mIsSelectedMode through setMode and
 * updates the selected-count title through setSelectedNum. setMode then calls refreshWithStatus to
 * swap the layouts. The selection mode, the select-all and finish flags and the last click time
 * are state shared by these paths.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.ui.widget.titlebar.EditModeLayout;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;

import java.util.Calendar;

public class TitleBarContainer extends BaseContainer implements ITitleBarSelectedModeListener{
    public static final String TAG = "uiframe";
    /** 默认传递的消息参数 */
    public final static int DEFAULT_MESSAGE_ARG = -1;
    // 最小的 点击时间间隔 (单位 ms)
    public static final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Passed as both counts when leaving selected mode. setSelectedNum clamps the count to 0, and
     * since 0 differs from -1, the button reads select all.
     */
    public static final int DEFAULT_SELECT_NUM = -1;
    /** 根布局 */
    public ViewGroup mRootView;
    /** 普通模式布局 */
    public View mNormalView;
    /** 编辑模式 */
    public EditModeLayout mEditModeLayout;
    /** 全选 */
    public boolean isShowSelectAll;
    /** 结束 */
    public boolean isShowFinish = false;

    /**
     * Written only by dealEmpty, from list-count events. It stays true until a count above zero
     * arrives.
     */
    public boolean mIsPageDataEmpty = true;

    /** 是否处于多选模式 */
    public boolean mIsSelectedMode;
    //记录最后一次执行全选的时间
    public long lastSelectAllClickTime= 0;

    @Override
    public View onCreateView() {
        // 初始化根布局
        View rootView = initView();
        // Must follow initView, because EditModeLayout is built on mRootView, which is null until
        // inflation.
        initEditModeLayout();
        initData();
        return rootView;
    }

    public View initView() {
        mRootView = (ViewGroup) LayoutInflater.from(getActivity()).
                inflate(R.layout.common_service_main_titlebar_general_layout, null);
        mNormalView = mRootView.findViewById(R.id.common_service_main_title_bar);
        return mRootView;
    }


    public void initEditModeLayout() {
        mEditModeLayout = new EditModeLayout(getActivity(), mRootView);
        mEditModeLayout.setSelectedModeListener(this);
    }

    public void refreshWithStatus() {
        // Each refresh resets the button to select all; setSelectedNum later sets it from the real
        // counts.
        isShowSelectAll = true;
        if (getNormalView() != null) {
            getNormalView().setVisibility(View.VISIBLE);
        }

        if (mIsSelectedMode) {
            if (mEditModeLayout == null) {
                return;
            }
            // 进入多选
            mEditModeLayout.switchToEditMode(new NormalViewVisibilityListener(this));
            CommonTitleBarInfo info = (CommonTitleBarInfo) mInfo.getData();
            // Without edit-mode info, the title and button text keep what EditModeLayout already
            // shows, and isShowFinish is left as it was.
            if (info.mEditTitleBarInfo == null) {
                return;
            }
            // While this is true, onSelectAllClick posts 1014 instead of the select-all or
            // deselect-all events.
            isShowFinish = true;
            String title = info.mEditTitleBarInfo.title;
            if (!TextUtils.isEmpty(title)) {
                mEditModeLayout.setTitle(title);
            }
            String rightButtonText = info.mEditTitleBarInfo.rightButtonText;
            if (!TextUtils.isEmpty(rightButtonText)) {
                mEditModeLayout.setRightButtonText(rightButtonText);
            }
        } else {
            // 退出多选
            if (getNormalView() != null) {
                getNormalView().setVisibility(View.VISIBLE);
            }
            if (mEditModeLayout != null) {
                mEditModeLayout.switchToNormalMode();
            }
        }
    }

    /**
     * 获取普通模式布局
     */
    public View getNormalView() {
        return mNormalView;
    }


    @Override
    public void onCancelClick() {
        DebugLog.d(TAG, "发消息，通知退出编辑模式");
        postEventToPage(creatEvent(1001,DEFAULT_MESSAGE_ARG,DEFAULT_MESSAGE_ARG));
    }

    @Override
    public void onSelectAllClick() {
        //防止连续频繁点击全选或者全不选
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Debounce example: with the last accepted click at 1000 ms, a click at 1350 ms (gap 350,
        // not above 400) is dropped. A click at 1401 ms is accepted and becomes the new reference.
        // The first click passes because the stored time starts at 0.
        if(currentTime - lastSelectAllClickTime <=  MIN_CLICK_DELAY_TIME){
            return ;
        }else {
            lastSelectAllClickTime = currentTime;
        }

        //发消息，通知完成、全选或者全不选
        if(isShowFinish){
            postEventToPage(creatEvent(1014,DEFAULT_MESSAGE_ARG,DEFAULT_MESSAGE_ARG));
        }else{
            // isShowSelectAll is false only after setSelectedNum saw every item selected, so the
            // same button then deselects.
            if (isShowSelectAll) {
                DebugLog.d(TAG, "发消息，通知全选");

                postEventToPage(creatEvent(1002,DEFAULT_MESSAGE_ARG,DEFAULT_MESSAGE_ARG));
            } else {
                DebugLog.d(TAG, "发消息，通知全不选");
                postEventToPage(creatEvent(1003,DEFAULT_MESSAGE_ARG,DEFAULT_MESSAGE_ARG));

            }
        }
    }

    /**
     * Every event this class posts uses -1 for both arguments.
     */
    public Message2 creatEvent(int what,int arg1,int arg2){
        Message2 msg = new Message2();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return msg;
    }

    @Override
    public boolean onCommonEvent(Message2 msg) {
        DebugLog.d(TAG, "titlebar 接收到消息");
        switch (msg.what) {
            case 1000: // 点击编辑
                DebugLog.d(TAG, "titlebar 接收到进入编辑态消息");
                // The guard means a repeated enter event does not refresh the layout again.
                if (!mIsSelectedMode) {
                    setMode(!mIsSelectedMode);
                }
                break;
            case 1001: // 退出多选
                DebugLog.d(TAG, "titlebar 接收到退出编辑态消息");
                if (mIsSelectedMode) {
                    setMode(!mIsSelectedMode);
                    // Resets the title to a count of 0 and the button to select all.
                    setSelectedNum(DEFAULT_SELECT_NUM, DEFAULT_SELECT_NUM);
                }
                break;
            case 1008: // 进入多项变更
                DebugLog.d(TAG, "titlebar 接收到进入数量变更消息，arg2："+msg.arg2+", arg1: "+msg.arg1);
                // 进入多选的时候需要改变title显示
                if (mIsSelectedMode && msg.arg2 > 0 && msg.arg1 >= 0) {
                    setSelectedNum(msg.arg1, msg.arg2);
                } else if (mIsSelectedMode && msg.arg2<= 0) {
                    setMode(!mIsSelectedMode);
                }
                break;
            case 1007: // 列表数量更新
                // Only messages whose arg1 is 2 are handled here.
                if (msg.arg1 != 2) {
                    break;
                }
                CommonTitleBarInfo info = (CommonTitleBarInfo) mInfo.getData();
                int mTargetListId = info.mTargetListId;
                // A sender of -1 applies to any list; otherwise the sender must match the list id
                // in this title bar's info.
                if (msg.from == -1 || msg.from == mTargetListId) {
                    if (msg.arg2 > 0) {
                        dealEmpty(false);
                    } else {
                        dealEmpty(true);
                    }
                }
                break;
            case 1014: // 点击完成
                if (mIsSelectedMode) {
                    setMode(!mIsSelectedMode);
                }
                break;
            default:
                break;
        }
        // Every message returns false, whether it was handled or not.
        return false;
    }

    public void dealEmpty(boolean isEmpty) {
        mIsPageDataEmpty = isEmpty;
    }

    public void initData() {
    }

    /**
     * 设置selectedMode
     */
    public void setMode(boolean isSelectedMode) {
        DebugLog.d(TAG, "enter selected view mode：" + isSelectedMode);
        mIsSelectedMode = isSelectedMode;
        refreshWithStatus();
    }

    /**
     * 多选模式中，显示选择的个数
     */
    public void setSelectedNum(int number, int totalNum) {
        Activity activity = getActivity();
        // Without an attached activity no resources can be read, so nothing changes.
        if (activity == null) {
            return;
        }
        // Negative counts, such as DEFAULT_SELECT_NUM, show as 0.
        number = number >=0?number:0;
        String selectedTitle = activity.getResources().getString(
                com.baidu.netdisk.component.base.R.string.selected_file_to_edit,
                number);
        if (mEditModeLayout != null) {
            mEditModeLayout.setTitle(selectedTitle);
            // With 5 of 5 selected, the button becomes deselect all and isShowSelectAll turns
            // false, so the next click posts 1003. With 3 of 5 selected, it stays select all.
            mEditModeLayout.setRightButtonText(
                    (number == totalNum)
                            ? R.string.deselect_all
                            : R.string.select_all);
            isShowSelectAll = (number != totalNum);
        }
    }

}
