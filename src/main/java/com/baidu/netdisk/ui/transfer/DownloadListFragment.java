/*
 * Supplies the download tab of the transfer list: it gives the shared TransferListFragment base
 * the download-specific layout, adapter, content URIs and projections. It sends batch actions from
 * the edit toolbox to the task manager fetched as "download_service". Probation results are pushed
 * into the current adapter and into an activity-scoped TransferListTopViewModel. The
 * ProbationaryPresenter is created in onActivityCreated and used without a null check in onDestroy
 * and onActivityResult, so those callbacks depend on onActivityCreated having run first.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView;
import com.baidu.netdisk.util.NotificationUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 下载列表fragment
 */
public class DownloadListFragment extends TransferListFragment implements IProbationView{
    /**
     * Written into mType by the constructor, so the base class sees the download type from
     * construction on.
     */
    public static final int DOWNLOAD_FRAGMENT_TYPE = 2;
    public static final String TAG = "DownloadListFragment";

    /**
     * Obtained from the host activity's ViewModelProvider, so every caller using the same activity
     * shares one instance; it stays null if no activity was attached in onActivityCreated, which
     * is why the probation callbacks check it.
     */
    public TransferListTopViewModel mTopViewModel;
    /**
     * Created with this fragment as its view in onActivityCreated; onDestroy and onActivityResult
     * use it without a null check.
     */
    public ProbationaryPresenter mProbationaryPresenter;

    public DownloadListFragment() {
        super();
        mType = DOWNLOAD_FRAGMENT_TYPE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after super so the base fragment's own setup is done before the presenter exists.
        mProbationaryPresenter = new ProbationaryPresenter(this);
        FragmentActivity activity = getActivity();
        if (null != activity) {
            mTopViewModel = new ViewModelProvider(activity).get(TransferListTopViewModel.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProbationaryPresenter.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first look at every result; when it returns true the result is
        // treated as consumed and the base class never receives it.
        if(mProbationaryPresenter.onActivityResult(requestCode, resultCode, data)){
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearStatusBar() {
        // Notification 1004 is cancelled only while NotificationUtil reports a download as
        // ongoing; otherwise nothing is touched.
        if (NotificationUtil.isDownloadOngoing()) {
            NotificationUtil.cancelNotification(getContext(), 1004);
        }
    }

    @Override
    public void showListView() {
        // While the initial view state flag is set, neither the empty-list text nor the base list
        // display is applied.
        if (mIsInitViewState) {
            return;
        }
        // The empty text is set before super so the empty view already shows the download-specific
        // message when the base class displays it.
        mEmptyView.setLoadNoData(R.string.transfer_download_list_empty);
        super.showListView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_list_download;
    }

    @Override
    public TransferTaskAdapter initAdapter(Activity activity) {
        return new DownloadTaskAdapter(activity, this);
    }

    @Override
    public int getListViewId() {
        return R.id.download_task_list_view;
    }

    @Override
    public Uri getFailedTaskUri(String bduss) {
        return TransferContract.DownloadTasks.buildFailedUri(bduss);
    }

    @Override
    public Uri getFinishedTaskUri(String bduss) {
        return TransferContract.DownloadTasks.buildFinishedUri(bduss, true);
    }

    @Override
    public Uri getProcessingTaskUri(String bduss) {
        return TransferContract.DownloadTasks.buildDefaultProcessingUri(bduss);
    }

    @Override
    public String[] getProcessingTaskProjection() {
        return TransferContract.DownloadTasks.ProcessingQuery.PROJECTION;
    }

    @Override
    public String[] getFailedTaskProjection() {
        return TransferContract.DownloadTasks.FailedQuery.PROJECTION;
    }

    @Override
    public String[] getFinishedTaskProjection() {
        return TransferContract.DownloadTasks.FinishedQuery.PROJECTION;
    }

    @Override
    public String[] getTaskProjection() {
        return TransferContract.Tasks.CommonQuery.PROJECTION;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_list_page_show");
        return view;
    }

    public static TransferListFragment createTransferListFragment() {
        return new DownloadListFragment();
    }

    @Override
    public int operateTask(final int operate) {
        // The service is looked up on each call and cast, so the registered "download_service"
        // must implement IDownloadTaskManager.
        IDownloadTaskManager downloadTaskManager = (IDownloadTaskManager) getService("download_service");
        // Read before the switch, but only cases 105 and 106 use these ids.
        ArrayList<Integer> ids = getCurrentShowTaskAdapter().getCheckedList();
        switch (operate) {
            case 100:
                // 清除已完成
                TransferUtil.sendCancelPreviewTask();
                // The ids come from the finished-tasks loader, and false is passed, the opposite
                // of the true used for case 106.
                downloadTaskManager.removeTasks(getTaskIds(LOADER_FINISHED), false);
                break;
            case 101:
                // 全部暂停
                downloadTaskManager.pauseAll();
                break;
            case 102:
                // 全部删除
                downloadTaskManager.removeTasksById();
                break;
            case 105:
                // 删除选中任务
                TransferUtil.sendCancelSamePreviewTasks(getCurrentShowTaskAdapter().getCheckedList());
                downloadTaskManager.removeTasks(ids, false);
                // After the checked tasks are removed, delFiles runs against the deleted-download
                // table for the current account with these five columns; the trailing flag is true
                // here and false in case 106, the only difference in this call.
                delFiles(TransferContract.DeletedDownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss()),
                        new String[]{"_id", "local_url", "transmitter_type", "is_delete_file", "p2p_fgid"}, true);
                break;
            case 106:
                // 删除选中任务及本地文件
                TransferUtil.sendCancelSamePreviewTasks(getCurrentShowTaskAdapter().getCheckedList());
                // Same sequence as case 105, except that true is passed here, and false is passed
                // to delFiles below.
                downloadTaskManager.removeTasks(ids, true);
                delFiles(TransferContract.DeletedDownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss()),
                        new String[]{"_id", "local_url", "transmitter_type", "is_delete_file", "p2p_fgid"}, false);
                break;
            default:
                // Unknown codes do nothing, and every path returns operate unchanged, so callers
                // cannot tell handled codes from ignored ones by the return value.
                return operate;
        }
        return operate;
    }

    @Override
    public void showEditToolsBox() {
        super.showEditToolsBox();
    }

    @Override
    public void bindView() {
        super.bindView();

        TextView downloadPath = (TextView) findViewById(R.id.transfer_download_path);
        // The download-path label is filled each time the view is bound, using the current default
        // directory from StorageSettings.
        downloadPath.setText(String.format(getResources().getString(R.string.transfer_download_path),
                StorageSettings.getDefaultDirectory(getContext())));
    }

    @Override
    public void onSingKilTipBtnClick(int originType) {
        super.onSingKilTipBtnClick(originType);
        String statisticField = "";
        int singKilSource = 0;
        // Only originType 2 and 3 pick an event and a source; for example 3 yields source 28 and
        // the buy event. Any other value keeps source 0 and an empty field, so the activity still
        // starts but nothing is logged.
        if (originType == 2) {
            statisticField = "click_ok_bind_singkil_tip_dl_transmitter";
            singKilSource = 23;
        } else if (originType == 3) {
            statisticField = "click_ok_buy_singkil_tip_dl_transmitter";
            singKilSource = 28;
        }

        // Started for every originType, including unmatched ones.
        BindSingkilActivity.startBindSingkilActivity(getActivity(), 60,
                singKilSource);

        if (!TextUtils.isEmpty(statisticField)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticField);
        }
    }

    @Override
    public void onSingKilTipCloseClick(int originType) {
        super.onSingKilTipCloseClick(originType);
        String statisticField = "";
        // Unlike the button click, closing only logs; values other than 2 and 3 log nothing.
        if (originType == 2) {
            statisticField = "click_close_bind_singkil_tip_dl_transmitter";
        } else if (originType == 3) {
            statisticField = "click_close_buy_singkil_tip_dl_transmitter";
        }
        if (!TextUtils.isEmpty(statisticField)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticField);
        }
    }

    @NotNull
    @Override
    public String pageName() {
        return "translist";
    }

    @Override
    public void reportShowBindSingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_bind_singkil_tip_dl_transmitter");
    }

    @Override
    public void reportShowBuySingkilTip() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_buy_singkil_tip_dl_transmitter");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        FragmentActivity activity = getActivity();
        // The title bar is refreshed only when the tab activity's current fragment is a download
        // list, so loads finishing behind another tab leave the title alone.
        if (activity != null && ((TransferListTabActivity) activity).getCurrentFragment() instanceof DownloadListFragment) {
            refreshTittleBar();
        }
    }

    @Override
    public Uri getUri() {
        // Builds the finished-tasks URI from the bduss of the account that is current at call
        // time, read together with the three columns from getProjection.
        return TransferContract.DownloadTasks.buildFinishedUri(AccountUtils.getInstance().getBduss(), true);
    }

    @Override
    public String[] getProjection() {
        return new String[]{"local_url","transmitter_type","remote_url"};
    }

    @Override
    public void onNoProbation() {
        // Clears both adapter flags; the adapter may be null if no list is showing, and postValue
        // lets this run off the main thread.
        TransferTaskAdapter adapter = getCurrentShowTaskAdapter();
        if(adapter != null){
            adapter.setFullSpeed(false);
            adapter.setPurchasePrivilege(false);
        }
        if(mTopViewModel != null){
            mTopViewModel.isSuperior().postValue(false);
        }
    }

    @Override
    public void onProbation(boolean promotion) {
        TransferTaskAdapter adapter = getCurrentShowTaskAdapter();
        if(adapter != null){
            // Full speed is always turned on during probation, while promotion decides only the
            // purchase-privilege flag.
            adapter.setFullSpeed(true);
            adapter.setPurchasePrivilege(promotion);
        }
        if(mTopViewModel != null){
            mTopViewModel.isSuperior().postValue(true);
        }
    }

    @NotNull
    @Override
    public Fragment getFragment() {
        return this;
    }
    @NotNull
    @Override
    public DownloadProbationaryView getProbationView() {
        // Looks up the guide_layout view and casts it, so that id must belong to a
        // DownloadProbationaryView in this layout.
        DownloadProbationaryView view = (DownloadProbationaryView) findViewById(R.id.guide_layout);
        return view;
    }

    @Override
    public void onSecurityScanViewClick() {
        //do nothing
    }

    @Override
    public void onPrivilegeDisable(byte privilegeType) {
        //do nothing
    }

    @Override
    public int getTransferSourceType() {
        // Fixed value that this fragment reports as its transfer source type.
        return 1;
    }

    @Override
    public int getType() {
        // Fixed value returned for getType, separate from the DOWNLOAD_FRAGMENT_TYPE stored in
        // mType.
        return 7;
    }

}
