/*
 * Represents a video shared through a feed, identified by the owner's uk, a share id, an fs id, a
 * seKey and an optional album id, and turns these into playback, DLNA and save actions. The stream
 * path getters build URLs from these fields through StreamPathBuilder. getOnlineVideoInfo asks the
 * share list service for the file, and GetVideoDlinkResultReceiver copies the first returned
 * file's link and metadata back into this source before notifying the callbacker. doSaveOperation
 * transfers the file into the user's own space, and TransferResultReceiver turns the outcome into
 * toasts. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.MediaUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.controller.VideoAsynTaskResultReceiver;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.statistics.VideoStatisticsModel;
import com.baidu.netdisk.service.FileSystemServiceHelper;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class FeedVideoSource extends NormalVideoSource {
    public static final String TAG = "FeedVideoSource";

    /**
     * Download link, first set by the constructor and later replaced by the share list response.
     * getDlink returns it, it is handed to onOnlineInfoLoaded, and it is the first DLNA URL.
     */
    public String mDlink;
    public String mUk;
    public String mShareId;
    public String mAlbumId;
    public String mSeKey;
    /**
     * Used with mSize to choose the default online quality. It is overwritten with the server's
     * duration after a successful share list lookup.
     */
    public long mDuration = 0;
    /**
     * Created on the first getOnlineVideoInfo call that needs a request, then reused. It keeps the
     * callbacker and context it was built with.
     */
    public VideoAsynTaskResultReceiver mGetVideoDlinkResultReceiver = null;
    /**
     * Set only after a share list response with a non-empty dlink. Together with a non-empty
     * mDlink, it lets getOnlineVideoInfo answer without a new request.
     */
    public boolean isGottenOnlineVideoInfo = false;
    /**
     * Created on the first non-SVIP getVideoAdvertisement call and reused on later ones.
     */
    public VideoAsynTaskResultReceiver mGetVideoAdvertisementResultReceiver = null;

    /**
     * Leaves every field at its default: null strings, zero duration and isGottenOnlineVideoInfo
     * false.
     */
    public FeedVideoSource() {
    }

    /**
     * @param dlink 从服务端获取的原始视频下载地址
     */
    public FeedVideoSource(String serverPath, String dlink, String uk, String shareId, String title,
                           String albumId, String fsId, long size, String seKey, long duration) {
        // Stores the arguments as given. isGottenOnlineVideoInfo stays false, so the first
        // getOnlineVideoInfo still queries the share list unless this is an album video.
        this.mServerPath = serverPath;
        this.mTitle = title;
        this.mFsId = fsId;
        this.mSize = size;
        this.mDlink = dlink;
        this.mUk = uk;
        this.mShareId = shareId;
        this.mAlbumId = albumId;
        this.mSeKey = seKey;
        this.mDuration = duration;
    }

    @Override
    public int getP2pWebType() {
        return 2;
    }

    @Override
    public String getOwnerUk(Context context) {
        return mUk;
    }

    @Override
    public boolean isShareVideo() {
        // Constant true for every feed source.
        return true;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getDlink(Context context) {
        return mDlink;
    }
    @Override
    public String getOnlineSmoothPath(Context context) {
        // Picks the stream format from mSmoothResolution and stores it in mSmoothFormat as a side
        // effect. With no server path it logs and uploads diagnostic info and returns null, so
        // callers must handle null.
        if (mServerPath != null) {
            mSmoothFormat = StreamPathBuilder.getSmoothFormat(mSmoothResolution);
            String path = StreamPathBuilder.buildStreamPath(mServerPath, mUk, mShareId,
                    mSeKey, mAlbumId, mFsId, mSmoothFormat);
            return path;
        } else {
            addServerPathInfo("serverPath_null_error_step", "getOnlineSmoothPath");
            uploadServerPathInfo();
            return null;
        }
    }

    @Override
    public String getSmoothOnlinePath(Context context) {
        if (mServerPath != null) {
            // Passes a null resolution, so the format is whatever StreamPathBuilder chooses when
            // no resolution is known. The other path arguments are the same as in
            // getOnlineSmoothPath.
            mSmoothFormat = StreamPathBuilder.getSmoothFormat(null);
            String path = StreamPathBuilder.buildStreamPath(mServerPath, mUk, mShareId,
                    mSeKey, mAlbumId, mFsId, mSmoothFormat);
            return path;
        } else {
            addServerPathInfo("serverPath_null_error_step", "getSmoothOnlinePath");
            uploadServerPathInfo();
            return null;
        }
    }

    @Override
    public String getAudioOnlineSmoothPath(Context context) {
        if (mServerPath != null) {
            // Same path building as the video variants, but with the audio format, which also
            // overwrites mSmoothFormat.
            mSmoothFormat = StreamPathBuilder.getAudioFormat();
            String path = StreamPathBuilder.buildStreamPath(mServerPath, mUk, mShareId,
                    mSeKey, mAlbumId, mFsId, mSmoothFormat);
            return path;
        } else {
            addServerPathInfo("serverPath_null_error_step", "getAudioOnlineSmoothPath");
            uploadServerPathInfo();
            return null;
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // the configured limit falls back to 800 when it is not set
        SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
        // Any configured value of zero or below falls back to 800. For example, tfValue 0 gives
        // 800, and tfValue 1200 is used as is.
        int tfLimit =  systemLimitConfig.tfValue > 0 ? systemLimitConfig.tfValue : 800;
        // Within the limit, playback defaults to SMOOTH. Otherwise a video_not_tf event is logged
        // and ORIGINAL is returned.
        if (MediaUtils.isWithinTfLimit(mSize, mDuration, tfLimit)){
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_not_tf");
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo videoPlayInfo) {
        // When the feed belongs to the logged-in account, SAVE is left out and only DLNA is
        // offered.
        if (isFeedByMyself()) {
            return new IVideoOperation.VideoOperationType[] {
                    IVideoOperation.VideoOperationType.DLNA,
            };
        }
        return new IVideoOperation.VideoOperationType[] {
                IVideoOperation.VideoOperationType.SAVE,
                IVideoOperation.VideoOperationType.DLNA,
        };
    }

    /**
     * Returns false for an empty mUk. It compares against the login uid, or against the numeric uk
     * as a string when the uid is empty, and matches when mUk equals that value.
     */
    public boolean isFeedByMyself() {
        if (TextUtils.isEmpty(mUk)) {
            return false;
        }
        String strLogin = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(strLogin)) {
            String strUid = String.valueOf(AccountUtils.getInstance().getUk());
            return mUk.equals(strUid);
        }
        return mUk.equals(strLogin);
    }

    @Override
    public VideoStatisticsModel getVideoStatistics() {
        // Only the fs id is filled in. The other statistics fields keep their defaults.
        VideoStatisticsModel feedVideoStatisticsModel = new VideoStatisticsModel();
        feedVideoStatisticsModel.fsId = getFsId();
        return feedVideoStatisticsModel;
    }

    public boolean isAlbumVideo() {
        // A non-empty album id makes getOnlineVideoInfo skip the share list request entirely.
        return !TextUtils.isEmpty(mAlbumId);
    }

    /**
     * feed视频超过用户存储空间时的提示信息
     */
    public static String getNoSpaceErrorMsg() {
        // SVIP is checked first, then VIP, then not-VIP, and the first check that holds picks the
        // message. If none holds, a generic no-storage message is returned. handleErrorMsg uses
        // this for errno -31 and -32.
        String errorMsg = "";
        if (AccountPrivilegeManager.isSVip()) {
            errorMsg = NetDiskApplication.getInstance().getResources()
                    .getString(R.string.transfer_error_not_enough_space_svip);
        } else if (AccountPrivilegeManager.isVip()) {
            errorMsg = NetDiskApplication.getInstance().getResources()
                    .getString(R.string.transfer_error_not_enough_space_vip);
        } else if (AccountPrivilegeManager.isNotVip()) {
            errorMsg = NetDiskApplication.getInstance().getResources()
                    .getString(R.string.transfer_error_not_enough_space_not_vip);
        } else {
            errorMsg = NetDiskApplication.getInstance().getResources()
                    .getString(R.string.transfer_error_no_storage);
        }
        return errorMsg;
    }

    @Override
    public void getOnlineVideoInfo(Context context, IVideoSource.MediaType type,
                                   IVideoAsynTaskFinishCallbacker callbacker) {
        DebugLog.d(TAG, "getOnlineVideoInfo FeedVideoSource ");

        // Answers at once when a link was already fetched, or for any album video. For an album
        // video this reports the constructor's dlink, which may be empty or null.
        if ((!TextUtils.isEmpty(mDlink) && isGottenOnlineVideoInfo) || isAlbumVideo()) {
            callbacker.onOnlineInfoLoaded(mDlink);
        } else {

            // Built only once, so later calls reuse the callbacker and context bound at creation.
            if (mGetVideoDlinkResultReceiver == null) {
                DebugLog.d(TAG, "请求share/list接口");

                mGetVideoDlinkResultReceiver = new GetVideoDlinkResultReceiver(
                        FeedVideoSource.this, callbacker, context);
            }

            // Sends an empty first argument plus uk, share id, fs id and seKey. The answer arrives
            // later on the receiver, not as a return value.
            ShareServiceHelper.getShareListByRoot(context, mGetVideoDlinkResultReceiver, "", mUk,
                    mShareId, mFsId, mSeKey);

        }
    }

    /**
     * Handles the share list reply. On success it copies the first file's fields into the source.
     * On failure it still reports an already known dlink, or else an error code.
     */
    private static class GetVideoDlinkResultReceiver extends VideoAsynTaskResultReceiver<FeedVideoSource> {

        public Context context;

        public GetVideoDlinkResultReceiver(FeedVideoSource source, IVideoAsynTaskFinishCallbacker callbacker, Context context) {
            // new Handler() binds to the calling thread's Looper. Results are therefore delivered
            // on the thread that called getOnlineVideoInfo, and that thread must have a Looper.
            super(source, new Handler(), callbacker);
            this.context = context;
        }

        @Override
        public void onHandlerSuccessResult(@NonNull FeedVideoSource source, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(source, resultData);
            // With no result bundle it returns without notifying the callbacker, so the caller
            // gets no callback at all.
            if (resultData == null) {
                return;
            }

            DebugLog.d(TAG, "外链接口回调成功");

            ArrayList<CloudFile> list = resultData.getParcelableArrayList(
                    "com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT");
            // An empty list, or a first file without a dlink, counts as no new link. An existing
            // mDlink is then reported; otherwise the call fails with -100003.
            // isGottenOnlineVideoInfo stays false, so the next call requests again.
            if (CollectionUtils2.isEmpty(list) || TextUtils.isEmpty(list.get(0).dlink)) {

                if (TextUtils.isEmpty(source.mDlink)) {
                    if (getCallbacker() != null) {
                        getCallbacker().onTaskFailed(VideoPlayerConstants.VideoType.TYPE_FEED,
                                VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100003, "server err");
                    }
                } else {
                    if (getCallbacker() != null) {
                        getCallbacker().onOnlineInfoLoaded(source.mDlink);
                    }
                }

                return;
            }


            if (list.get(0) != null) {
                // Only the first file of the list is used. Its path replaces mServerPath, which
                // the stream path getters and doSaveOperation depend on.
                source.mDlink = list.get(0).dlink;
                source.mServerPath = list.get(0).path;
                source.mSize = list.get(0).size;
                source.mDuration = list.get(0).duration;
                source.mTitle = list.get(0).filename;
                source.mCTime = list.get(0).getServerCTime();
                source.mSmoothResolution = list.get(0).resolution;
            }

            // From here on, getOnlineVideoInfo answers from mDlink without querying the server.
            source.isGottenOnlineVideoInfo = true;

            if (getCallbacker() != null) {
                getCallbacker().onOnlineInfoLoaded(source.mDlink);
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull FeedVideoSource source, @Nullable Bundle resultData) {
            super.onHandlerFailedResult(source, resultData);
            DebugLog.d(TAG, "外链接口回调失败");
            DebugLog.d(TAG, "mDlink" + source.mDlink);
            // If a dlink is already known, the failure is hidden and the callbacker receives that
            // link as if loading had succeeded.
            if (TextUtils.isEmpty(source.mDlink)) {
                if (getCallbacker() != null) {
                    // With no error key the code defaults to -100005. An explicit error of 0
                    // becomes -100004. For example, ERROR=-9 reports -9 and ERROR=0 reports
                    // -100004.
                    int errorCode = -100005;
                    if (resultData != null && resultData.containsKey("com.baidu.netdisk.ERROR")) {
                        errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                        if (errorCode == 0) {
                            errorCode = -100004;
                        }

                    }
                    // A network flag in the result, or no connectivity, reports NO_NETWORK with
                    // -100006 and discards the computed errorCode.
                    if ((resultData != null && resultData.containsKey("com.baidu.netdisk.ERROR_NETWORK"))
                            || !ConnectivityState.checkConnected(context)) {
                        getCallbacker().onTaskFailed(VideoPlayerConstants.VideoType.TYPE_FEED,
                                VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006, "network err");
                    } else {
                        getCallbacker().onTaskFailed(VideoPlayerConstants.VideoType.TYPE_FEED,
                                VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, errorCode, "server err");
                    }
                }


            } else {
                if (getCallbacker() != null) {
                    getCallbacker().onOnlineInfoLoaded(source.mDlink);
                }
            }
        }

    }

    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // The raw dlink comes first and the smooth stream path second. A null context is passed,
        // and the second entry is null when there is no server path.
        String[] videoURLs = {mDlink, getOnlineSmoothPath(null)};
        return videoURLs;
    }

    @Override
    public void getVideoAdvertisement(Context context, IVideoAsynTaskFinishCallbacker callbacker) {
        // SVIP accounts skip the ad request and get onAdvertiseLoaded(0) at once.
        if (AccountPrivilegeManager.isSVip()) {
            if (null != callbacker) {
                callbacker.onAdvertiseLoaded(0);
            }
            return;
        }
        // Reuses the ad receiver defined in NormalVideoSource.
        if (mGetVideoAdvertisementResultReceiver == null) {
            mGetVideoAdvertisementResultReceiver = new NormalVideoSource.GetVideoAdvertisementReceiver(this, callbacker,
                    context);
        }
        String url = getAdvertisementUrl(context);

        // An empty ad URL ends the call by failing with NO_SERVER_PATH and -100002, and no request
        // is made.
        if (!TextUtils.isEmpty(url)) {
            DebugLog.d(TAG, "request_ad_url is: " + url);
            AdvertiseServiceLauncher.requestVideoAdvertisement(context,
                    mGetVideoAdvertisementResultReceiver, url);
        } else {

            if (callbacker != null) {
                callbacker.onTaskFailed(VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100002, "online play but no server path");
            }

        }
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker callbacker) {
        // Feed videos have no local copy, so the offline path is always reported as null.
        callbacker.onOfflinePathLoaded(null);
    }

    /**
     * mType only decides which result key holds the per-file error list: TYPE_ALBUM reads RESULT,
     * and TYPE_FILE reads RESULT_FAILED.
     */
    private static class TransferResultReceiver extends BaseResultReceiver<FeedVideoSource> {
        public static final int TYPE_FILE = 0;
        public static final int TYPE_ALBUM = 1;
        public int mType;

        public TransferResultReceiver(FeedVideoSource source, Handler handler, int type) {
            super(source, handler, null);
            mType = type;
        }

        @Override
        public void onSuccess(@NonNull FeedVideoSource source, @Nullable Bundle resultData) {
            super.onSuccess(source, resultData);
            // A successful transfer shows the saved-to-apps toast.
            ToastHelper.showAppResToast(R.string.save_to_apps_success);
        }

        @Override
        public boolean onFailed(@NonNull FeedVideoSource source, @NonNull ErrorType errorType, int response, @NonNull Bundle resultData) {
            // Network errors get their own toast and skip the errno lookup below.
            if (FileSystemServiceHelper.isNetworkError(resultData)) {
                ToastHelper.showAppResToast(R.string.transfer_error_by_network);
                return super.onFailed(source, errorType, response, resultData);
            }
            RemoteExceptionInfo errorInfo = resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");

            // If the account error handler takes the remote error, no transfer message is shown.
            if (new AccountErrorHandler().handleRemoteError(null, errorInfo)) {
                return super.onFailed(source, errorType, response, resultData);
            }
            List<InfoResponse> list = resultData
                    .getParcelableArrayList(mType == TYPE_ALBUM ? "com.baidu.netdisk.RESULT" : "com.baidu.netdisk.RESULT_FAILED");
            // The errno comes from the first failed entry when a list is present, otherwise from
            // the ERROR int. It replaces the response value passed on to the base class.
            if (list == null) {
                response = resultData.getInt("com.baidu.netdisk.ERROR");
            } else {
                response = list.get(0).errno;
            }
            handleErrorMsg(response);
            return super.onFailed(source, errorType, response, resultData);
        }

        /**
         * Maps an errno to a message and toasts it with the code appended. For example, errno -31
         * for a VIP account shows the VIP no-space text followed by "(-31)". Both -30 and -8 map
         * to the already-exists text, and any code not listed maps to the generic transfer error.
         */
        public static void handleErrorMsg(int errno) {
            String errorMsg;
            DebugLog.d(TAG, ":transferFile:handleErrorMsgt::errno:" + errno);
            switch (errno) {
                case -30:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error_file_already_exist);
                    break;
                case -31:
                case -32:
                    errorMsg = getNoSpaceErrorMsg();
                    break;

                case 4:
                case 111:
                case 114:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error_task_failed);
                    break;
                case -7:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error_file_expired);
                    break;
                case -8:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error_file_already_exist);
                    break;
                case -9:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error_link_or_file_invalid);
                    break;

                default:
                    errorMsg = NetDiskApplication.getInstance().getResources()
                            .getString(R.string.transfer_error);
                    break;
            }

            if (null != errorMsg) {
                ToastHelper.showAppTextToast(errorMsg + '(' + errno + ')');
            }
        }
    }

    /**
     * Decodes each entry in place and returns the same list. A null list gives null.
     */
    private ArrayList<String> decodePaths(ArrayList<String> paths) {
        if (paths == null) {
            return null;
        }

        int count = paths.size();
        for (int i = 0; i < count; i++) {
            Uri.decode(paths.get(i));
            paths.set(i, Uri.decode(paths.get(i)));
        }

        return paths;
    }

    @Override
    public void doSaveOperation(Context context) {

        // Without a server path nothing is sent and the user gets no feedback.
        if (!TextUtils.isEmpty(mServerPath)) {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(mServerPath);
            ArrayList<String> fsIds = new ArrayList<String>();
            fsIds.add(getFsId());
            // Transfers the decoded server path, with its fs id in a parallel list, into the fixed
            // folder "/我的资源". TYPE_FILE makes failures read the RESULT_FAILED key.
            ShareServiceHelper.transferFiles(context,
                    new TransferResultReceiver(FeedVideoSource.this, new Handler(), TransferResultReceiver.TYPE_FILE),
                    decodePaths(paths),
                    "/我的资源",
                    mUk,
                    mShareId,
                    true,
                    fsIds, mSeKey);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. isGottenOnlineVideoInfo, the
        // receivers, mSmoothResolution and mCTime are not written, so a recreated source starts
        // unfetched and requests the share list again.
        dest.writeString(mServerPath);
        dest.writeString(mTitle);
        dest.writeString(mFsId);
        dest.writeLong(mSize);
        dest.writeString(mDlink);
        dest.writeString(mUk);
        dest.writeString(mShareId);
        dest.writeString(mAlbumId);
        dest.writeString(mSeKey);
        dest.writeLong(mDuration);
    }

    public static final Parcelable.Creator<FeedVideoSource> CREATOR = new Parcelable.Creator<FeedVideoSource>() {

        @Override
        public FeedVideoSource[] newArray(int size) {
            return new FeedVideoSource[size];
        }

        @Override
        public FeedVideoSource createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields back in write order.
            return new FeedVideoSource(source);
        }
    };

    public FeedVideoSource(Parcel parcel) {
        // Reads the fields in the same order writeToParcel wrote them. Reordering either side
        // would shift every later value.
        this.mServerPath = parcel.readString();
        this.mTitle = parcel.readString();
        this.mFsId = parcel.readString();
        this.mSize = parcel.readLong();
        this.mDlink = parcel.readString();
        this.mUk = parcel.readString();
        this.mShareId = parcel.readString();
        this.mAlbumId = parcel.readString();
        this.mSeKey = parcel.readString();
        this.mDuration = parcel.readLong();
    }

    @Override
    public String toString() {
        // Includes only the title, server path and dlink.
        return "[FeedVideoSource] mTitle:" + mTitle + ",mServerPath :" + mServerPath + ",mDlink:" + mDlink;
    }
}
