/*
 * Binds the rows of the upload task list to views for each transfer state (running, paused,
 * pending, failed, finished), and turns taps on a row's action button into pause, resume or retry
 * calls on a RefreshTask. Each bind method reads its row from the cursor and fills in the progress
 * bar, description and status text. It then stores the task id, a state code and the local path as
 * tags on btnBox, and onClick reads those tags back to choose the action. The inherited
 * mRunningTasks gets ids from bindRunningView and startUploadTask, and its size helps decide
 * whether a resume skips the mobile-data alert. The header of the backup group keeps its view in
 * mGroupView, so updateRightText can later change that header's right-hand text on the main
 * thread.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.config.MemoryConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.wpfile.WpFileViews;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * Upload flavour of TransferTaskAdapter: supplies upload status strings, icons and thumbnails, and
 * the click handling for each row's action button.
 */
public class UploadTaskAdapter extends TransferTaskAdapter {
    public static final String TAG = "UploadTaskAdapter";
    /**
     * USING_PHONE_LABEL and OPEN_LABEL are matched as prefixes of the backup header's right text
     * in reportBackupStatistics.
     */
    public static final String IMAGE_LABEL = "图片";
    public static final String VIDEO_LABEL = "视频";
    public static final String USING_PHONE_LABEL = "正在使用";
    public static final String OPEN_LABEL = "开启";

    public static final int STATE_FAILED = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_BACKUP = 3;

    public static final int CLICK_INTERVAL_MS = 500;
    public int mLastBoundPosition;
    public int mLastRunningPosition;
    public long mLastClickTime;

    // 备份分组的分组视图
    public View mGroupView;

    public Handler mainHandler;
    public Context mContext;

    public ViewHolder mViewHolder;

    public Runnable mPendingRunnable = new Runnable() {

        @Override
        public void run() {
            KernelLog.d(TAG, "视频压缩进度：。。。-1");
            TextView desc = mViewHolder.desc;
        }
    };

    // 外部点击事件
    public View.OnClickListener mExtraClickListener;

    public UploadTaskAdapter(Activity context, final ITransferListView view) {
        // The four status string ids are given in the same order as STATE_FAILED (0) through
        // STATE_BACKUP (3).
        super(context, new int[] { R.string.upload_failed, R.string.uploading, R.string.upload_complete, R.string.backup_describe }, view);
        mLastBoundPosition = -1;
        mLastRunningPosition = -1;
        mContext = context;

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Resumes a paused task by its "_id". The thread count comes from MemoryConfig and defaults to
     * 2. If mRunningTasks already holds that many ids, or external storage is not mounted, the
     * task is resumed at once with no alert, and its id is not added to mRunningTasks. Otherwise,
     * when FlowAlertDialogManager wants an alert, resuming and recording the id wait for the OK
     * button, and Cancel leaves the task paused. Example: with the default of 2 and two ids
     * already recorded, a third resume goes through directly.
     */
    private void startUploadTask(final int pos) {
        RefreshTask refreshTask = new RefreshTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        NetworkVerifier.reset();

        Integer uploadThreadCount = MemoryConfig.getInstance().get("key_upload_task_thread_count", 2);
        if(mRunningTasks.size() >= uploadThreadCount || !DeviceStorageUtils.isExternalStorageMounted()) {
            refreshTask.resumeTask(pos);
            return;
        }
        DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                refreshTask.resumeTask(pos);
                mRunningTasks.add(pos);
            }

            @Override
            public void onCancelBtnClick() {
            }
        };
        if (FlowAlertDialogManager.getInstance().shouldShowAlert()) {
            FlowAlertDialogManager.getInstance().showUploadAlertDialog(listener);
        } else {
            refreshTask.resumeTask(pos);
            mRunningTasks.add(pos);
        }
    }

    /**
     * Retries a failed task behind the same flow alert gate as startUploadTask, but with no
     * thread-count or storage check, and without touching mRunningTasks.
     */
    private void onProcessFailedTask(final int taskPos) {
        final RefreshTask refreshTask = new RefreshTask(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                refreshTask.resumeTask(taskPos);
            }

            @Override
            public void onCancelBtnClick() {
            }
        };
        if (FlowAlertDialogManager.getInstance().shouldShowAlert()) {
            FlowAlertDialogManager.getInstance().showUploadAlertDialog(listener);
        } else {
            refreshTask.resumeTask(taskPos);
        }
    }

    @Override
    public void bindPauseView(Context context, Cursor cursor, ViewHolder viewHolder) {
        // These columns are looked up by name, unlike the fixed indexes used by the failed,
        // finished and running binds.
        int indexColumnOffSet = cursor.getColumnIndex("offset_size");
        int indexColumnSize = cursor.getColumnIndex("size");
        int indexColumnSpeed = cursor.getColumnIndex("rate");

        final long offSet = cursor.getLong(indexColumnOffSet);
        final long size = cursor.getLong(indexColumnSize);
        long speed = cursor.getLong(indexColumnSpeed);
        // Whole-number percent; the multiplication happens in long before the cast, and a zero
        // size gives 0 instead of dividing by zero. Example: 512 of 2048 bytes gives 51200 / 2048
        // = 25.
        int progress = (size == 0) ? 0 : (int) (offSet * 100 / size);
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setProgress(progress);
        KernelLog.d(TAG,"绑定暂停view的时候，进度条可见，进度为：。。。"+viewHolder.progressBar.getProgress());

        viewHolder.btnSrc.setImageResource(R.drawable.svg_s_upload_13_13, 13, 13);
        WpFileViews.setSpecialFileSizeGone(viewHolder.desc, localUrl);
        viewHolder.desc.setText(formatDesc(context, offSet, size, speed));

        viewHolder.statusText.setVisibility(View.VISIBLE);
        viewHolder.statusText.setText(getStatusTextRes());
        viewHolder.btnBox.setVisibility(View.VISIBLE);
        viewHolder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        // State 105 sends a tap to startUploadTask after the video privilege check.
        viewHolder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(105));
        viewHolder.btnBox.setTag(R.id.TAG_LOCAL_PATH, localUrl);
        viewHolder.btnBox.setOnClickListener(this);

    }

    @Override
    public int getStatusTextRes() {
        return R.string.upload_pause;
    }

    @Override
    public int getIcon(String localUrl, String path, String title, String mimeType) {
        // Files under a safe box path get one fixed icon; every other file gets an icon from its
        // MIME type.
        return new SecondPwdInfoCatchHelper().isSafeBoxPath(localUrl) ? R.drawable.icon_list_in_safe_box : FileType.getListDrawableId(mimeType);
    }

    @Override
    public void displayImage(int transferredState, RoundedImageView roundedImageView, String localUrl, String path, String title, String mimeType) {
        // Loads the thumbnail from path, not localUrl, and passes icon_list_image for all three
        // drawable arguments.
        ImageLoader.getInstance().displayImage(path, R.drawable.icon_list_image, R.drawable.icon_list_image, R.drawable.icon_list_image, true, roundedImageView, null);
    }

    @Override
    public void onClick(View v) {
        // A new RefreshTask is built for each click, using the current account's bduss and uid.
        RefreshTask refreshTask = new RefreshTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());

        // Only the row's action button is handled; clicks from any other view fall through and do
        // nothing.
        if (v.getId() == R.id.btn_box) {

            // 缺少权限时弹出权限申请并中断
            if (mActivity != null && new PermissionPresenter(mActivity).showPermissionDialog(
                    IPermission.STORAGE_PERMISSIONS, 11)) {
                // Stops here when the storage permission dialog was shown; the user must tap again
                // once permission is granted.
                return;
            }
            // TAG_ID holds the row's "_id" value, which is what the task calls receive as their
            // position argument.
            int pos = (Integer) v.getTag(R.id.TAG_ID);

            int state = (Integer) v.getTag(R.id.TAG_STATE);
            // 104 comes from bindRunningView, 105 from bindPauseView and 106 from bindFailedView;
            // codes 100 and 104 both pause, and any other code does nothing.
            switch (state) {
                case 100:
                case 104:
                    refreshTask.pauseTask(pos);
                    break;
                case 105:
                    // A video that the account may not upload is stopped here, and the view is
                    // told instead; see checkVideoPrivilege.
                    if (checkVideoPrivilege(v)) {
                        return;
                    }
                    startUploadTask(pos);
                    break;
                case 106:
                    if (checkVideoPrivilege(v)) {
                        return;
                    }
                    onProcessFailedTask(pos);
                    break;
            }
        }
    }

    @Override
    public void bindFailedView(Context context, Cursor cursor, ViewHolder viewHolder) {
        // The failed-row binder reads fixed cursor columns: index 1 is the local path, 2 the error
        // code and 6 the remote path.
        viewHolder.progressAnimation.setVisibility(View.GONE);
        viewHolder.desc.setVisibility(View.VISIBLE);
        viewHolder.desc.setTextColor(ThemeResources.getColor(R.color.ui_color_gc38));

        int errorCode = cursor.getInt(2);
        String taskFilePath = cursor.getString(1);
        String remotePath = cursor.getString(6);
        switch (errorCode) {
            case 1:
                KernelLog.d("GGGGG","bindFailedView.....本地文件不存在");
                viewHolder.desc.setText(context.getString(R.string.source_file_not_found));
                break;

            case 5:
                // For error 5, a video shows the waiting-for-video text, and any other file shows
                // the generic message with the code.
                if (FileType.isVideo(taskFilePath)) {
                    viewHolder.desc.setText(context.getString(R.string.upload_video_waiting));
                } else {
                    viewHolder.desc.setText(context.getString(R.string.upload_failed_normal_errorcode, errorCode));
                }
                break;

            case 2:
                // A remote path under "/<share>" gets the share owner's out-of-space message,
                // ahead of the SVIP check.
                if (!TextUtils.isEmpty(remotePath) && remotePath.startsWith("/<share>")) {
                    viewHolder.desc.setText(context.getString(R.string.upload_failed_share_creator_no_storage_space));
                } else if (AccountPrivilegeManager.isSVip()) {
                    viewHolder.desc.setText(context.getString(R.string.upload_failed_no_storage_svip));
                } else {
                    viewHolder.desc.setText(context.getString(R.string.upload_failed_no_storage_normal));
                }
                // The same "/<share>" test is repeated when the user taps, to choose between a
                // plain tip dialog and the space business guide.
                viewHolder.desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(remotePath) && remotePath.startsWith("/<share>")) {
                            DialogBuilder builder = new DialogBuilder();
                            FragmentActivity top = BaseActivity.getTopAvailableActivity();
                            // The dialog is attached to the top available activity, not to
                            // mActivity, and can't be dismissed by touching outside it.
                            builder.showMessageDialog(top, top.getString(R.string.dialog_tip_fail_title),
                                    top.getString(R.string.dialog_tip_fail_share_upload_description),
                                    top.getString(R.string.dialog_tip_fail_i_know))
                                    .setCanceledOnTouchOutside(false);
                        } else {
                            if (mActivity instanceof FragmentActivity) {
                                FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
                                // ViewModelProviders.of scopes the model to the activity, so every
                                // caller in that activity gets the same BusinessGuideViewModel.
                                BusinessGuideViewModel model = ViewModelProviders.of(fragmentActivity).get(BusinessGuideViewModel.class);
                                model.showSpaceLimitBusinessGuide(fragmentActivity, "na_space_full_upload", 47,
                                        fragmentActivity.getString(R.string.business_guide_space_upload_title), null);
                            }
                        }
                    }
                });
                break;

            case 6:
                viewHolder.desc.setText(context.getString(R.string.local_file_imperfect));
                break;

            case 7:
                viewHolder.desc.setText(context.getString(R.string.server_ban_upload_list));
                break;

            case 8:
                viewHolder.desc.setText(context.getString(R.string.upload_failed_name_illegal));
                break;

            case 9:
                viewHolder.desc.setText(context.getString(R.string.upload_failed_parameter_error));
                break;

            case 10:
                viewHolder.desc.setText(context.getString(R.string.upload_failed_more_number));
                break;
            case 11:
                viewHolder.desc.setText(context.getString(R.string.upload_failed_file_size_limit));
                break;
            //保险箱
            case 12:
                viewHolder.desc.setText(context.getString(R.string.safe_box_upload_failed_file_size_limit));
                // For error 12 the tap target is the whole item, not the description text.
                viewHolder.itemBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Skips the guide when the activity is gone, finishing, or not a
                        // FragmentActivity.
                        if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof FragmentActivity) {
                            CommonApiCaller.showSafeBoxNoSpaceGuide((FragmentActivity) mActivity,
                                    mActivity.getResources().getString(R.string.safe_box_no_space_upload),
                                    "list", null);
                        }
                    }
                });
                break;
            default:
                // Any code without its own case shows the generic message with the number filled
                // in; for example, code 3 shows that text with 3.
                viewHolder.desc.setText(context.getString(R.string.upload_failed_normal_errorcode, errorCode));
                break;
        }
        viewHolder.btnSrc.setImageResource(R.drawable.svg_s_retry_13_13, 13, 13);
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        viewHolder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(id));
        // State 106 sends a tap on the retry icon to onProcessFailedTask.
        viewHolder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(106));
        viewHolder.btnBox.setTag(R.id.TAG_LOCAL_PATH, taskFilePath);
        viewHolder.btnBox.setVisibility(View.VISIBLE);
        viewHolder.btnBox.setOnClickListener(this);
    }

    @Override
    public void bindFinishedView(Context context, Cursor cursor, ViewHolder viewHolder) {
        viewHolder.progressAnimation.setVisibility(View.GONE);
        WpFileViews.setSpecialFileSizeGone(viewHolder.desc, cursor.getString(1));
        // Column 2 is the size and column 3 the time, shown as the formatted size, one space, then
        // the date and time to the second.
        viewHolder.desc.setText(FormatUtil.formatSizeLocalized(context, cursor.getLong(2)) + " " + DateUtil.formatDateTimeSeconds(cursor.getLong(3)));

    }

    @Override
    public void bindPendingView(Context context, Cursor cursor, ViewHolder viewHolder) {
        // The base class binds the pending row first; only a video without the upload video
        // privilege has its status text replaced.
        super.bindPendingView(context, cursor, viewHolder);
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        ConfigUpload configUpload = (ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload");
        if (FileType.isVideo(localUrl) && !configUpload.video) {
            viewHolder.statusText.setText(R.string.upload_video_waiting);
        }
        // checkVideoPrivilege reads this path back from the button when it is tapped.
        viewHolder.btnBox.setTag(R.id.TAG_LOCAL_PATH, localUrl);
    }

    /**
     * Wraps the string for resId in a new StringBuffer.
     */
    private StringBuffer getResourceText(int resId) {
        final Resources r = mContext.getResources();
        StringBuffer sb = new StringBuffer();
        sb.append(r.getString(resId));
        return sb;
    }

    /**
     * The pos argument is used as a format string resource id, with desc as its only argument.
     */
    private StringBuffer getFormattedText(int pos, String desc) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(mContext.getResources().getString(pos, desc));
        return buffer;
    }

    @Override
    public void bindRunningView(final Context context, final Cursor cursor, ViewHolder viewHolder) {
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
        // Each bind of a running row records its id, so startUploadTask sees it in the running
        // count.
        mRunningTasks.add(id);

        // Running rows read fixed columns: 1 is the local path, 2 the bytes sent, 3 the total size
        // and 5 the speed.
        final long offSet = cursor.getLong(2);
        final long size = cursor.getLong(3);
        String localUrl = cursor.getString(1);
        // 有上传量时进度至少显示 1
        int progress = 0;
        // Progress stays 0 when nothing has been sent or the size is 0. Any upload progress shows
        // at least 1. Example: 10 of 2000 bytes gives 1000 / 2000 = 0, which is raised to 1.
        if (offSet > 0 && size > 0) {
            progress = (int) (offSet * 100 / size);
            progress = (progress <= 0) ? 1 : progress;
        }

        long speed = cursor.getLong(5);

        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setProgress(progress);

        KernelLog.d(TAG, "绑定运行view的时候，进度条可见，进度为：。。。" + viewHolder.progressBar.getProgress());
        viewHolder.btnSrc.setImageResource(R.drawable.svg_s_pause_8_8, 8, 8);

        WpFileViews.setSpecialFileSizeGone(viewHolder.desc, localUrl);
        viewHolder.desc.setText(formatDesc(context, offSet, size, speed));
        cursor.getInt(7);

        // A positive speed is shown as formatted speed text, and zero clears the status text. A
        // negative speed leaves whatever text the recycled view already had.
        if ( speed > 0) {
            viewHolder.statusText.setText(context.getString(R.string.transferlist_item_state, FormatUtil.formatSize(speed)));
        } else if (speed == 0) {
            viewHolder.statusText.setText(null);
        }

        viewHolder.statusText.setVisibility(View.VISIBLE);
        viewHolder.btnBox.setVisibility(View.VISIBLE);
        viewHolder.btnBox.setTag(R.id.TAG_ID, Integer.valueOf(id));
        // State 104 sends a tap on the pause icon to refreshTask.pauseTask.
        viewHolder.btnBox.setTag(R.id.TAG_STATE, Integer.valueOf(104));
        viewHolder.btnBox.setTag(R.id.TAG_LOCAL_PATH, localUrl);
        viewHolder.btnBox.setOnClickListener(this);
    }

    // 视频权限检测,返回true为没有权限，false有权限做后续动作
    private boolean checkVideoPrivilege(View v) {
        // The path is the TAG_LOCAL_PATH value set by the bind methods; the check only blocks when
        // that file is a video and the upload privilege has video turned off.
        String localUrl = (String) v.getTag(R.id.TAG_LOCAL_PATH);
        ConfigUpload configUpload = (ConfigUpload)AccountPrivilegeManager.getPrivilegeValue("upload");
        if (FileType.isVideo(localUrl) && !configUpload.video) {
            if(mView != null) {
                // Tells the list view which privilege is missing, so it can react; a null mView
                // still blocks the action.
                mView.onPrivilegeDisable((byte) 52);
            }
            return true;
        }

        return false;
    }

    @Override
    public void bindGroupView(View groupView, int pos) {
        super.bindGroupView(groupView, pos);
        // Only group type 200 is wired up; its view is kept in mGroupView, so the latest header
        // bound is the one updateRightText changes.
        int type = getGroup(pos).first;
        if (type == 200) {
            mGroupView = groupView;
            ((ImageView) mGroupView.findViewById(R.id.left_icon)).setImageResource(R.drawable.transfer_backup_group_icon);
            // The left icon-and-text area passes its clicks on to mExtraClickListener, if one is
            // set.
            mGroupView.findViewById(R.id.left_text_and_icon_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mExtraClickListener != null) {
                        mExtraClickListener.onClick(view);
                    }
                }
            });
            groupView.findViewById(R.id.transfer_right_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // view is the right text itself, and View.findViewById returns the view when
                    // its own id matches, so this reads the tapped label.
                    String text = ((TextView) view.findViewById(R.id.transfer_right_text)).getText().toString();
                    // Statistics are logged before the outside listener runs, so they use the text
                    // as it was when tapped.
                    reportBackupStatistics(text);
                    if(mExtraClickListener != null) {
                        mExtraClickListener.onClick(view);
                    }
                }
            });
        }
    }

    public void reportBackupStatistics(String text) {
        // Prefix match on the current label: text starting with USING_PHONE_LABEL logs the
        // using-phone-network event, text starting with OPEN_LABEL logs the open event, and empty
        // or other text logs nothing.
        if (!TextUtils.isEmpty(text) && text.startsWith(USING_PHONE_LABEL)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_using_phone_network_backup");
        } else if (!TextUtils.isEmpty(text) && text.startsWith(OPEN_LABEL)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_to_open_use_phone_network_backup");
        }
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        // Passing null is allowed; both header click handlers check for null before forwarding.
        mExtraClickListener = listener;
    }

    public void updateRightText(final String text) {
        KernelLog.d(TAG, "右上角文案设置为：...." + text);
        // Does nothing until a backup group header has been bound.
        if (mGroupView != null) {
            // Posting to the main looper lets this be called from any thread; mGroupView is read
            // when the runnable runs, so the text goes to whichever header is bound then.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    KernelLog.d(TAG, "右上角显示文案更改为：...." + text);
                    TextView count = (TextView) mGroupView.findViewById(R.id.transfer_right_text);
                    count.setText(text);
                }
            });
        }
    }
}
