/*
 * Upload-queue page of the transfer list: it specializes TransferListFragment by supplying upload
 * content URIs, projections, layout, adapter and statistics event names. Bulk operations are
 * routed by code to the "upload_service" IUploadTaskManager. When a load finishes while this page
 * is the current tab, the title bar is refreshed. A NoNetHandler is registered with
 * HandlerBroadcaster in onCreateView and removed in onDestroy; it turns message 5015 into a redraw
 * of the current upload adapter. Singkil tip callbacks add upload-specific activity launches and
 * event logging on top of the base behaviour.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.account.PrivilegeChangedGuideHelper;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.account.ui.PrivilegeChangedGuideActivity;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.util.NotificationUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Class <code>UploadListFragment</code> 上传队列页
 */
public class UploadListFragment extends TransferListFragment {
    /**
     * The constructor stores this in mType, marking the instance as the upload list for the shared
     * base-class code.
     */
    public static final int UPLOAD_FRAGMENT_TYPE = 1;
    /**
     * This is null until the first onCreateView. After that it holds the handler currently
     * registered with HandlerBroadcaster, which onDestroy removes.
     */
    public NoNetHandler mNoNetHandler;

    public UploadListFragment() {
        super();
        mType = UPLOAD_FRAGMENT_TYPE;
    }

    /**
     * 构建上传队列的Adapter
     *
     * @param activity 当前Activity
     * @return 上传队列的Adapter
     */
    @Override
    public TransferTaskAdapter initAdapter(Activity activity) {
        // The fragment is both handed to the adapter and set as its extra click listener, so
        // clicks on the adapter's extra views arrive in this class's onClick.
        UploadTaskAdapter adapter = new UploadTaskAdapter(activity, this);
        adapter.setExtraClickListener(this);
        return adapter;
    }

    /**
     * 获取“上传失败”Uri
     *
     * @param userId 此处代表用户的bduss
     * @return 存放“上传失败”子页数据的Uri
     */
    @Override
    public Uri getFailedTaskUri(final String userId) {
        return TransferContract.UploadTasks.buildFailedUri(userId);
    }

    /**
     * 创建上传队列Fragment
     *
     * @return TransferListFragment
     */
    public static TransferListFragment createTransferListFragment() {
        return new UploadListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is invalidated after the base class resumes, so it redraws on return and rows
        // show their current state.
        mTransferList.invalidate();
        sendBackUpShow();
    }

    /**
     * 获取“上传完成”Uri
     *
     * @param userId 此处代表用户的bduss
     * @return 存放“上传完成”子页数据的Uri
     */
    @Override
    public Uri getFinishedTaskUri(String userId) {
        return TransferContract.UploadTasks.buildFinishedUri(userId, true);
    }

    /**
     * 获取队列页公共的Uri
     *
     * @return 存放队列页公共的Uri
     */
    @Override
    public Uri getUri() {
        // Unlike the other URI getters, this one takes no userId and reads the bduss from
        // AccountUtils itself, so it follows whichever account is signed in when it is called.
        return TransferContract.UploadTasks.buildUserUri(AccountUtils.getInstance().getBduss());
    }

    /**
     * 获取任务类型
     *
     * @return 上传任务类型
     */
    @Override
    public int getType() {
        // Returns the fixed type code 7. This is separate from mType, which the constructor sets
        // to 1.
        return 7;
    }

    /**
     * 从传输列表中获取一条正在上传的数据时需要查询的字段名称
     *
     * @return 队列页"正在上传"单条任务查询的字段列表
     */
    @Override
    public String[] getProjection() {
        // Only local_url, transmitter_type and remote_url are requested for a single processing
        // upload, so a cursor built from this projection holds no other columns.
        return new String[] {
            "local_url",
            "transmitter_type",
            "remote_url"
        };
    }

    /**
     * 获取“正在上传”Uri
     *
     * @param userId 此处代表用户的bduss
     * @return 存放“正在上传”子页数据的Uri
     */
    @Override
    public Uri getProcessingTaskUri(final String userId) {
        return TransferContract.UploadTasks.buildDefaultProcessingUri(userId);
    }

    /**
     * 获取传输列表需要查询的字段名称
     *
     * @return 传输列表需要查询的字段名字
     */
    @Override
    public String[] getTaskProjection() {
        return TransferContract.Tasks.CommonQuery.PROJECTION;
    }

    /**
     * 获取正在上传任务需要查询的字段名称
     *
     * @return 正在上传任务查询的字段列表
     */
    @Override
    public String[] getProcessingTaskProjection() {
        return TransferContract.UploadTasks.ProcessingQuery.PROJECTION;
    }

    /**
     * 获取上传失败任务需要查询的字段名称
     *
     * @return 上传失败任务查询的字段列表
     */
    @Override
    public String[] getFailedTaskProjection() {
        return TransferContract.UploadTasks.FailedQuery.PROJECTION;
    }

    /**
     * 获取上传完成任务需要查询的字段名称
     *
     * @return 上传完成任务查询的字段列表
     */
    @Override
    public String[] getFinishedTaskProjection() {
        return TransferContract.UploadTasks.FinishedQuery.PROJECTION;
    }

    /**
     * 获取来源传输类型
     *
     * @return 此处返回0
     */
    @Override
    public int getTransferSourceType() {
        return 0;
    }

    @Override
    public void showListView() {
        // While mIsInitViewState is set, this returns before anything changes. The empty-view text
        // and the base-class display are both left as they are until that flag clears.
        if (mIsInitViewState) {
            return;
        }
        // The upload-specific empty message is set before delegating, so it is already in place
        // whatever the base class then shows.
        mEmptyView.setLoadNoData(R.string.transfer_upload_list_empty);
        super.showListView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_list_upload;
    }

    @Override
    public int getListViewId() {
        return R.id.upload_task_list_view;
    }

    /**
     * 上传通知正在显示时将其消除
     */
    @Override
    public void clearStatusBar() {
        // Notification 1005 is cancelled only while NotificationUtil reports an upload in
        // progress; otherwise the status bar is left untouched.
        if (NotificationUtil.isUploadOngoing()) {
            NotificationUtil.cancelNotification(getContext(), 1005);
        }
    }

    @Override
    public int operateTask(final int opertype) {
        final IUploadTaskManager service = (IUploadTaskManager) getService("upload_service");
        // Each handled code maps to one call on the upload task manager. Unknown codes do nothing,
        // and the code passed in is returned unchanged in every case.
        switch (opertype) {
            case 100:
                // Code 100 removes the tasks whose ids getTaskIds returns for LOADER_FINISHED, the
                // finished-task loader.
                service.removeTasks(getTaskIds(LOADER_FINISHED), false);
                break;
            case 101:
                service.removeTasksById();
                break;
            case 102:
                service.pauseAll();
                break;
            case 105:
                // Code 105 removes only the rows checked in the adapter currently shown, with the
                // same false flag as code 100.
                service.removeTasks(getCurrentShowTaskAdapter().getCheckedList(),false);
                break;
            default:
                break;
        }

        return opertype;
    }

    @Override
    public boolean isEmpty(){
        final TransferTaskAdapter transferTaskAdapter = (TransferTaskAdapter) mTransferList.getExpandableListAdapter();
        // The adapter is cast to TransferTaskAdapter. The page counts as empty only when
        // getAllItemSize, the total over all groups, is zero.
        return transferTaskAdapter.getAllItemSize() == 0 ? true : false;
    }

    @Override
    public void onPrivilegeDisable(byte privilege) {
        // The single disabled privilege is wrapped in a set because showUploadGuide takes a set of
        // privilege types.
        HashSet<Byte> privilegeTypeList = new HashSet<Byte>();
        privilegeTypeList.add(privilege);

        PrivilegeChangedGuideHelper helper = new PrivilegeChangedGuideHelper();
        helper.showUploadGuide(privilegeTypeList, false, new IPrivilegeChangedGuideCallback() {
            @Override
            public void onShowGuide(HashSet<Byte> privilegeTypeList) {
                // The callback may run after the fragment has left its activity, or while that
                // activity is finishing. In either case no dialog activity is started.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Here this is the anonymous callback, which is handed on to the dialog activity.
                // Its onGuideFinish ignores the result.
                PrivilegeChangedGuideActivity.startUploadDialogActivity(getActivity(), privilegeTypeList, this);
            }

            @Override
            public void onGuideFinish(int type) {

            }
        });
    }

    @Override
    public void onSecurityScanViewClick() {
        // 上传列表不处理安全扫描点击
    }

    private void sendBackUpShow() {
    }

    @Override
    public void reportShowBindSingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_bind_singkil_tip_up_transmitter");
    }

    @Override
    public void reportShowBuySingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_buy_singkil_tip_up_transmitter");
    }

    @Override
    public void onSingKilTipBtnClick(int type) {
        super.onSingKilTipBtnClick(type);

        // Only types 2 and 3 choose a source code and an event. For example, type 3 gives source
        // 27 and click_ok_buy_singkil_tip_up_transmitter. Any other type keeps source 0 and logs
        // nothing, but BindSingkilActivity is still started.
        int singkilFrom = 0;
        String statisticsLog = "";
        if (type == 2) { // 绑定提示
            singkilFrom = 22;
            statisticsLog = "click_ok_bind_singkil_tip_up_transmitter";
        } else if (type == 3) { // 购买提示
            singkilFrom = 27;
            statisticsLog = "click_ok_buy_singkil_tip_up_transmitter";
        }

        BindSingkilActivity.startBindSingkilActivity(getActivity(), 60,
            singkilFrom);
        if (!TextUtils.isEmpty(statisticsLog)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticsLog);
        }
    }

    @Override
    public void onSingKilTipCloseClick(int type) {
        super.onSingKilTipCloseClick(type);

        // This uses the same type mapping as onSingKilTipBtnClick, but for close events only.
        // Types other than 2 and 3 leave the string empty, so nothing is logged.
        String statisticsLog = "";
        if (type == 2) { // 绑定提示
            statisticsLog = "click_close_bind_singkil_tip_up_transmitter";
        } else if (type == 3) { // 购买提示
            statisticsLog = "click_close_buy_singkil_tip_up_transmitter";
        }

        if (!TextUtils.isEmpty(statisticsLog)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticsLog);
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        // Clicks on the left text-and-icon layout and on the right text never reach super.onClick.
        // The left one logs auto_backup_tip_click only when the current adapter is an
        // UploadTaskAdapter. Every other id goes to the base class.
        if(viewId == R.id.left_text_and_icon_layout){
            if(getCurrentShowTaskAdapter() instanceof UploadTaskAdapter
                ) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("auto_backup_tip_click");
            }
        } else if (viewId == R.id.transfer_right_text) {
            if (getCurrentShowTaskAdapter() instanceof UploadTaskAdapter) {

            }
        }else{
            super.onClick(v);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The base class handles the cursor first. The title bar is then refreshed only when the
        // host is a TransferListTabActivity whose current fragment is an upload list, so a load
        // that finishes on a hidden tab leaves the title alone.
        super.onLoadFinished(loader, cursor);

        FragmentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, and a load can finish after that
        // happens.
        if (activity == null) {
            return;
        }
        if (activity instanceof TransferListTabActivity) {
            if (((TransferListTabActivity) activity).getCurrentFragment() instanceof UploadListFragment) {
                refreshTittleBar();
            }
        }
    }

    /**
     * The class is static and holds the fragment only through a WeakReference, so a queued message
     * does not keep a destroyed fragment in memory.
     */
    private static class NoNetHandler extends Handler {

        public WeakReference<UploadListFragment> mWeakReference;

        public NoNetHandler(UploadListFragment fragment) {
            mWeakReference = new WeakReference<UploadListFragment>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            UploadListFragment fragment = mWeakReference.get();
            // 5015：无网络消息
            if (fragment != null && !fragment.isDestroying() && msg.what == 5015) {
                fragment.onNoNet();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops HandlerBroadcaster from delivering further messages to this
        // fragment after it is destroyed.
        if (mNoNetHandler != null) {
            HandlerBroadcaster.removeHandler(mNoNetHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any handler left from an earlier view creation is removed before a new one is
        // registered. Repeated onCreateView calls therefore leave only one handler of this
        // fragment registered.
        if (mNoNetHandler != null) {
            HandlerBroadcaster.removeHandler(mNoNetHandler);
        }
        mNoNetHandler = new NoNetHandler(this);
        HandlerBroadcaster.addHandler(mNoNetHandler);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onNoNet() {
        final TransferTaskAdapter transferTaskAdapter = getCurrentShowTaskAdapter();
        // The redraw happens only when the current adapter is an UploadTaskAdapter; a null adapter
        // or any other adapter type is left untouched.
        if (transferTaskAdapter != null && transferTaskAdapter instanceof UploadTaskAdapter) {
            transferTaskAdapter.notifyDataSetChanged();
        }
    }

}
