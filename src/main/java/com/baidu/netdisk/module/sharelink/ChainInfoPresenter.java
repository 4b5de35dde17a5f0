/*
 * Drives the file-list screen of a share link. Selecting a folder asks the share service for that
 * folder's listing, and the returned files go into a ChainInfoAdapter while the view shows either
 * the list or an error text. Opening the root folder also turns on the adapter's header and, once
 * per presenter, sends two parallel requests: one for the sharer's user info and one for the
 * link's summary. Both replies write into the one shared UserInfo2 object and hand it to the
 * adapter, and the user-info reply then tries to load a skin for super-VIP sharers. Every receiver
 * is built with a main-looper Handler.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.businessplatform.io.model.sharelink.ShareLinkContent;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.module.sharelink.chainskin.ui.SkinRepository;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.NumberParser;
import com.baidu.netdisk.utils.DateFormatUtils;

import java.util.ArrayList;

public class ChainInfoPresenter implements IFileInfoPresenter {
    public static final String TAG = "ChainInfoPresenter";
    private String mShareId;
    private String mShareUk;
    private String mSecKey;
    private IChainInfoView view;
    private Receiver userInfoReceiver;
    private BaseResultReceiver shareListReceiver;
    private BaseResultReceiver chainInfoReceiver;
    private ChainInfoAdapter adapter;
    private UserInfo2 mChainShareInfoBean;
    /**
     * Guards requestShareInfo so the header data is fetched at most once, however many times the
     * user returns to the root folder.
     */
    private boolean chainInfoRequested = false;

    /**
     * The share id, UK and secret key are kept as given and reused unchanged for every listing and
     * header request.
     */
    public ChainInfoPresenter(String shareId, String shareUK, String shareSecKey, IChainInfoView view) {
        mChainShareInfoBean = new UserInfo2();
        mShareId = shareId;
        mShareUk = shareUK;
        mSecKey = shareSecKey;
        this.view = view;
        shareListReceiver = new ShareListResultReceiver(this, new Handler(Looper.getMainLooper()));
        chainInfoReceiver = new ChainInfoResultReceiver(this, new Handler(Looper.getMainLooper()));
        adapter = new ChainInfoAdapter(view.getActivity());
        userInfoReceiver = new Receiver(this, new Handler(Looper.getMainLooper()));
    }

    /**
     * Hands the whole new listing to the adapter in place of what it showed before.
     */
    private void refreshFiles(ArrayList<CloudFile> cloudFiles) {
        adapter.updateCloudFiles(cloudFiles);
    }

    @Override
    public BaseRecycleViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void selectFile(@NonNull CloudFile cloudFile, int pageType) {
        KernelLog.d(TAG, "Path:" + cloudFile.getFilePath());
        String path = null;
        // The root folder is recognised only by the exact path "/". For it the listing request is
        // sent with a null path, while any other folder sends its own path.
        if ("/".equals(cloudFile.getFilePath())) {
            adapter.setNeedShowChainInfo(true);
            if (!chainInfoRequested) {
                chainInfoRequested = true;
                requestShareInfo();
            }
        } else {
            adapter.setNeedShowChainInfo(false);
            path = cloudFile.getFilePath();
        }
        // Runs for every selection, root or not. The file id is turned into a string by
        // concatenation, so id 42 is sent as "42".
        ShareServiceHelper.getShareListWithType(view.getActivity(), shareListReceiver, path, mShareUk,
                mShareId, mSecKey, cloudFile.getFileId() + "", pageType);
    }

    /**
     * The sharer's UK string is parsed to a long and sent as a one-element array. Both requests go
     * out back to back and may answer in either order.
     */
    private void requestShareInfo() {
        CloudP2PServiceHelper.getUserInfo(view.getActivity(), userInfoReceiver,
                new long[]{NumberParser.parseLong(mShareUk)}, true);
        ShareServiceHelper.getChainShareInfoByKey(view.getActivity(), chainInfoReceiver, mShareId, mShareUk,
                mSecKey);
    }

    private class ShareListResultReceiver extends BaseResultReceiver<ChainInfoPresenter> {

        public ShareListResultReceiver(@NonNull ChainInfoPresenter presenter, @NonNull Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull ChainInfoPresenter presenter, int resultCode,
                @Nullable Bundle resultData) {
            KernelLog.d(TAG, "intercept");
            // When the activity is missing or finishing, the base class's decision is inverted;
            // otherwise it is used as is.
            Activity activity = presenter.view.getActivity();
            if (activity == null || activity.isFinishing()) {
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }
            return super.onInterceptResult(presenter, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ChainInfoPresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            Activity activity = presenter.view.getActivity();
            ArrayList<CloudFile> cloudFiles = null;
            // The file list is read under the "com.baidu.netdisk.RESULT" key, and a null bundle
            // leaves the list null.
            if (resultData != null) {
                cloudFiles = resultData.getParcelableArrayList("com.baidu.netdisk.RESULT");
            }
            KernelLog.d(TAG, "success");
            // A null or empty listing shows the empty-share message instead of an empty list, so
            // the adapter keeps its previous files.
            if (CollectionUtils2.isEmpty(cloudFiles)) {
                presenter.view.showDirError(activity.getString(R.string.sharelink_empty));
            } else {
                presenter.refreshFiles(cloudFiles);
                presenter.view.showDirSuccess();
            }
        }

        @Override
        public boolean onFailed(@NonNull ChainInfoPresenter presenter, @NonNull ErrorType errorType, int resultCode,
                @NonNull Bundle resultData) {
            Activity activity = presenter.view.getActivity();
            String alertMessage;
            // A network error always shows the fixed network text; other errors show the server's
            // alert message from the bundle.
            if (errorType == ErrorType.NETWORK_ERROR) {
                alertMessage = activity.getString(R.string.sharelink_error_network);
            } else {
                alertMessage = resultData.getString("com.baidu.netdisk.server_alert_message");
            }
            KernelLog.d(TAG, "ShareListResultReceiver onFailed errno " + resultCode
                    + " error " + alertMessage);
            // An absent or empty server message falls back to the common error text. Each failure
            // also records a statistics event before the base class handles it.
            presenter.view.showDirError(TextUtils.isEmpty(alertMessage) ? activity.getString(
                    R.string.sharelink_error_common) : alertMessage);
            UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_err_num", "");
            return super.onFailed(presenter, errorType, resultCode, resultData);
        }
    }

    /**
     * Handles the sharer's user-info reply. A missing bundle or a missing user object ends the
     * handling quietly and leaves the header as it was.
     */
    private static class Receiver extends BaseResultReceiver<ChainInfoPresenter> {

        public Receiver(@NonNull ChainInfoPresenter presenter, @NonNull Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public void onSuccess(@NonNull ChainInfoPresenter presenter, @Nullable Bundle resultData) {
            if (resultData == null) {
                return;
            }
            UserInfoBean userInfo = resultData.getParcelable("com.baidu.netdisk.RESULT");
            if (userInfo == null) {
                return;
            }
            presenter.mChainShareInfoBean.setAvatarUrl(userInfo.mAvatarUrl);
            presenter.mChainShareInfoBean.setUserName(userInfo.getName());
            presenter.mChainShareInfoBean.setUK(userInfo.mUK);
            presenter.mChainShareInfoBean.setVipType(userInfo.mVipType);
            presenter.mChainShareInfoBean.setVipLevel(userInfo.mVipLevel);
            // The shared bean now holds the avatar, name, UK and VIP fields. Any file count, date
            // or expiry already set by the other receiver is passed along with it.
            presenter.adapter.setChainInfo(presenter.mChainShareInfoBean, userInfo);
            // The sharer's UK is passed as the skin id, and loadSkin itself decides whether a skin
            // is loaded.
            presenter.loadSkin(presenter.mChainShareInfoBean.getUK());
        }
    }

    private static class ChainInfoResultReceiver extends BaseResultReceiver<ChainInfoPresenter> {

        public ChainInfoResultReceiver(@NonNull ChainInfoPresenter presenter, @NonNull Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull ChainInfoPresenter presenter, int resultCode,
                @Nullable Bundle resultData) {
            Activity activity = presenter.view.getActivity();
            if (activity == null || activity.isFinishing()) {
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }
            return super.onInterceptResult(presenter, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ChainInfoPresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            if (resultData == null) {
                return;
            }
            Activity activity = presenter.view.getActivity();
            // A missing or non-positive count stores an empty string through setAuthToken. A count
            // of 3 stores the share_file_count text filled with "3".
            int count = resultData.getInt("com.baidu.netdisk.share.extra.SHARE_FILE_COUNT", 0);
            KernelLog.d(TAG, "ChainInfoResultReceiver file count " + count);
            if (count <= 0) {
                presenter.mChainShareInfoBean.setAuthToken("");
            } else {
                presenter.mChainShareInfoBean.setAuthToken(activity.getString(R.string.share_file_count,
                        String.valueOf(count)));
            }
            // The creation time arrives in seconds and is multiplied by 1000 for formatDate, so
            // 1500 becomes 1,500,000 ms. The formatted date is stored through setSessionId with a
            // trailing share label.
            long ctime = resultData.getLong("com.baidu.netdisk.share.extra.SHARE_CTIME", 0);
            if (ctime <= 0) {
                presenter.mChainShareInfoBean.setSessionId("");
            } else {
                presenter.mChainShareInfoBean.setSessionId(DateFormatUtils.formatDate(ctime * 1000) + "  分享");
            }
            // A missing expiry reads as -1.
            long expiredTime = resultData.getLong("com.baidu.netdisk.share.extra.SHARE_EXPIRED_TIME", -1L);
            // Non-positive values are kept as they are. A positive value is treated as seconds
            // left and turned into an absolute time in seconds, so 86400 with a clock of 2,000,000
            // ms becomes 86400 + 2000 = 88400.
            if (expiredTime <= 0) {
                presenter.mChainShareInfoBean.setExpireTime(expiredTime);
            } else {
                //过期时间转换为以秒计的绝对时间
                expiredTime = expiredTime + System.currentTimeMillis() / 1000;
            }
            KernelLog.d(TAG, "expiredTime:" + expiredTime);
            presenter.mChainShareInfoBean.setExpireTime(expiredTime);
            // Passes null as the user object because this reply carries only link details, not
            // user info.
            presenter.adapter.setChainInfo(presenter.mChainShareInfoBean, null);
        }
    }

    /**
     * Loads the share-page skin only when the activity is alive, the id is positive and the
     * sharer's VIP type counts as super-VIP. Otherwise nothing happens and the adapter keeps its
     * current look.
     */
    private void loadSkin(long skinId) {
        FragmentActivity activity = view.getActivity();
        if (activity == null || activity.isFinishing()
                || skinId <= 0 || mChainShareInfoBean == null
                || !AccountPrivilegeManager.isSVipLevel(mChainShareInfoBean.getVipType())) {
            return;
        }

        SkinRepository repository = new SkinRepository();
        // The third argument is passed as false. A null LiveData leaves nothing to observe, so the
        // skin is skipped.
        LiveData<Result< SkinInfo>> liveData = repository.fetchSkinInfo(activity, String.valueOf(skinId), false);
        if(liveData == null){
            return;
        }
        // Observing with the activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so nothing is delivered after the activity is destroyed.
        liveData.observe(activity, new Observer<Result< SkinInfo>>() {
            @Override
            public void onChanged(Result<SkinInfo> result) {
                // Only a Success with non-null data changes the skin, and other results are
                // ignored. Each applied skin logs a display event carrying the server id.
                if(result instanceof  Result.Success
                        && result.getData() != null){
                    ShareLinkContent shareLinkContent = result.getData().getShareLinkContent();
                    adapter.setSkinContent(shareLinkContent);
                    UBCStatistics.onEventStatistics("2144", "share", "display", "svipsharepage", result.getData().getServerId(), "");
                }
            }
        });
    }
}
