/*
 * Binds download-task rows and group headers for the transfer list from cursor rows, with one bind
 * method per task state: running, paused, failed and finished. Each of the running, paused and
 * failed binders stores the task id and a state number as tags on the row's button and makes this
 * adapter its click listener. onClick reads those tags back to pause a task in the background,
 * resume a paused one, or retry a failed one, the last two behind an optional mobile-data flow
 * alert. The ids of bound running tasks go into mRunningTasks, which the resume path checks
 * against a thread-count limit. A lifecycle observer re-arms a flag so that the speed-up statistic
 * is sent once per resume of the screen.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.AlertTextConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.MemoryConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileViews;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.bralatec.themeskin.utils.ThemeResources;

import java.util.ArrayList;
import java.util.Arrays;

public class DownloadTaskAdapter extends TransferTaskAdapter {
    public static Interceptable $ic;
    public static final String TAG = "DownloadTaskAdapter";
    /**
     * One-shot guard for the acceleration display statistic in bindRunningView: cleared after the
     * first send, set again on ON_RESUME and cleared on ON_STOP by onLifecycleStateChanged.
     */
    public boolean needStaticsSVIPDisplay = true;
    /**
     * Every pause and resume issued by onClick and the two process methods goes through this
     * manager.
     */
    public IDownloadTaskManager mDownloadTaskManager = TransferServiceFactory.createDownloadTaskManager();
    /**
     * Only asked isInitOk in bindChildView to decide whether the P2P icon may show.
     */
    public P2PManager mP2PManager = new P2PManager();

    /**
     * Read in bindGroupView; its showAlert flag and alertText decide the red header text.
     */
    public AlertTextConfig mConfigAlertText = new AlertTextConfig(ServerConfigKey.getKey(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
    /**
     * Field initializers run after the superclass constructor returns, so this reads mActivity as
     * that constructor left it.
     */
    public Drawable mPurchasePrivilegeDrawable =
            mActivity.getResources().getDrawable(R.drawable.business_platform_icon_speed);
    public Drawable mVipDrawable = null;
    /**
     * Text color used with mPurchasePrivilegeDrawable on the header's right text.
     */
    public int mPurchasePrivilegeColor;

    /**
     * Passes the failed, downloading and complete title string ids to the superclass in that
     * order, then prepares the drawables and color used by bindGroupView.
     */
    public DownloadTaskAdapter(Activity activity, ITransferListView itransferview) {
        super(activity, new int[] {
                R.string.download_failed, R.string.downloading, R.string.download_complete }, itransferview);
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
        // set to the drawable's minimum size here once rather than on every bind.
        this.mPurchasePrivilegeDrawable.setBounds(0, 0, this.mPurchasePrivilegeDrawable.getMinimumWidth(),
                this.mPurchasePrivilegeDrawable.getMinimumHeight());

        this.mVipDrawable = mActivity.getResources().getDrawable(R.drawable.transfer_icon_speed);
        this.mVipDrawable.setBounds(0, 0, this.mVipDrawable.getMinimumWidth(), this.mVipDrawable.getMinimumHeight());

        mPurchasePrivilegeColor = mActivity.getResources().getColor(R.color.business_platform_blue);

        // Only a BaseActivity gets the lifecycle observer; for any other activity
        // needStaticsSVIPDisplay starts true and is never re-armed or cleared by lifecycle events.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getLifecycle().addObserver(new DownloadTaskAdapterLifecycleObserver(this));
        }
    }

    @Override
    public void bindGroupView(View convertView, int groupPosition) {
        super.bindGroupView(convertView, groupPosition);
        TextView rightText = (TextView) convertView.findViewById(R.id.right_text);

        rightText.setVisibility(View.GONE);
        if (109 == (int) getGroupId(groupPosition)) {
            if (AccountUtils.getInstance().shouldShowAlertText()) {
                if (mConfigAlertText.showAlert) {
                    // The alert clears any compound drawable, which a recycled header may still
                    // hold from the purchased branch.
                    rightText.setTextColor(NetDiskApplication.getInstance().getResources().getColor(R.color.red));
                    rightText.setText(mConfigAlertText.alertText);
                    rightText.setCompoundDrawables(null, null, null, null);
                    rightText.setVisibility(View.VISIBLE);
                }
            } else if (AccountPrivilegeManager.isSVip()) {
                rightText.setVisibility(View.GONE);
            } else if (mIsPurchased) {
                rightText.setCompoundDrawables(mPurchasePrivilegeDrawable, null, null, null);
                rightText.setTextColor(mPurchasePrivilegeColor);
                rightText.setText(R.string.download_list_privilege_tip);
                rightText.setVisibility(View.GONE);

            }
        }

    }

    private static final String thriteryParty = "3";

    @Override
    public void bindRunningView(final Context context, Cursor c, ViewHolder holder) {
        final int index_type = 3;
        final int index_server_path = 1;
        final int index_net_rate = 7;

        int id = c.getInt(c.getColumnIndex("_id"));
        final int state = 104;
        // Records the id on every bind. onProcessPausedTask counts these entries against the
        // download thread limit.
        mRunningTasks.add(id);
        final long finish = c.getLong(4);
        final long total = c.getLong(5);
        long speed = 0;
        int percent = 0;
        // Percent is floored so that a started task never shows 0 in the running view. Example:
        // finish 1 of total 1000 gives 100 / 1000 = 0, raised to 1; finish 500 of 1000 gives 50.
        // If either value is 0, percent stays 0.
        if (finish > 0 && total > 0) {
            percent = (int) ((finish * 100) / total);
            if (percent <= 0) {
                percent = 1;
            }
        }
        int currentState = c.getInt(8);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.btnBox.setVisibility(View.VISIBLE);
        holder.btnSrc.setImageResource(R.drawable.svg_s_pause_8_8, 8, 8);
        holder.desc.setVisibility(View.VISIBLE);

        // Transmitter type "3" in state 5 shows a waiting-for-transcoding text with the percent.
        // The progress bar is held at 0, the status line is hidden, and speed stays 0 because the
        // rate column is not read.
        if (thriteryParty.equals(c.getString(index_type)) && 5 == currentState) {
            holder.progressBar.setProgress(0);
            holder.statusText.setVisibility(View.GONE);
            holder.desc.setText(context.getString(R.string.wait_server_transcoding_m3u8) + " " + percent + "%");
            DebugLog.d(TAG, "转码");
        } else {
            speed = c.getLong(index_net_rate);
            holder.progressBar.setProgress(percent);
            holder.statusText.setVisibility(View.VISIBLE);
            {
                String srvPath = c.getString(index_server_path);
                // A WP document shows a fixed downloading text in place of the size-and-rate
                // description from formatDesc.
                if (WpFileUtils.isWpDocument(srvPath)) {
                    holder.desc.setText(R.string.transferlist_item_downloading);
                } else {
                    holder.desc.setText(formatDesc(context, finish, total, speed));
                }
            }
            // With full speed on, the accelerated line needs a stored basic speed above 0.
            // Otherwise the plain rate text is used, the same as when full speed is off.
            if (speed > 0) {
                if (!mIsFullSpeed) {
                    holder.statusText
                    .setText(context.getString(R.string.transferlist_item_state, FormatUtil
                            .formatSizeLocalized(context, speed)));
                } else {
                    // 要显示加速情况：
                    int basicSpeed = GlobalConfig.getInstance().getInt("key_basic_speed", 0);
                    DebugLog.d(TAG, "basicSpeed=》" + basicSpeed);
                    if (basicSpeed > 0) {
                        String html = context.getString(R.string.transferlist_item_svip_state,
                                FormatUtil.formatSizeLocalized(context, speed),
                                formatSVIPSpeed(context, speed, basicSpeed));
                        holder.statusText.setText(Html.fromHtml(html));
                        // The statistic is sent on the first accelerated bind only, until
                        // onLifecycleStateChanged sets the flag again.
                        if (needStaticsSVIPDisplay) {
                            needStaticsSVIPDisplay = false;
                            UBCStatistics.onEventStatistics("2485",
                                    "translist", "display", "",
                                    "acceleration", "");
                        }
                    } else {
                        holder.statusText.setText(context.getString(R.string.transferlist_item_state,
                                FormatUtil.formatSizeLocalized(context, speed)));
                    }
                }
            } else {
                // Clears the text when the rate is 0, so a recycled row does not keep a previous
                // task's rate.
                holder.statusText.setText(null);
            }
        }

        holder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(id));
        holder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(state));
        holder.btnBox.setOnClickListener(this);

    }

    @Override
    public void bindPauseView(final Context context, Cursor c, TransferTaskAdapter.ViewHolder holder) {
        final long finish = c.getLong(c.getColumnIndex("offset_size"));
        final long total = c.getLong(c.getColumnIndex("size"));
        final long speed = c.getLong(c.getColumnIndex("rate"));
        String transmitterType;
        int percent;
        // A total of 0 gives 0%. Unlike the running view there is no floor at 1, so 1 of 1000
        // bytes shows 0%.
        if (0 == total) {
            percent = 0;
        } else {
            percent = (int) ((finish * 100) / total);
        }
        transmitterType = c.getString(3);
        int currentState = c.getInt(8);
        if (thriteryParty.equals(transmitterType) && 5 == currentState) {
            holder.progressBar.setProgress(0);
            holder.btnSrc.setImageResource(R.drawable.svg_s_download_13_13, 13, 13);
            holder.statusText.setVisibility(View.GONE);
            holder.desc.setText(context.getString(R.string.wait_server_transcoding_m3u8) + " " + percent + "%");
        } else {
            holder.progressBar.setProgress(percent);
            holder.btnSrc.setImageResource(R.drawable.svg_s_download_13_13, 13, 13);
            holder.desc.setText(formatDesc(context, finish, total, speed));
            holder.statusText.setVisibility(View.VISIBLE);
            // The status shows the pause text from getStatusTextRes, not a rate.
            holder.statusText.setText(getStatusTextRes());
        }

        {
            String srvPath = c.getString(1);
            // Runs after both branches have set desc, so it acts on the text just written,
            // including the transcoding text.
            WpFileViews.setSpecialFileSizeGone(holder.desc, srvPath);
        }

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.btnBox.setVisibility(View.VISIBLE);
        int id = c.getInt(c.getColumnIndex("_id"));
        holder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(id));
        int state = 105;
        holder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(state));
        holder.btnBox.setOnClickListener(this);

    }

    @Override
    public void bindFailedView(Context context, Cursor c, ViewHolder holder) {
        holder.desc.setVisibility(View.VISIBLE);
        holder.desc.setTextColor(ThemeResources.getColor(R.color.ui_color_gc38));
        int errno = c.getInt(3);
        // Error 3 maps to the no-SD-card-space text in getTextFromErrno, and each bind of such a
        // row also logs this event.
        if (3 == errno) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("no_sdcard_space");
        }
        String desc = getTextFromErrno(errno, c.getString(5));
        holder.desc.setText(desc);
        holder.btnSrc.setImageResource(R.drawable.svg_s_retry_13_13, 13, 13);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressAnimation.setVisibility(View.GONE);
        int id = c.getInt(c.getColumnIndex("_id"));
        holder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(id));
        int state = 106;
        holder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(state));
        holder.btnBox.setVisibility(View.VISIBLE);
        holder.btnBox.setOnClickListener(this);

    }

    @SuppressWarnings("ConstantConditions")
    public String getTextFromErrno(int errno, String notice) {
        int resid = R.string.download_failed_normal;
        String result = "";
        switch (errno) {
        case 1:
            resid = R.string.remote_file_not_found;
            break;
        case 3:
            resid = R.string.download_failed_no_sdcard_space;
            break;
        case 4:
            resid = R.string.share_already_cancelled;
            break;
        case 6:
            resid = R.string.file_is_illegal;
            break;
        case 7:
            resid = R.string.download_fail_remote_file_has_change;
            break;
        case 8:
            resid = R.string.remote_file_imperfect;
            break;
        case 9:
            if (!TextUtils.isEmpty(notice)) {
                result = notice;
            }
            break;
        case 10:
            resid = R.string.file_transfer_fail;
            break;
        case 11:
            resid = R.string.download_fail_network_abnormal;
            break;
        case 12:
            resid = R.string.download_fail_file_illegal;
            break;
        case 13:
        case 18:
            resid = R.string.download_fail_relogin;
            break;
        case 14:
            resid = R.string.download_fail_task_not_exist;
            break;
        case 15:
        case 17:
            resid = R.string.download_fail_clear_and_try;
            break;
        case 16:
            resid = R.string.download_fail_file_system_error;
            break;
        case 19:
            resid = R.string.download_fail_streaming_convert_failed;
            break;
        case 20:
            resid = R.string.download_fail_streaming_duration_too_long;
            break;
        case 21:
            resid = R.string.download_fail_streaming_ts_clean_up;
            break;
        case 22:
            resid = R.string.download_fail_streaming_video_not_support;
            break;
        case 23:
            resid = R.string.download_fail_streaming_code_rate_not_support;
            break;
        case 24:
            resid = R.string.download_fail_streaming_file_not_video;
            break;
        case 25:
            resid = R.string.download_fail_streaming_other_error;
            break;
        case 26:
            resid = R.string.download_fail_pcs_operate_not_allowed;
            break;
        case 27:
            resid = R.string.download_fail_pcs_param_error;
            break;
        case 28:
            resid = R.string.download_fail_pcs_format_not_support;
            break;
        case 29:
            resid = R.string.download_fail_pcs_sign_error;
            break;
        case 30:
            resid = R.string.download_fail_streaming_api_param_error;
            break;
        case 31:
            resid = R.string.download_fail_streaming_api_safebox_stoken_invalid;
            break;
        case 32:
            resid = R.string.download_fail_streaming_api_advertisment;
            break;
        case 33:
            resid = R.string.download_fail_streaming_play_no_authority;
            break;
        case 34:
            resid = R.string.download_fail_streaming_server_internal_error;
            break;
        case 35:
            resid = R.string.download_fail_streaming_no_fsid;
            break;
        case 36:
            resid = R.string.download_fail_streaming_file_not_exist;
            break;
        case 37:
            resid = R.string.download_fail_streaming_user_no_permission;
            break;
        case 38:
            resid = R.string.download_fail_streaming_pcs_return_406;
            break;
        case 39:
            resid = R.string.download_fail_streaming_mbox_group_not_exist;
            break;
        case 40:
            resid = R.string.download_fail_streaming_mbox_user_not_in_group;
            break;
        case 41:
            resid = R.string.download_fail_streaming_mbox_share_not_exist;
            break;
        case 42:
            resid = R.string.download_fail_streaming_mbox_share_user_no_permission;
            break;
        case 43:
            resid = R.string.download_fail_streaming_pcs_frequency_error;
            break;
        case 44:
            resid = R.string.download_fail_streaming_query_timeout;
            break;
        case 45:
            resid = R.string.download_fail_streaming_query_error_data;
            break;
        case 46:
            resid = R.string.download_fail_pcs_hit_concurrent_too_many;
            break;
        case 47:
            resid = R.string.download_fail_gateway_passport_error;
            break;
        case 48:
            resid = R.string.download_fail_gateway_rand_param_error;
            break;
        case 49:
            resid = R.string.download_fail_share_file_no_dlink_info;
            break;
        case 50:
        case 51:
            if (!TextUtils.isEmpty(notice)) {
                result = notice;
            }
            break;
        default:
            resid = R.string.download_failed_normal;
            break;
        }
        // An empty result means no notice was taken, so the chosen resource is loaded through the
        // application context.
        if (TextUtils.isEmpty(result)) {
            result = NetDiskApplication.getNetdiskApplication().getString(resid);
        }
        return result;
    }

    @Override
    public int getStatusTextRes() {
        // bindPauseView shows this as the paused row's status text.
        return R.string.download_pause;
    }

    @Override
    public int getIcon(String filePath, String fileName, String transmitterType, String serverPath) {
        // Transmitter type "3" gets the video icon whatever its path; other tasks pick a list icon
        // from the server path.
        if (thriteryParty.equals(transmitterType) || FileType.getType(serverPath, false) == FileType.VIDEO) {
            return R.drawable.icon_list_videofile;
        } else {
            return FileType.getListDrawableId(serverPath);
        }
    }

    @Override
    public void displayImage(int fileCategory, RoundedImageView localImage, String toShowName,
            String localPath, String serverPath, String taskID) {
        if (1 == fileCategory && !FileType.isLivp(toShowName)) {
            ImageLoader.getInstance().displayLocalImage(localPath,
                            localImage,
                            R.drawable.icon_list_image,
                            R.drawable.icon_list_image,
                            R.drawable.icon_list_image, null);
        } else if (!TextUtils.isEmpty(serverPath) && serverPath.startsWith("/")) {
            ImageLoader.getInstance().displayThumbnail(serverPath,
                            R.drawable.icon_list_large_image_no_shadow,
                            R.drawable.icon_list_large_image_no_shadow,
                            R.drawable.icon_list_large_image_no_shadow, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, localImage, null);
        } else {
            ImageLoader.getInstance().displayDrawable(getIcon(serverPath, localPath, taskID, toShowName), localImage);
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_box) {
            if (mActivity != null) {
                if (new PermissionPresenter(mActivity).showPermissionDialog(IPermission.DOWNLOAD_PERMISSIONS, 11)) {
                    return;
                }
            }

            // Both tags are set by the bind methods above; unboxing assumes the clicked button was
            // bound by one of them.
            final int taskId = (Integer) v.getTag(R.id.TAG_ID);
            final int state = (Integer) v.getTag(R.id.TAG_STATE);
            switch (state) {

            case 100:
            case 104:
                ArrayList<Integer> list = new ArrayList<>();
                list.add(taskId);
                // The preview cancel is sent with a one-element id list before the pause is
                // queued.
                TransferUtil.sendCancelSamePreviewTasks(list);

                // pauseTask is run from doInBackground rather than in the click handler;
                // onPostExecute does nothing beyond the superclass call.
                new CompatAsyncTask<Void, Void, Void>() {

                    @Override
                    public Void doInBackground(Void... params) {
                        mDownloadTaskManager.pauseTask(taskId);
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void result) {
                        super.onPostExecute(result);
                    }
                }.execute();

                break;
            case 106:
                onProcessFailedTask(taskId);
                break;

            case 105:
                onProcessPausedTask(taskId);
                break;

            default:
                break;
            }

        }
    }

    /**
     * Resumes a paused task, asking first through the flow alert only when the task can start now.
     * If mRunningTasks already holds at least the thread limit, or external storage is not
     * mounted, it resumes at once without a dialog and without recording the id.
     */
    private void onProcessPausedTask(final int taskId) {
        //获取下载可开启的线程数
        NetworkVerifier.reset();
        // The limit defaults to 2. Example: with 2 recorded running ids, a third resume skips the
        // dialog.
        int maxNum = (Integer) MemoryConfig.getInstance().get(
                "key_download_task_thread_count", 2);
        if (mRunningTasks.size() >= maxNum || !DeviceStorageUtils.isExternalStorageMounted()) {
            mDownloadTaskManager.resumeTask(taskId);
        } else {
            DialogCtrListener listener = new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    // The id is recorded only once resumeTask has been issued; Cancel leaves both
                    // the task and mRunningTasks unchanged.
                    mDownloadTaskManager.resumeTask(taskId);
                    mRunningTasks.add(taskId);
                }

                @Override
                public void onCancelBtnClick() {
                }
            };
            if (FlowAlertDialogManager.getInstance().shouldShowAlert()) {
                FlowAlertDialogManager.getInstance().showDownloadAlertDialog(listener);
            } else {

                mDownloadTaskManager.resumeTask(taskId);
                mRunningTasks.add(taskId);
            }
        }

    }

    private void onProcessFailedTask(final int taskId) {
        // The failed task is passed to resumeTask only after the flow alert is confirmed, or
        // at once when no alert is needed. Cancel leaves it as is.
        DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                mDownloadTaskManager.resumeTask(taskId);
            }

            @Override
            public void onCancelBtnClick() {

            }
        };
        if (FlowAlertDialogManager.getInstance().shouldShowAlert()) {
            FlowAlertDialogManager.getInstance().showDownloadAlertDialog(listener);
        } else {
            mDownloadTaskManager.resumeTask(taskId);
        }
    }

    @Override
    public void bindFinishedView(final Context context, Cursor c, ViewHolder holder) {
        final String downloadedFilePath = c.getString(c.getColumnIndex("local_url"));

        holder.desc.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressAnimation.setVisibility(View.GONE);

        long size = c.getLong(3);
        long finished_time = c.getLong(4);
        holder.desc.setText(FormatUtil.formatSizeLocalized(context, size) + " "
                + DateUtil.formatDateTimeSeconds(finished_time));
    }

    @Override
    public TransferTaskAdapter.ViewHolder bindChildView(View view, int groupPosition, Cursor cursor) {
        super.bindChildView(view, groupPosition, cursor);
        int transmitterTypeIndex = cursor.getColumnIndex("transmitter_type");
        String transmitterType = transmitterTypeIndex >= 0 ? cursor.getString(transmitterTypeIndex) : null;
        final String file = getTaskName(cursor.getString(cursor.getColumnIndex("local_url")), transmitterType);
        ViewHolder holder = (ViewHolder) view.getTag();
        // Third-party tasks get the green low-quality badge, and other video files the blue
        // original-quality badge. Every other row hides the badge so recycled rows drop it.
        if (thriteryParty.equals(transmitterType)) {
            showVideoType(holder.videoType, true);
        } else if (FileType.getType(file, false) == FileType.VIDEO) {
            showVideoType(holder.videoType, false);
        } else {
            holder.videoType.setVisibility(View.GONE);
        }

        // 更新添加显示p2p图标
        int type = getChildType(groupPosition, cursor.getPosition());
        boolean showTaskIcon = false;

        // The P2P icon needs child type 2, an is_p2p_task column equal to 1, and an initialized
        // P2P manager. It is set to GONE in every other case so a recycled row loses it.
        if (type == 2) {

            int idx = cursor.getColumnIndex("is_p2p_task");
            if (idx >= 0 && 1 == cursor.getInt(idx) && mP2PManager.isInitOk()) {
                showTaskIcon = true;
            }
        }
        view.findViewById(R.id.task_icon).setVisibility(showTaskIcon ? View.VISIBLE : View.GONE);

        return holder;
    }

    /**
     * The flag chooses between the low-quality text with green color and background, and the
     * original-quality text with blue color and background.
     */
    private void showVideoType(TextView videoType, boolean isHollywoodVersion) {
        videoType.setVisibility(View.VISIBLE);
        int textId;
        int textColor;
        int draw;
        if (isHollywoodVersion) {
            textId = R.string.low_quality;
            textColor = R.color.green11;
            draw = R.drawable.transfer_video_type_green_bg;
        } else {
            textId = R.string.origin_quality;
            textColor = R.color.light_blue;
            draw = R.drawable.transfer_video_type_blue_bg;
        }
        videoType.setText(textId);
        videoType.setTextColor(NetDiskApplication.getNetdiskApplication().getResources().getColor(textColor));
        videoType.setBackground(NetDiskApplication.getNetdiskApplication().getResources()
                .getDrawable(draw));
    }

    /**
     * 是否显示扫描View
     */
    private boolean isShowScanView(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean needScan = false;
        if (SystemLimitConfig.getInstance().isStartSecurityApp) {
            String extensionName = PathUtils.getExtensionWithDot(filePath);
            String extensionSupportMap[] = SystemLimitConfig.getInstance().arrayScanFileSuffix;
            if (null != extensionSupportMap && Arrays.asList(extensionSupportMap).contains(extensionName)) {
                needScan = true;
            }
        }
        return needScan;
    }


    private String formatSVIPSpeed(Context context, long speed, long basicSpeed) {
        // Subtracts a random 90% to 100% of the basic speed, since Math.random is in [0, 1).
        // Example: speed 1000 and basic 500 subtract 450 to just under 500, leaving about 500 to
        // 550. A basic speed of 2000 would go negative and is clamped to 0.
        long vipSpeed = (long) (speed - basicSpeed * (0.9 + Math.random() * 0.1));
        if (vipSpeed <= 0) {
            vipSpeed = 0;
        }
        return FormatUtil.formatSizeLocalized(context, vipSpeed);
    }

    /** The screen's lifecycle, as DownloadTaskAdapterLifecycleObserver hands it on. */
    public void onLifecycleStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every other event leaves the flag as it is, so between ON_STOP and the next ON_RESUME no
        // acceleration statistic is sent.
        switch (event) {
        case ON_RESUME:
            needStaticsSVIPDisplay = true;
            break;
        case ON_STOP:
            needStaticsSVIPDisplay = false;
            break;
        default:
            break;
        }
    }
}
