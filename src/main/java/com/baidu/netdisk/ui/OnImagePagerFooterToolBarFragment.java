/*
 * Drives the bottom toolbar of the image pager: it wires the share, download, more, export and
 * delete buttons, and it changes their visibility from the zip flag and the from tag given to
 * newInstance, then again for each image passed to setCurrentBean. Each action works on
 * mCurrentBean, so a host must call setCurrentBean before the buttons can do anything beyond early
 * returns and toasts. Download hands a one-file list to ActivityDownloadTaskManager and records
 * each task id in downloadMap. Delete takes one of two routes: a local file (fileId 0) is removed
 * on a ThreadJob, and any other file goes through CloudFileServiceHelper2, whose answer comes back
 * through DeleteFileResultReceiver. Both routes report to mListener. Export unpacks the cached
 * live photo parts into a folder next to the original file.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.album.provider.AlbumDbWriter;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.FileDialogCaller;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.preview.image.LivePhotoCache;
import com.baidu.netdisk.sns.util.NotificationUtil;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.type.FileType2;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.DialogHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 大图预览底部操作栏Fragment
 */
public class OnImagePagerFooterToolBarFragment extends BaseFragment {
    /**
     * Tag for this class's log lines, also used by the static DeleteFileResultReceiver, which has
     * no fragment instance of its own when it logs.
     */
    public static final String TAG = "ImagePagerFooterToolBarFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreateView; a true zip flag disables
     * the more and share controls, and the from tag picks which layout branch runs.
     */
    public static final String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";
    public static final String ARG_KEY_FROM = "ARG_KEY_FROM";
    public static final String ARG_KEY_EXPORT = "ARG_KEY_EXPORT";

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it reports
     * onOriginalPicResult(true) to mListener.
     */
    public static final int GET_ORIGINAL_PIC_REQUEST = 100;

    public Button mButtonShare;
    public Button mButtonDownload;
    public Button mButtonExport;
    public View mImagepagerButtonInfos;
    public View mDeleteButton;
    public Button mButtonMore;
    public View mButtonMoreLayout;
    public IImagePagerBottomBarListener mListener;
    /**
     * Task id to bean map filled by the download OnProcessListener, read through getDownloadMap
     * and emptied in onDestroy.
     */
    public SparseArray<ImageBean> downloadMap = new SparseArray<>();
    /**
     * Image the bar acts on, replaced by setCurrentBean on each page; download, share, cloud
     * delete and export return early while it is null.
     */
    public ImageBean mCurrentBean;
    /**
     * Source tag from the arguments, -1 when the key is missing and 0 when the fragment has no
     * arguments at all.
     */
    public int mFrom;
    /**
     * Set only when the from tag is 8; makes showDialogDel use the safe-box delete dialog.
     */
    public boolean isInSafeBox = false;
    /**
     * Set for from tags 12, 13 and 14; the share layout is hidden and showDialogDel uses the
     * shared-files delete dialog.
     */
    public boolean mIsInSharedDirectory = false;
    /**
     * Loading dialog shared by the local and cloud delete paths; showLoadingDialog overwrites it
     * and dismissLoadingDialog closes it.
     */
    public Dialog mProgressDialog;

    public LayoutInflater mInflater;
    /**
     * Built in onCreateView with the value AccountUtils.getBduss returns; the local delete job
     * uses it to drop the deleted file's record.
     */
    public CloudImageDao cloudImageProviderHelper;

    /**
     * One receiver reused for every cloud delete request; its onResult gets this fragment back and
     * dismisses the loading dialog before it looks at the result code.
     */
    public DeleteFileResultReceiver mDeleteFileResultReceiver = new DeleteFileResultReceiver(this, new Handler());

    /**
     * Values of isShowShareTip; they are passed as the extra field of the share click log events.
     */
    public static final String SHOW_NORMAL_SHARE = "0"; // 正常分享
    public static final String SHOW_WECHAT_SHARE = "1"; // 微信分享
    /**
     * Null until showWechatShare or showNormalShare first runs; each share click logs the current
     * value and then resets it to SHOW_NORMAL_SHARE.
     */
    public String isShowShareTip; // 标识是否显示微信分享
    public ImageView mImageShare;
    public LinearLayout mShareLayout;
    public Dialog mDialog;
    public ImageView mButtonTip;
    /**
     * Replaced on every sharePic call and kept so onConfigurationChanged can redraw the open share
     * dialog for the new orientation.
     */
    public IFileShareController mFileShareController;

    /**
     * Receives delete results from both the local and the cloud paths, and the original picture
     * result from onActivityResult.
     */
    public interface IImagePagerBottomBarListener {
        void onDeleteResult(boolean isSuccess);

        void onOriginalPicResult(boolean isSuccess);
    }

    /**
     * Tells the image pager of the bar's share and social actions; onOtherSharePanelShown when the
     * share panel opens.
     */
    public interface OnImagePagerBottomBarListener {
        void onCommentStatusChanged(boolean isCommentEnable, String link);

        void onLikeStatusChanged(int num, boolean isLikeEnable);

        void onSendSuccess();

        void onOtherSharePanelShown();

        void onShareClick();

        void onMoreClick();

        void onDownloadClick();

        void onEditClick(boolean isEdit);

        void onUseClick();

        void onDeleteClick();
    }

    /**
     * Set by the second setter overload; in this class only onOtherSharePanelShown is called on
     * it, from onSharePanelShow.
     */
    public OnImagePagerBottomBarListener mBottomBarListener;

    public OnImagePagerFooterToolBarFragment() {
    }

    /**
     * The two overloads fill separate fields, and Java picks one from the static type of the
     * argument, so a host implementing both interfaces must call each.
     */
    public void setImagePagerBottomBarListener(IImagePagerBottomBarListener listener) {
        mListener = listener;
    }

    public void setImagePagerBottomBarListener(OnImagePagerBottomBarListener listener) {
        mBottomBarListener = listener;
    }

    /** Opens the share panel, as the share button does (the image pager's share tip asks for it). */
    public void onSharePanelShow() {
        // The view argument of sharePic is not read, so null is fine; the listener is still told
        // the panel opened even when sharePic returned early, for example with no network.
        sharePic(null);
        if (mBottomBarListener != null) {
            mBottomBarListener.onOtherSharePanelShown();
        }
    }

    /**
     * Stores the zip flag and from tag as arguments so that onCreateView can read them back; a
     * fragment made with the bare constructor skips the whole argument block.
     */
    public static OnImagePagerFooterToolBarFragment newInstance(boolean isZip, int fromTag) {
        OnImagePagerFooterToolBarFragment fragment = new OnImagePagerFooterToolBarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_KEY_IS_ZIP, isZip);
        bundle.putInt(ARG_KEY_FROM, fromTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SparseArray<ImageBean> getDownloadMap() {
        return downloadMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated without a parent (null root, false), and the caller's container is not used
        // here.
        View view = inflater.inflate(R.layout.fragment_imagepager_footer_opration_bar, null, false);
        mButtonShare = (Button) view.findViewById(R.id.button_share);
        mImageShare = (ImageView) view.findViewById(R.id.image_share);
        mShareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
        mButtonDownload = (Button) view.findViewById(R.id.button_download);
        mButtonMore = (Button) view.findViewById(R.id.button_more);

        mButtonTip = (ImageView) view.findViewById(R.id.button_more_icon_tip);
        mButtonMoreLayout = view.findViewById(R.id.button_more_layout);
        // The red dot on the more button stays hidden for a week after it was last tapped;
        // otherwise it shows and its show event is logged.
        if (withinSevenDays()) {
            mButtonTip.setVisibility(View.GONE);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_page_bottom_more_tips_show");
            mButtonTip.setVisibility(View.VISIBLE);
        }
        mButtonExport = (Button) view.findViewById(R.id.button_export);        //导出live photo

        mImagepagerButtonInfos = view.findViewById(R.id.imagepager_button_infos);
        mDeleteButton = view.findViewById(R.id.button_delete);

        // Built fresh each time the view is created, so it follows the account active at that
        // moment.
        cloudImageProviderHelper = new CloudImageDao(AccountUtils.getInstance().getBduss());

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Only disables the more and share controls; setCurrentBean later hides the info row
            // and shows export for zip images.
            if (bundle.getBoolean(ARG_KEY_IS_ZIP)) {
                mButtonMore.setEnabled(false);
                mButtonShare.setEnabled(false);
                mImageShare.setEnabled(false);
            }
            // One branch runs at most. For example, a tag of 13 sets mIsInSharedDirectory and
            // hides the share layout, and a tag of 24 rebuilds the button row for local preview.
            mFrom = bundle.getInt(ARG_KEY_FROM, -1);
            // Tag 8 keeps the share views visible but disabled, unlike tags 12 to 14, which hide
            // the whole share layout.
            if (mFrom == 8) {
                mButtonShare.setEnabled(false);
                mImageShare.setEnabled(false);
                isInSafeBox = true;
            } else if (mFrom == 12 || mFrom == 13 || mFrom == 14) {
                // 来源于共享目录，隐藏分享
                mIsInSharedDirectory = true;
                mShareLayout.setVisibility(View.GONE);
            } else if (mFrom == 24 || mFrom == 25) {
                initLocalImagePreviewBottom();
            }
        }

        // Listeners are attached only after every findViewById above, because each one captures
        // fields that must already point to the inflated views.
        initListener();
        return view;
    }

    private void initListener(){
        // 更多
        mButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping more while the dot shows hides it and stores the tap time that
                // withinSevenDays compares against the next time the view is created.
                if (mButtonTip.getVisibility() == View.VISIBLE) {
                    mButtonTip.setVisibility(View.GONE);
                    PersonalConfig.getInstance().putLong("key_image_more_red_dot_click", System.currentTimeMillis());
                    PersonalConfig.getInstance().asyncCommit();
                }
                FragmentActivity activity = getActivity();
                // Details are only forwarded when the host is an ImagePagerActivity; any other
                // host makes the click do nothing beyond the dot handling.
                if (!(activity instanceof ImagePagerActivity)) {
                    return;
                }
                ((ImagePagerActivity) activity).onDetailClick();
            }
        });

        // 下载
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the storage permission dialog has to be shown, the click stops here;
                // downloadPic repeats the same check itself for callers that skip this handler.
                if (getActivity() != null && new PermissionPresenter(getActivity()).showPermissionDialog(IPermission.STORAGE, 11)) {
                    return;
                }
                downloadPic(view);

                // Logged even when downloadPic returned early at one of its guards.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_download");

                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_story_download");
                }
            }
        });

        // 分享
        mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before showNormalShare runs, so it records the icon state
                // the user actually tapped.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_share", isShowShareTip);
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_story_album_image_click_share", isShowShareTip);
                } else if (mFrom == 2 || mFrom == 21) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_time_album_image_click_share", isShowShareTip);
                }
                sharePic(v);
                // Hides the host's share tip once any share attempt starts.
                ImagePagerActivity imagePagerActivity = (ImagePagerActivity) getActivity();
                if (imagePagerActivity!= null && imagePagerActivity.getShareTipView() != null) {
                    imagePagerActivity.getShareTipView().setVisibility(View.GONE);
                }
                showNormalShare();
            }
        });

        // 发分享
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the share icon handler: log with the tip state, open sharing,
                // hide the host tip, reset the icon.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_share", isShowShareTip);
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_story_album_image_click_share", isShowShareTip);
                } else if (mFrom == 2 || mFrom == 21) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_time_album_image_click_share", isShowShareTip);
                }
                sharePic(v);
                ImagePagerActivity imagePagerActivity = (ImagePagerActivity) getActivity();
                if (imagePagerActivity != null && imagePagerActivity.getShareTipView() != null) {
                    imagePagerActivity.getShareTipView().setVisibility(View.GONE);
                }
                showNormalShare();
            }
        });

        // 导出
        mButtonExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists the export choices for the cached live photo parts of the current image.
                showLivePhotoExportSelectDialog();
            }
        });

        // 删除
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between the local and the cloud delete from the current file's id.
                deletePic();
            }
        });


    }
    /**
     * 一周内不展示小红点
     */
    private boolean withinSevenDays() {
        // One week is 604,800,000 ms. A last tap three days ago gives 259,200,000, which is below
        // that, so the method returns true and the dot stays hidden; a stored 0 means never
        // tapped, so it returns false.
        long nowTime = System.currentTimeMillis();
        long lastTime = PersonalConfig.getInstance().getLong("key_image_more_red_dot_click", 0);
        if (lastTime == 0) {
            return false;
        }
        final long oneWeek = 60L * 60 * 24 * 7 * 1000;
        if ((nowTime - lastTime) < oneWeek) {
            DebugLog.d(TAG, "间隔小于7天");
            return true;
        } else {
            return  false;
        }
    }


    /**
     * For tags 24 and 25 the info row hides when mCurrentBean.accepts(4) is true, and for 27 it
     * always hides; these branches return before the zip handling, so export visibility is left as
     * it was.
     */
    public void setCurrentBean(ImageBean imageBean, boolean isZip, int from) {
        mCurrentBean = imageBean;

        if (from == 24 || from == 25) {
            if (mCurrentBean.accepts(4)) {
                mImagepagerButtonInfos.setVisibility(View.GONE);
            } else {
                mImagepagerButtonInfos.setVisibility(View.VISIBLE);
            }
            return;
        } else if (from == 27) {
            mImagepagerButtonInfos.setVisibility(View.GONE);
            return;
        }

        if (isZip) {
            mImagepagerButtonInfos.setVisibility(View.GONE);
            // Only zip images get the export button, and the info row is hidden for them.
            mButtonExport.setVisibility(View.VISIBLE);            //zip时展示export Button
        } else {
            // Tag 7 hides share, download and more; delete and the info row only show when the
            // bean carries a CloudFile.
            if (from == 7) {
                mShareLayout.setVisibility(View.GONE);
                mButtonDownload.setVisibility(View.GONE);
                mButtonMoreLayout.setVisibility(View.GONE);
                if (mCurrentBean.getFile() != null) {
                    mDeleteButton.setVisibility(View.VISIBLE);
                    mImagepagerButtonInfos.setVisibility(View.VISIBLE);
                } else {
                    mImagepagerButtonInfos.setVisibility(View.GONE);
                }
            } else {
                mImagepagerButtonInfos.setVisibility(View.VISIBLE);
            }
            // Every non-zip image hides export, so moving from a zip page to a normal page removes
            // the button again.
            mButtonExport.setVisibility(View.GONE);
        }

    }

    /**
     * The info row must be a LinearLayout for the cast to work; it is emptied and then gets two
     * new buttons, delete first and then detail.
     */
    private void initLocalImagePreviewBottom() {
        mImagepagerButtonInfos.setVisibility(View.VISIBLE);
        ((LinearLayout) mImagepagerButtonInfos).removeAllViews();
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local preview always uses the local delete dialog, whatever file id the bean
                // has; deleteLocalFlie then does nothing unless that id is 0.
                showDeleteLocalFileDialog();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_album_list_image_preview_delete_click");
            }
        };
        View.OnClickListener detailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ImagePagerActivity) {
                    ((ImagePagerActivity) activity).onDetailClick();
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_album_list_image_preview_detail_click");
            }
        };
        addBottomBarButton(R.string.quick_action_delete, R.drawable.edit_tools_delete_btn, deleteListener);

        addBottomBarButton(R.string.quick_action_to_detail, R.drawable.edit_tools_detail_white_btn, detailListener);

    }

    /**
     * Each button gets weight 1, so the row's spare width is split evenly between them; the icon
     * sits above the text and the default button background is removed.
     */
    private void addBottomBarButton(int strID, int drawableId, View.OnClickListener listener) {
        Button button = new Button(getContext());
        Drawable buttonDrawable = getResources().getDrawable(drawableId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        button.setLayoutParams(layoutParams);
        button.setText(strID);
        button.setTextColor(getResources().getColorStateList(R.drawable.blue_white_reverse_drawable));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 0, 0, 0);
        button.setBackground(null);
        button.setCompoundDrawablesWithIntrinsicBounds(null, buttonDrawable, null, null);
        button.setOnClickListener(listener);
        ((LinearLayout) mImagepagerButtonInfos).addView(button);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controller exists only after a share has been opened at least once, so before that a
        // rotation does nothing here.
        if (mFileShareController != null) {
            mFileShareController.refreshShareDialog(newConfig.orientation);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any scale animation started by showWechatShare before the fragment goes away.
        if (mImageShare != null) {
            mImageShare.clearAnimation();
        }
        downloadMap.clear();
        super.onDestroy();
    }

    /**
     * 判断网络是否可用.
     *
     * @return 是否可用
     */
    private boolean checkNetwork () {
        // A new checker is made on each call; sharePic and deletePic both bail out when it reports
        // no network.
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        return networkChecker.isNetworkAvailable();
    }

    public void showWechatShare() {
        Drawable drawable = getResources().getDrawable(R.drawable.wechat_share_tip);
        mImageShare.setImageDrawable(drawable);

        // The pivot is the icon's centre at call time; an icon that has not been laid out yet
        // reports size 0, so the scale then grows from the top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f, mImageShare.getWidth()/2f, mImageShare.getHeight()/2f);
        scaleAnimation.setDuration(200);  //200毫秒动画完成
        scaleAnimation.setFillAfter(true);  //设置动画执行完之后停止在动画结束的状态
        mImageShare.startAnimation(scaleAnimation);
        isShowShareTip = SHOW_WECHAT_SHARE;
    }

    public void showNormalShare() {
        // Fragment.getResources needs an attached fragment, which is why the icon is only swapped
        // while it is added and has an activity.
        if (isAdded() && getActivity() != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.edit_tools_share_btn);
            mImageShare.setImageDrawable(drawable);
            isShowShareTip = SHOW_NORMAL_SHARE;
        }
    }

    public boolean isShareButtonShow() {
        // Before onCreateView the layout field is still null, so this reports false.
        if (mShareLayout == null) {
            return false;
        }
        return mShareLayout.getVisibility() == View.VISIBLE;
    }

    public void downloadPic(View view) {
        // Guards run in order: permission, bean loaded, fileId 0 (preview_download toast), already
        // queued, already stored locally; only past all of them is the task added.
        if (new PermissionPresenter(getActivity()).showPermissionDialog(
                IPermission.STORAGE, 11)) {
            return;
        }
        // 未加载成功, 不能下载
        if (mCurrentBean == null){
            return;
        }
        if (mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            ToastHelper.showAppResToast(R.string.preview_download);
            return;
        }

        if (mCurrentBean.isDownloaded()) {
            ToastHelper.showResToast(getActivity(), R.string.already_in_download_list);
            return;
        }
        if (mCurrentBean.isLocal()) {
            ToastHelper.showResToast(getActivity(), R.string.already_has_downloaded);
            return;
        }
        // Shown before the task is queued, and again only past every guard.
        DialogHelper.showPreviewPromptSafely(getActivity(), mCurrentBean.getFileName(), true);

        // The list holds exactly one entry, the current file, so the factory gets a one-item
        // batch.
        List<CloudFile> list = new ArrayList<CloudFile>(1);
        list.add(mCurrentBean.getFile());

        NetworkVerifier.reset();

        if (!CollectionUtils2.isEmpty(list)){
            RejectAddTaskListener mRejectAddTasklistener = new RejectAddTaskListener();
            // 构造下载参数
            IDownloadProcessorFactory downloadFactory = TransferServiceFactory
                    .createCloudFileDownloadProcessorFactory(list, 1, new OnProcessListener() {
                        @Override
                        public void onProcessStatus(int id) {
                            // Reads mCurrentBean when the callback fires, not when the download
                            // began, so a page change in between records the newer bean under this
                            // id.
                            downloadMap.put(id, mCurrentBean);
                        }

                        @Override
                        public void onFileProcessed(int index, FileInfo2 info) {

                        }
                    }, mRejectAddTasklistener);

            ActivityDownloadTaskManager taskManager = new ActivityDownloadTaskManager(getActivity());
            // Both callbacks are empty, so the bar takes no action when the task finishes.
            TaskResultReceiver receiver = new TaskResultReceiver(OnImagePagerFooterToolBarFragment.this, new Handler()) {
                @Override
                public void onFailed() {
                }

                @Override
                public void onSuccess() {
                }
            };

            taskManager.addTasksWithReceiver(list, downloadFactory, receiver, 0);
        }
        // Shown once the task has been handed to the manager, whatever its later outcome.
        ToastHelper.showResToast(getActivity(), R.string.added_in_download_list);
    }


    public void deletePic() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_delete");
        // The network check applies only to the cloud delete request.
        // A local-only file (fileId 0) takes the local delete path. Everything else goes to the
        // cloud delete request.
        if (mCurrentBean != null && mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            showDeleteLocalFileDialog();
        } else if (checkNetwork()) {
            showDialogDel();
        }
    }

    final void showDeleteLocalFileDialog() {
        // Confirm dialog; its OK button deletes and then dismisses, its cancel button only
        // dismisses, and the dialog shows only if the activity is not finishing.
        final Dialog dialog = new DialogBuilder().showConfirmDialog(getActivity(), R.string.timeline_delete_title_dialog, R.string.timeline_delete_button_dialog, R.string.timeline_delete_cannal_dialog, R.layout.timeline_delete_dialog_location_context);
        Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteLocalFlie starts its job and returns at once, so this dialog closes while
                // the loading dialog tracks the work.
                deleteLocalFlie();
                if (!getActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }

    final void deleteLocalFlie() {
        // Acts only on a CloudFile with fileId 0 and a non-empty localUrl; any other bean returns
        // without showing the loading dialog.
        CloudFile cloudFile = mCurrentBean.getFile();
        if (cloudFile == null || cloudFile.getFileId() != 0) {
            return;
        }

        String localPath = cloudFile.localUrl;
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        showLoadingDialog(R.string.deleting_file_msg);
        // The UI updates inside are posted with runOnUiThread, and only while the activity exists
        // and the fragment is not being destroyed.
        new ThreadJob("ImagePagerPreview") {
            @Override
            public void performExecute() throws Exception {
                // On success the UI is told first, then the thumbnail is removed, then the stored
                // records, then the media scan broadcast runs, and these last steps run even after
                // the fragment is gone.
                if (deleteSingleLocalFlie(localPath)) {
                    if (getActivity() != null && !isDestroying()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastHelper.showAppResToast(R.string.delete_local_file_seccuss);
                                mListener.onDeleteResult(true);
                            }
                        });
                    }
                    // The result is ignored; a missing thumbnail path counts as success in
                    // deleteSingleLocalFlie.
                    deleteSingleLocalFlie(cloudFile.localThumbnailUrl);

                    if (localPath != null) {
                        // 文件已不存在，同步删除数据库中该文件的记录
                        if (!new File(localPath).exists()) {
                            cloudImageProviderHelper.deleteLocalFile(BaseApplication.mContext, localPath);
                            AlbumDbWriter writer = new AlbumDbWriter(AccountUtils.getInstance().getBduss());
                            writer.deleteByLocalUrl(BaseApplication.mContext, localPath);
                        }
                    }

                    Uri uri = Uri.fromFile(new File(localPath));
                    if (null == uri) {
                        return;
                    }
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to recheck this
                    // path, so the deleted image drops out of other galleries.
                    BaseApplication.getInstance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                    if (getActivity() != null && !isDestroying()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastHelper.showAppResToast(R.string.delete_local_file_fail);
                            }
                        });
                    }
                }
            }
        }.start();
    }

    final boolean deleteSingleLocalFlie(String path) {

        // A null or empty path means there is nothing to delete and counts as success; a missing
        // file returns false, and a directory also returns false. For example, an existing
        // /sdcard/a.jpg gives whatever File.delete returns.
        if (path == null || path.isEmpty()) {
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return file.isFile() && file.delete();
    }


    /**
     * Dialog choice goes in order: safe box, then a path starting with /apps, then the shared
     * directory, then the default; OK on any of them sends the cloud delete.
     */
    private void showDialogDel() {
        if (mCurrentBean == null){
            return;
        }
        final DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {

            }
        };

        if (isInSafeBox) {
            FileDialogCaller.showSafeBoxFileDeleteDialog(getActivity(), listener);
        } else if (mCurrentBean.getFile()!=null && mCurrentBean.getFile().getFilePath().startsWith("/apps")){
            //系统软件数据
            FileDialogCaller.showSysFileDeleteDialog(getActivity(), listener);
        } else {
            if (mIsInSharedDirectory) {
                FileDialogCaller.showDeleteShareToMeFilesDialog(getActivity(), listener);
            } else {
                FileDialogCaller.showDeleteDialog(getActivity(), listener, false);
            }
        }
    }

    final void sharePic(View view) {
        // Local-only files (fileId 0) cannot be shared and get the preview_share toast instead.
        if (mCurrentBean != null && mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            ToastHelper.showAppResToast(R.string.preview_share);
            return;
        }

        try {
            if (!checkNetwork()) {
                return;
            }
            int shareType = FileType2.packThree(3, 10, 11);
            ArrayList<CloudFile> selectList = new ArrayList<CloudFile>();
            if (mCurrentBean == null){
                return;
            }
            CloudFile file = mCurrentBean.getFile();
            if (file == null){
                return;
            }
            // One file goes in, with a matching one-entry isDirectory array marking it as a file
            // and not a folder.
            selectList.add(file);
            boolean isDirectory[] = new boolean[] {false};
            ShareOption shareOption = new ShareOption.Builder(getActivity(), 1).
                    addWeixin().setWeixinMsgToEnable().
                    addQq().setQqMsgToEnable().
                    addWeixinQuan().setSelectList(selectList).setIsDirectory(isDirectory).setNeedPeriod(true).build();
            // Kept in a field so rotation can refresh the dialog it opens.
            mFileShareController = ShareControllerFactory.createFileShareController(getActivity(), shareOption, null, shareType);
            mFileShareController.showShareDialog();
        } catch (Exception e) {
            // Any failure while building or showing the share dialog is only logged; the user gets
            // no toast.
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }
    /**
     * Also called again from onActivityResult for request 351; the result arrives in
     * mDeleteFileResultReceiver, which closes the loading dialog shown here.
     */
    final void sendRequestDelFile() {
        if (mCurrentBean == null) {
            return;
        }
        CloudFile file = mCurrentBean.getFile();

        if (file != null) {
            showLoadingDialog(R.string.deleting_file_msg);
            ArrayList<String> pathList = new ArrayList<String>();
            pathList.add(file.getFilePath());
            CloudFileServiceHelper2.deleteFilesDefault(getContext(), mDeleteFileResultReceiver, pathList);
        }
    }

    /**
     * Static so it holds no implicit reference to the fragment; the fragment is passed in and
     * handed back to onResult.
     */
    private static class DeleteFileResultReceiver extends WeakRefResultReceiver<OnImagePagerFooterToolBarFragment> {
        public DeleteFileResultReceiver(OnImagePagerFooterToolBarFragment reference, Handler handler) {
            super(reference, handler);
        }

        @Override
        public void onResult(@NonNull OnImagePagerFooterToolBarFragment fragment, int resultCode, Bundle resultData) {
            DebugLog.i(TAG, "DelFile::onResult:::resultData:" + resultData+":resultCode:"+resultCode);
            fragment.dismissLoadingDialog();
            // Code 1 reports success and code 2 goes through the error handling below; any other
            // code only closes the loading dialog.
            if (resultCode == 1) {
                // 成功
                fragment.mListener.onDeleteResult(true);
            } else if (resultCode == 2) {
                int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                RemoteExceptionInfo remoteExceptionInfo = (RemoteExceptionInfo) resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");
                // Account handlers get the first chance and may consume the error. The 351 passed
                // to the second handler is also the request code that onActivityResult watches,
                // and a RESULT_OK there resends the delete.
                if (new AccountErrorHandler().handleRemoteError(fragment.getActivity(), remoteExceptionInfo)) {
                    return;
                }

                if (new AccountErrorHandler().handleErrorCode(fragment.getActivity(), errorCode, 351)) {
                    return;
                }
                // Error 142 shows the no-permission toast and does not notify mListener.
                if (errorCode == 142) {
                    ToastHelper.showAppResToast(R.string.filemanager_delete_no_operation_permission);
                    return;
                }

                // 失败
                fragment.mListener.onDeleteResult(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 reports only successes; other result codes for it are ignored.
        if (requestCode == GET_ORIGINAL_PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                mListener.onOriginalPicResult(true);
            }
        } else if (requestCode == 351) {
            if (resultCode == Activity.RESULT_OK) {
                sendRequestDelFile();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The key listener consumes Back, so the user cannot close the loading dialog while a delete
     * runs.
     */
    private void showLoadingDialog(int messageId) {
        mProgressDialog = LoadingDialog.show(getActivity(), getString(messageId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    final void dismissLoadingDialog() {
        // Safe to call when no dialog was ever shown or it is already closed.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 导出live photo Dialog
     */
    final void showLivePhotoExportSelectDialog() {
        if (mCurrentBean == null) {
            return;
        }
        Map<String, String> infoMap = new LinkedHashMap<>();
        // The cache key is the file name plus its last-modified time. For example, IMG1.jpg
        // modified at 1234 gives the key IMG1.jpg1234, and both the image and the video must be
        // cached or the export fails with a toast.
        String originLocalUrl = Uri.parse(mCurrentBean.getUrl()).getPath();
        File file = new File(originLocalUrl);
        File imageFile = LivePhotoCache.getInstance().getLivePhotoImage(file.getName() + file.lastModified());
        File videoFile = LivePhotoCache.getInstance().getLivePhotoVideo(file.getName() + file.lastModified());
        if (imageFile == null || videoFile == null) {
            SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_path, Toast.LENGTH_SHORT).show();
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_export_count");
        long imageSize = imageFile.length();
        long videoSize = videoFile.length();
        try {
            // Row labels map to formatted sizes; the LinkedHashMap keeps the insertion order, so
            // row 0 is image only and row 1 is image plus video.
            String[] imageSizeArray = NotificationUtil.SizeFormatter.formatSizeParts(imageSize, false);
            String srtImageSize = imageSizeArray[0] + imageSizeArray[1];
            infoMap.put(getActivity().getResources().getString(R.string.live_photo_export_only_image), srtImageSize);


            String[] imageVideoSizeArray = NotificationUtil.SizeFormatter.formatSizeParts(imageSize + videoSize, false);
            String srtImageVideoSize = imageVideoSizeArray[0] + imageVideoSizeArray[1];
            infoMap.put(getActivity().getResources().getString(R.string.live_photo_export_all), srtImageVideoSize);
        } catch (Exception e) {
            // If formatting throws, the map may be partly filled and the dialog is still built
            // with whatever rows it holds.
            if (DebugLog.isDebuggable()) {
                e.printStackTrace();
            }
        }

        mDialog = new DialogBuilder().buildListDialog(getActivity(), R.string.live_photo_export_title, -1, -1, R.string.dialog_bind_phone_cancel, null, null, infoMap, 0, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog.d(TAG, "position:" + position);
                // The target folder is the original path with spaces removed, plus the
                // last-modified time. For example, /sdcard/My Pic.jpg modified at 1234 becomes
                // /sdcard/MyPic.jpg1234.
                String exportPath = originLocalUrl;
                exportPath = exportPath.replace(" ", "");
                DebugLog.d(TAG, "ResourceUrl:" + mCurrentBean.getUrl());
                DebugLog.d(TAG, "file.length:" + file.length());
                if (position == 0) {
                    // Free space is checked in the original file's folder against the size of what
                    // will be unpacked: the image alone for row 0, image plus video otherwise.
                    if (DeviceStorageUtils.hasSpaceAt(imageSize, file.getParent())) {
                        String directoryName = exportPath + file.lastModified();
                        boolean isSuccess = LivePhotoCache.getInstance().unzipImagesToFolder(file, directoryName);
                        zipLivePhotoToast(isSuccess, directoryName);
                    } else {
                        SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_no_space, Toast.LENGTH_SHORT).show();
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_export_only_image");
                } else {
                    if (DeviceStorageUtils.hasSpaceAt((imageSize + videoSize), file.getParent())) {
                        String directoryName = exportPath + file.lastModified();
                        boolean isSuccess = LivePhotoCache.getInstance().unzipToFolder(file, directoryName);
                        zipLivePhotoToast(isSuccess, directoryName);
                    } else {
                        SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_no_space, Toast.LENGTH_SHORT).show();
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_export_all");
                }
                // The dialog closes after either choice, whether the export worked or not.
                mDialog.dismiss();
            }
        });
        mDialog.setCanceledOnTouchOutside(true);
    }



    /**
     * 导出实况照片提示
     */
    final void zipLivePhotoToast(boolean isSuccess, String directoryName) {
        // A successful export scans the new folder so the exported files show up in galleries,
        // then confirms with a toast.
        if (isSuccess) {
            LivePhotoCache.getInstance().scanMediaDir(getActivity(), new File(directoryName));
            SafeToast.makeText(getActivity(), R.string.live_photo_export_success, Toast.LENGTH_SHORT).show();
        } else {
            SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_file, Toast.LENGTH_SHORT).show();
        }
    }
}
