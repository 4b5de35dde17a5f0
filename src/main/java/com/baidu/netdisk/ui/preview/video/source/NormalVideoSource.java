/*
 * Acts as a video source built around one cloud-file record, answering a player's questions about
 * a single video. Identity fields (path, name, id, size, creation time) are copied from the record
 * at construction or unparcelling. Only the record itself is parcelled; everything else is rebuilt
 * or fetched again. For online play, stream URLs are built from the server path and the account's
 * getBduss value. getOnlineVideoInfo sends a media-info request, and its nested receiver fills
 * mFile, the resolution and the ad fields. Getters such as getDuration, getDlink and the
 * default-quality methods read that state, so they return defaults until the reply arrives.
 * Offline checks read an m3u8 config from a local directory. A missing server path is recorded as
 * a step in the stats recorder and uploaded.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.advertise.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.MediaUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.controller.VideoAsynTaskResultReceiver;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.statistics.VideoStatisticsModel;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.netdisk.transfer.transmitter.m3u82.M3u8Config;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.vast.ISettingConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频源，直接通过cloudfile获取信息。
 */
public class NormalVideoSource implements IVideoSource, IVideoOperation {
	public static final String TAG = "NormalVideoSource";
	/**
	 * Remote path of the video. Every online URL builder returns null, or reports failure, when
	 * this is null, and getFileWrapper needs it non-empty to query the database.
	 */
	public String mServerPath = null;
	public String mTitle = null;
	/**
	 * Decimal string of the file id, filled at construction or lazily by getFsId; it is also
	 * recorded as an init step for statistics.
	 */
	public String mFsId = null;
	/**
	 * Numeric file id where 0 means not yet known; getVideoFid fills it on first use.
	 */
	public long mFId = 0;
	public long mSize = 0;
	/**
	 * Overwritten by each URL-building method, so getSmoothFormat returns whatever format the most
	 * recent build chose.
	 */
	public String mSmoothFormat;
	public long mCTime;
	/**
	 * Read as a fallback local location by getM3u8Config, getOfflineVideoInfo and getVideoTitle;
	 * this class itself never assigns it.
	 */
	public String mOfflineOriginalPath;
	/**
	 * Comma-separated "width:W,height:H" text taken from the media-info reply; getWidth, getHeight
	 * and the default-resolution methods parse it.
	 */
	public String mSmoothResolution;
	public boolean mIsUploadOrBackup = false;

	public String mPlayUrl;
	public String mThumbUrl;
	public Bitmap mThumb;
	public String mOnlineSmoothPlayUrl;
	public String mFormatName;
	/**
	 * 预览文件使用的CloudFile类型
	 */
	public CloudFile mFileWrapper = null;

	/**
	 * 预览文件使用的CloudFile类型
	 */
	public CloudFile mFile = null;
	
	/**
	 * Matched against StreamPathBuilder.getVideoResolution output in the two default-resolution
	 * methods.
	 */
	public static final String M3U8_AUTO_1080 = "M3U8_AUTO_1080";
	public static final String M3U8_AUTO_720 = "M3U8_AUTO_720";

	/**
	 * 广告相关返回码
	 */
	public int mAdResultCode = -1;
	/**
	 *播放广告时长
	 */
	public int mAdTime = 0;
	/**
	 * 会员剩余播放时长
	 */
	public int mAdLTime = 0;
	/**
	 * 播放广告token
	 */
	public String mAdToken = null;
	/**
	 * 视频打点
	 */
	public VideoStatsRecorder mVideoStatsRecorder;

	/**
	 * Step names passed to addServerPathInfo; the init pair is recorded on construction, and the
	 * error step names the method that found a null server path.
	 */
	public static final String KEY_INIT_SERVER_PATH = "init_server_path";
	public static final String KEY_CREATE_SERVER_PATH = "create_server_path";
	public static final String KEY_INIT_FSID = "init_fsid";
	public static final String KEY_CREATE_FSID = "create_fsid";
	public static final String KEY_FROM_TYPE = "from_type";
	public static final String KEY_SOURCE_TYPE = "source_type";
	public static final String KEY_SERVERPATH_NULL_ERROR_STEP = "serverPath_null_error_step";

	/**
	 * Rebuilds through the private Parcel constructor, which reads back only the file record, so
	 * URLs, mFile, ad fields and any title set later are not carried across.
	 */
	public static final Parcelable.Creator<NormalVideoSource> CREATOR = new Parcelable.Creator<NormalVideoSource>() {
		@Override
		public NormalVideoSource createFromParcel(Parcel in) {
			return new NormalVideoSource(in);
		}

		@Override
		public NormalVideoSource[] newArray(int size) {
			return new NormalVideoSource[size];
		}
	};

	/**
	 * 用于标识视频来源
	 */
	public ISettingConstant.MediaFromEnum mMediaFrom = ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL;

	@Override
	public ISettingConstant.MediaFromEnum getmMediaFrom() {
		return mMediaFrom;
	}

	@Override
	public CloudFile getCurCloudFile(Context context) {
		// May run getFileWrapper's database query on the caller's thread when no record is cached
		// yet.
		return getFileWrapper(context);
	}

	public void setmMediaFrom(final ISettingConstant.MediaFromEnum mMediaFrom) {
		this.mMediaFrom = mMediaFrom;
	}

	@Override
	public String getFormatName() {
		return mFormatName;
	}

	public void setFormatName(final String formatName) {
		this.mFormatName = formatName;
	}

	public String getPlayUrl() {
		return mPlayUrl;
	}

	public void setPlayUrl(final String playUrl) {
		this.mPlayUrl = playUrl;
	}

	public String getOnlineSmoothPlayUrl() {
		return mOnlineSmoothPlayUrl;
	}

	public void setOnlineSmoothPlayUrl(final String onlineSmoothPlayUrl) {
		this.mOnlineSmoothPlayUrl = onlineSmoothPlayUrl;
	}

	@Override
	public boolean isUploadOrBackup() {
		return mIsUploadOrBackup;
	}

	@Override
	public void setmIsUploadOrBackup(boolean isUploadOrBackup) {
		this.mIsUploadOrBackup = isUploadOrBackup;
	}

	/**
	 * 构造函数。
	 *
	 * @param fileWrapper
	 */
	public NormalVideoSource(CloudFile fileWrapper) {
		// A null record is accepted; the identity fields then stay null, but the init steps are
		// still recorded with null values.
		super();
		this.mFileWrapper = fileWrapper;
		initByFileWrapper();
	}

	private void initByFileWrapper() {

		// String.valueOf turns the long id into text, so an id of 0 becomes "0" rather than an
		// empty string.
		if (mFileWrapper != null) {
			mServerPath = mFileWrapper.getFilePath();
			mTitle = mFileWrapper.getFileName();
			mFsId = String.valueOf(mFileWrapper.getFileId());
			mSize = mFileWrapper.getSize();
			mCTime = mFileWrapper.serverCTime;
			DebugLog.d(TAG, "mFsId = " + mFileWrapper.getFileId());
		}
		// Records the starting path and id so a later null-path failure can be uploaded alongside
		// them.
		addServerPathInfo(KEY_INIT_SERVER_PATH, mServerPath);
		addServerPathInfo(KEY_INIT_FSID, mFsId);
	}

	private NormalVideoSource(Parcel in) {
		// Must read exactly what writeToParcel wrote: a single parcelable file record.
		this.mFileWrapper = in.readParcelable(CloudFile.class.getClassLoader());
		initByFileWrapper();
	}

	/**
	 * Records no init steps and leaves every field at its default; callers set the path, title,
	 * size and id through the public fields or setters.
	 */
	public NormalVideoSource() {
	}

	@Override
	public boolean checkOfflineFileExistByQuality(
			final Context context,
			final String videoPath,
			final VideoPlayerConstants.VideoPlayQuality quality) {
		// The initial true is always overwritten by one of the three branches.
		boolean isExist = true;
		switch (quality) {
		case ORIGINAL:
			// ORIGINAL checks the caller's path; SMOOTH is true only when the m3u8 config yields a
			// non-empty play path; any other quality counts as absent.
			isExist = VideoPlayerUtil.isLocalFileExist(videoPath);
			break;

		case SMOOTH:
			isExist = false;
			String path = getOfflineSmoothPath(context);
			if (!TextUtils.isEmpty(path)) {
				isExist = true;
			}
			break;

		default:
			isExist = false;
			break;
		}
		return isExist;
	}

	@Override
	public void getOfflineVideoInfo(
			final Context context,
			final IVideoAsynTaskFinishCallbacker callbacker) {
		DebugLog.d(TAG, "mOfflineOriginalPath:" + mOfflineOriginalPath + " mServerPath:" + mServerPath);
		// Prefers the offline original file when one is known; otherwise the duration is resolved
		// from the server path. Either way the work runs on a background task, and
		// onOfflineInfoLoaded is delivered on the main thread.
		if (!TextUtils.isEmpty(mOfflineOriginalPath)) {
			new AsyncTask<String, Void, Long>() {
				@Override
				protected Long doInBackground(String... filePath) {
					return VideoUtil
							.getLocalVideoValidDuration(context,
									filePath[0]);
				}

				@Override
				protected void onPostExecute(Long duration) {
					callbacker.onOfflineInfoLoaded(duration);
				}
			}.execute(mOfflineOriginalPath);

		} else {
			new AsyncTask<Void, Void, Long>() {
				@Override
				protected Long doInBackground(Void... filePath) {
					return VideoUtil.getLocalVideoValidDurationByServerPath(mServerPath);
				}

				@Override
				protected void onPostExecute(Long duration) {
					callbacker.onOfflineInfoLoaded(duration);
				}
			}.execute();

		}
	}

	/**
	 * 获取视频的离线流畅路径
	 */
	@Override
	public String getOfflineSmoothPath(final Context context) {
		final M3u8Config m3u8Config = getM3u8Config();
		// Returns null when no config directory exists and "" when the config lacks the key;
		// checkOfflineFileExistByQuality treats both results as missing.
		return m3u8Config != null ? m3u8Config.getString("smooth_video_playpath", "") : null;
	}

	@Override
	public boolean isOfflineSmoothDownloadBySDK(final Context context) {
		final M3u8Config m3u8Config = getM3u8Config();
		// Both a missing config and a missing key give false.
		boolean isSdkDownload = m3u8Config != null && m3u8Config.getBoolean("is_smooth_video_download_by_sdk", false);
		return isSdkDownload;
	}

	/**
	 * 获取M3u8配置对象
	 * 
	 * @return
	 */
	private M3u8Config getM3u8Config() {
		String path = null;
		// First candidate is the storage root joined with the server path, passed through
		// TransferUtil.buildFullFileName. It counts only if it is a directory, and then its
		// "config" file is read.
		if (!TextUtils.isEmpty(mServerPath)) {
			path = TransferUtil.buildFullFileName(
					StoragePaths.BAIDU_NETDISK_DIR + mServerPath);
			
			if (!TextUtils.isEmpty(path)
					&& new File(path).isDirectory()) {
				return new M3u8Config(path + "/config");
			}
		}

		// 再尝试离线原始路径
		if (!TextUtils.isEmpty(mOfflineOriginalPath)) {
			path = mOfflineOriginalPath;
			if (!TextUtils.isEmpty(path)
					&& new File(path).isDirectory()) {
				return new M3u8Config(path + "/config");
			}
		}
		return null;
	}

	/**
	 * 获取视频的在线流畅路径
	 */
	@Override
	public String getOnlineSmoothPath(Context context) {
		if (mServerPath != null) {
			// A null resolution lets StreamPathBuilder choose its default smooth format; the
			// chosen format is stored in mSmoothFormat as a side effect.
			if (mSmoothResolution != null) {
				mSmoothFormat = StreamPathBuilder.getSmoothFormat(mSmoothResolution);
			} else {
				mSmoothFormat = StreamPathBuilder.getSmoothFormat(null);
			}
			final SecondPwdInfoCatchHelper secondInfoHelper = new SecondPwdInfoCatchHelper();
			// The safe-box flag goes into the URL builder, so paths in that area get a different
			// play URL.
			boolean isSafebox = secondInfoHelper.isSafeBoxPath((mServerPath));

            return StreamPathBuilder.buildOnlinePlayUrl(AccountUtils.getInstance().getBduss(),
                mServerPath, mSmoothFormat, isSafebox);
		} else {
			// With no server path, the failing step is recorded and uploaded at once, and the
			// recorder is cleared.
			addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getOnlineSmoothPath");
			uploadServerPathInfo();
			return null;
		}
	}

	/**
	 * 获取视频的状态校验的在线流畅地址
	 */
	@Override
    public String getSmoothOnlinePath(Context context) {
        // Builds the same URL as getOnlineSmoothPath and differs only by the extra debug log; both
        // overwrite mSmoothFormat.
        if (mServerPath != null) {
            if (mSmoothResolution != null) {
                mSmoothFormat = StreamPathBuilder.getSmoothFormat(mSmoothResolution);
            } else {
                mSmoothFormat = StreamPathBuilder.getSmoothFormat(null);
            }
            DebugLog.d(TAG, "NormalVideoSource 获取在线的流畅地址");
            final SecondPwdInfoCatchHelper secondInfoHelper = new SecondPwdInfoCatchHelper();
            boolean isSafebox = secondInfoHelper.isSafeBoxPath((mServerPath));
            return StreamPathBuilder.buildOnlinePlayUrl(AccountUtils.getInstance().getBduss(),
                mServerPath, mSmoothFormat, isSafebox);
        } else {
            addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getSmoothOnlinePath");
            uploadServerPathInfo();
            return null;
        }
    }

	/**
	 * 在线音频流畅地址
	 */
	@Override
	public String getAudioOnlineSmoothPath(Context context) {
		String path = null;
		if (mServerPath != null) {
			// Audio always uses the audio format and ignores mSmoothResolution.
			mSmoothFormat = StreamPathBuilder.getAudioFormat();
			final SecondPwdInfoCatchHelper secondInfoHelper = new SecondPwdInfoCatchHelper();
			boolean isSafebox = secondInfoHelper.isSafeBoxPath((mServerPath));
			path = StreamPathBuilder.buildOnlinePlayUrl(AccountUtils.getInstance().getBduss(),
            		mServerPath, mSmoothFormat, isSafebox);
		} else {
			addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getAudioOnlineSmoothPath");
			uploadServerPathInfo();
		}
		
		return path;
	}

	@Override
	public void getOnlineVideoInfo(Context context, IVideoSource.MediaType type,
			final IVideoAsynTaskFinishCallbacker callbacker) {
		DebugLog.d(TAG, "getOnlineVideoInfo  NormalVideoSource");
		// A null server path ends the call with NO_SERVER_PATH and code -100001 before any request
		// is made.
		if (mServerPath == null) {
			addServerPathInfo(KEY_SERVERPATH_NULL_ERROR_STEP, "getOnlineVideoInfo");
			uploadServerPathInfo();
			if (callbacker != null) {
				callbacker.onTaskFailed(
						VideoPlayerConstants.VideoType.TYPE_NORMAL,
						VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH,
						-100001,
						"online play but no server path");
			}
			return;
		} else {
			// The receiver is reused when the callbacker is null or unchanged. It is replaced when
			// a different callbacker arrives, so replies from a new request go to the newest
			// caller. Creating it here binds its Handler to this thread's looper.
			if (mGetVideoMediaInfoResultReceiver == null
					|| (callbacker != null && !callbacker.equals(mGetVideoMediaInfoResultReceiver
							.getCallbacker()))) {
				mGetVideoMediaInfoResultReceiver = new GetVideoMediaInfoResultReceiver(
						this, callbacker, context);
			}

			// The format chosen here is part of the request URL and stays in mSmoothFormat for
			// getSmoothFormat.
			if (type == IVideoSource.MediaType.AUDIO) {
				mSmoothFormat = StreamPathBuilder.getAudioFormat();
			}else{
				mSmoothFormat = StreamPathBuilder.getStreamType(false);
			}
			
			String url = StreamPathBuilder.buildMediaInfoUrl(
					AccountUtils.getInstance().getBduss(), mServerPath,
					mSmoothFormat);
			// Each stage picks "&" or "?" by whether a query already exists, so the order of auth,
			// request wrapping and common parameters can change safely. For example, "base?a=1"
			// ends as "base?a=1&<auth>&<common>&nom3u8=1&dlink=1&media=1&origin=dlna".
			if (!TextUtils.isEmpty(url)) {
				url = NetworkUtils2.appendAuthParams(url, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
				if (context != null) {
					url = NetworkUtils2.buildRequestUrl(context, url);
				}
				url = url + (url.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();
				url += url.contains("?") ? "&" : "?";
				url += "nom3u8=1&dlink=1&media=1&origin=dlna";

				String lastVideoAdtoken = null;
				// The last ad token saved in global config is appended URI-encoded, so characters
				// such as "&" in the token cannot split the query.
				lastVideoAdtoken = GlobalConfig.getInstance().getString("LAST_VIDEO_AD_TOKEN");
				if (!TextUtils.isEmpty(lastVideoAdtoken)) {
					url += (url.contains("?") ? "&" : "?");
					url += "adToken=" + Uri.encode(lastVideoAdtoken);
				}
				if (callbacker != null) {
					// Reports the timestamp and the full URL before the request leaves.
					callbacker.onTaskProgress(System.currentTimeMillis(), url);
				}
				DebugLog.d(TAG, "request getVideoMediaInfo url is: "+ url);
				// The reply arrives through mGetVideoMediaInfoResultReceiver, which fills mFile
				// and the ad fields before it calls back.
				AdvertiseServiceLauncher.requestVideoMediaInfo(context, mGetVideoMediaInfoResultReceiver, url);
			}else {
				if (callbacker != null) {
					// An empty built URL also reports NO_SERVER_PATH but with code -100002, which
					// separates it from the null-path case.
					callbacker.onTaskFailed(
							VideoPlayerConstants.VideoType.TYPE_NORMAL,
							VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH,
							-100002,
							"online play but no server path");
				}
			}
		}

	}

	@Override
	public String getServerPath() {
		return mServerPath;
	}

	@Override
	public String getSmoothFormat() {
		return mSmoothFormat;
	}

	@Override
	public String getFsId() {

		// Fills mFsId lazily from the cached record only when it is empty; it never triggers a
		// database lookup.
		if (TextUtils.isEmpty(mFsId) && mFileWrapper != null) {
			mFsId = String.valueOf(mFileWrapper.getFileId());
			if (TextUtils.isEmpty(mFsId) && mFile != null) {
				mFsId = String.valueOf(mFile.id);
			}
		}

		return mFsId;
	}

	@Override
	public long getVideoFid() {
		// Treats 0 as unknown; it tries the cached record's id first, then the id on mFile.
		if (mFId == 0 && mFileWrapper != null) {
			mFId = mFileWrapper.getFileId();
			if (mFId == 0 && mFile != null) {
				mFId = mFile.id;
			}
		}

		return mFId;
	}

	@Override
	public String[] getVideoDLNAOnlineUrls() {
		if (mFile != null) {
			// Two entries: the direct dlink, null before a media-info reply, and the smooth stream
			// URL built without a context.
			return new String[] { mFile.dlink, getOnlineSmoothPath(null) };
		} else {
			return new String[] { null, getOnlineSmoothPath(null) };
		}
	}

	@Override
	public VideoStatisticsModel getVideoStatistics() {
		VideoStatisticsModel model = new VideoStatisticsModel();
		// Only the file id is filled; other statistics fields keep their defaults.
		model.fsId = getFsId();
		return model;
	}

	@Override
	public Bitmap getThumb() {
		return mThumb;
	}

	@Override
	public String getThumbUrl() {
		return mThumbUrl;
	}

	@Override
	public long getCTime() {
		return mCTime;
	}

	@Override
	public long getSize() {
		return mSize;
	}

	@Override
	public IVideoOperation.VideoOperationType[] getVideoOperationTypes(
			final VideoPlayInfo videoInfoHolder) {
		// With no play info, or online play, five operations are offered, including DLNA and MARK;
		// local playback offers only share, delete and to-audio.
		if (null == videoInfoHolder || videoInfoHolder.isOnline()) {
			return new IVideoOperation.VideoOperationType[] {
					IVideoOperation.VideoOperationType.SHARE,
					IVideoOperation.VideoOperationType.DELETE,
					IVideoOperation.VideoOperationType.DLNA,
					IVideoOperation.VideoOperationType.TO_AUDIO,
					IVideoOperation.VideoOperationType.MARK };
		} else {
			return new IVideoOperation.VideoOperationType[] {
					IVideoOperation.VideoOperationType.SHARE,
					IVideoOperation.VideoOperationType.DELETE,
					IVideoOperation.VideoOperationType.TO_AUDIO };
		}
	}

	@Override
	public boolean doCustomOperation(IVideoOperation.VideoOperationType operationType) {
		return false;
	}

	@Override
	public String getOwnerUk(final Context context) {
		return String.valueOf(AccountUtils.getInstance().getUk());
	}

	@Override
	public ShareOption getShareFileOption(final Context context) {
		if (mServerPath == null) {
			// getFileWrapper returns the cached record if there is one and cannot query without a
			// server path, so with both missing the result is null.
			getFileWrapper(context);
		}
		if (mFileWrapper != null) {
			ArrayList<CloudFile> files = new ArrayList<CloudFile>();
			// One false entry matches the single selected file, marking it as not a directory.
			final boolean[] isDirectory = { false };
			files.add(mFileWrapper);
			// The share option covers exactly the one cached file record.
			ShareOption shareOption = new ShareOption.Builder(context,
					1)
					.addWeixin()
					.addQq()
					.addWeixinQuan()
					.addQqZone()
					.addSecretLink()
					.setSelectList(files)
					.setIsDirectory(isDirectory)
					.setNeedPeriod(true)
					.build();
			return shareOption;
		} else {
			return null;
		}
	}

	@Override
	public void doSaveOperation(final Context context) {
	}

	@Override
	public void doDownloadOperation(Activity activity,
			VideoPlayerConstants.VideoPlayQuality quality) {
	}

	@Override
	public void doDestroy() {
	}

	@Override
	public String getVideoServerPath() {
		return mServerPath;
	}

	@Override
	public String getVideoMd5(Context context) {
		// The md5 from the media-info reply wins; otherwise the cached record's server MD5 is
		// used, loading the record from the database if needed.
		if (mFile != null && !TextUtils.isEmpty(mFile.md5)) {
			return mFile.md5;
		} else {
			if (mFileWrapper == null) {
				getFileWrapper(context);
			}
			if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getServerMD5())) {
				return mFileWrapper.getServerMD5();
			}
		}

		return null;
	}

	public void setSize(long videoSize) {
		this.mSize = videoSize;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

    public void setTitle(final String title){
        this.mTitle = title;
    }
	
	public void setFsid(final String fsId) {
		mFsId = fsId;
	}

	/**
	 * 先到内存中找，再到数据库中查询，查到的结果缓存到 mFileWrapper
	 */
	final CloudFile getFileWrapper(final Context context) {
		if (null != mFileWrapper) {// 1 第一步，到内存中找
			return mFileWrapper;
		} 
		
		if (TextUtils.isEmpty(mServerPath)) {
			return null;
		}

		// 2 第二步，到数据库中查询
		CloudFile linkFile = null;
		// The query runs on the caller's thread and only the first row is used. Any exception is
		// logged and leaves the result null, and the cursor is always closed.
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					CloudFileContract.Files.getServerPathUri(mServerPath,
							AccountUtils.getInstance().getBduss()),
					CloudFileContract.Query.PROJECTION, null, null, null);
			if (cursor != null) {
				CreatorCursorWrapper<CloudFile> wrapper = new CreatorCursorWrapper<CloudFile>(
						cursor, CloudFile.FACTORY);

				while (wrapper.moveToNext()) {
					CloudFile file = wrapper.createItem();
					linkFile = file;
					break;
				}
			}
		} catch (Exception e) {
			DebugLog.w(TAG, "数据库关闭时query:", e);
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		// A null result is stored as well, so the next call sees no cache and queries again.
		mFileWrapper = linkFile;

		return mFileWrapper;
	}

	@Override
	public void getVideoTitle(Context context,
			final IVideoAsynTaskFinishCallbacker callbacker) {
		// Order: the cached title, then the offline original file's name, then an asynchronous
		// database lookup. The first two answer synchronously.
		if (!TextUtils.isEmpty(mTitle)) {
			if (callbacker != null) {
				callbacker.onVideoTitleLoaded(mTitle);
			}
		} else if (!TextUtils.isEmpty(mOfflineOriginalPath)
				&& new File(mOfflineOriginalPath).exists()) {
			String titlePath = FileUtils2.getFileName(mOfflineOriginalPath);
			if (!TextUtils.isEmpty(titlePath)) {
				// One leading dot is removed, so ".clip.mp4" becomes "clip.mp4".
				if(titlePath.startsWith("."))
				{
					mTitle = titlePath.substring(1);
				}else mTitle = titlePath;
				if (callbacker != null) {
					callbacker.onVideoTitleLoaded(mTitle);
				}
			}else if (TextUtils.isEmpty(mTitle)) {
				getTitleByFileWrapper(context, callbacker);

			}
		}else if (TextUtils.isEmpty(mTitle)) {
			getTitleByFileWrapper(context, callbacker);

		}
	}
	private void getTitleByFileWrapper(Context context,
			final IVideoAsynTaskFinishCallbacker callbacker) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// Runs getFileWrapper in the background, so the database query stays off the main
				// thread; the name gets the same single leading-dot strip.
				CloudFile file = getFileWrapper(context);
				if(null != file && !TextUtils.isEmpty(file.getFileName())){
					String fileName = file.getFileName();
					if(fileName.startsWith(".")){
						fileName = fileName.substring(1);
					}
					return fileName;
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// An empty result calls onTitleLoadedFail; mTitle is updated only when a
				// callbacker is present.
				if(TextUtils.isEmpty(result)){
					if (callbacker != null) {
						callbacker.onTitleLoadedFail();
					}
				}else{
				if (callbacker != null) {
					mTitle = result;
					callbacker.onVideoTitleLoaded(result);
				}
				}
			}
		}.execute();
		
	}
	@Override
	public void getVideoPlayHistory(final Context context, final String path,
			final IVideoAsynTaskFinishCallbacker callbacker) {
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... voids) {

				long videoId = 0;
				// An empty path falls back to the cached or queried file record's path; with no
				// record, the history is 0.
				if (TextUtils.isEmpty(path)) {
					final CloudFile file = getFileWrapper(context);
					if (file == null) {
						return 0;
					}
					// The history row is keyed by an id derived from the account's uk and the file
					// path, so the same path under another account looks up a different row.
					videoId = VideoPlayHistory.getPathId(
							AccountUtils.getInstance().getUk(), file.getFilePath());
				} else {
					videoId = VideoPlayHistory.getPathId(
							AccountUtils.getInstance().getUk(), path);
				}

				Cursor cursor = null;
				try {
					cursor = context.getContentResolver().query(
							VideoPlayHistory.Columns.CONTENT_URI,
							VideoPlayHistory.Columns.PROJECTION,
							"vid=" + videoId, null, null);
					if (cursor != null) {
						// Only the first matching row's time column is used; no row leaves the
						// result at 0.
						while (cursor.moveToNext()) {
							long time = cursor.getLong(cursor
									.getColumnIndex(VideoPlayHistory.Columns.TIME_ID));
							return Integer.valueOf(String.valueOf(time));
						}
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer aInteger) {
				// The history is reported scaled by 1000, so 90 becomes 90000; no history is 0 (the
				// start), as LocalRecordQueryTask reports it: the controller plays once it is in.
				if (callbacker != null) {
					callbacker.onHistoryLoaded(aInteger * 1000);
				}
			}
		}.execute();
	}

	@Override
	public void getVideoAdvertisement(Context context, IVideoAsynTaskFinishCallbacker callbacker) {
		if (callbacker != null) {
			// Requests nothing and reports result 0 at once, with no ad fields changed.
			callbacker.onAdvertiseLoaded(0);
		}
	}

	/**
	 * 获取带广告参数的播放链接
	 * @param context
	 * @return adUrl 广告播放链接
	 */
    public String getAdvertisementUrl(Context context) {
    	// Builds on the smooth stream URL, so it returns null when the server path is null. It
    	// adds auth, the request wrapper and common parameters, then nom3u8=1 and an encoded
    	// adToken when one is saved.
    	String playUrl = getOnlineSmoothPath(context);
        if ( !TextUtils.isEmpty(playUrl) ) {
            playUrl = NetworkUtils2.appendAuthParams(playUrl, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            if (context != null) {
                playUrl = NetworkUtils2.buildRequestUrl(context, playUrl);
            }
            playUrl = playUrl + (playUrl.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();
            
            String adToken = GlobalConfig.getInstance().getString("LAST_VIDEO_AD_TOKEN");
            
            playUrl = playUrl + (playUrl.contains("?") ? "&" : "?");
            if (!TextUtils.isEmpty(adToken)) {
            	playUrl += "nom3u8=1&adToken=" + Uri.encode(adToken);
			} else {
				playUrl += "nom3u8=1";
			}
            return playUrl;
        }
        return null;
	}

	/**
	 * 通过uri获取mediainfo接口信息静态实现类，持有外部调用对象。
	 */
	private static class GetVideoMediaInfoResultReceiver extends VideoAsynTaskResultReceiver<NormalVideoSource> {
		//上下文
		public Context mContext;
		/**
		 * Creates its Handler on the constructing thread, so results are handled on that thread's
		 * looper; the context is kept for the connectivity check on failure.
		 */
		public GetVideoMediaInfoResultReceiver(NormalVideoSource outerObject, IVideoAsynTaskFinishCallbacker callbacker, Context Context) {
			super(outerObject, new Handler(), callbacker);
			this.mContext = Context;
		}

		@Override
		public void onHandlerSuccessResult(
				@NonNull NormalVideoSource outerObject,
				@Nullable Bundle resultData) {
			DebugLog.d(TAG, "NormalVideoSource获取info成功");
			super.onHandlerSuccessResult(outerObject, resultData);
			// A null bundle ends handling without any callback.
			if (resultData == null) {
				return;
			}

			final GetVideoMediaInfoResponse response = resultData.getParcelable("com.baidu.netdisk.RESULT");
			if (response == null) {
				if (getCallbacker() != null) {
					getCallbacker().onTaskFailed(
							VideoPlayerConstants.VideoType.TYPE_NORMAL,
							VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR,
							-100003,
							"null result");
				}
				return;
			}

			if (response.videoMediaInfo == null) {
				if (getCallbacker() != null) {
					getCallbacker().onTaskFailed(
							VideoPlayerConstants.VideoType.TYPE_NORMAL,
							VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR,
							-100003,
							"null videoMediaInfo");
				}
				return;
			}

			DebugLog.d(TAG, "mediainfo接口数据");
			// Each success replaces mFile with a new record, so values from an earlier reply do
			// not carry over.
			outerObject.mFile = new CloudFile();
			outerObject.mFile.dlink = response.videoMediaInfo.dlink;
			outerObject.mFile.playModel = response.videoMediaInfo.playModel;
			outerObject.mSmoothResolution = response.videoMediaInfo.resolution;
			outerObject.mFormatName = response.videoMediaInfo.formatName;
			try{
			// An empty duration sets 0. Otherwise mFile is built again with the same dlink and
			// playModel, and the creation time and mSize are taken from the reply.
			if(TextUtils.isEmpty(response.videoMediaInfo.duration)){
			        outerObject.mFile.duration = 0L;
			}else{
			
			outerObject.mFile = new CloudFile();
			outerObject.mFile.dlink = response.videoMediaInfo.dlink;
			outerObject.mFile.playModel = response.videoMediaInfo.playModel;
			outerObject.mSmoothResolution = response.videoMediaInfo.resolution;
			outerObject.mCTime=response.videoMediaInfo.serverCtime;
			if (!TextUtils.isEmpty(response.videoMediaInfo.size)) {
				outerObject.mSize=Long.valueOf(response.videoMediaInfo.size);
			}
			try{
				// Digit-only text is parsed as a long; anything else is parsed as a double and
				// rounded, so "12.6" becomes 13 and "-5" becomes -5.
				if(TextUtils.isDigitsOnly(response.videoMediaInfo.duration))
				{
					outerObject.mFile.duration=Long.valueOf(response.videoMediaInfo.duration);
				}else{
					DebugLog.w(TAG, "时长为浮点型:" + response.videoMediaInfo.duration);
					outerObject.mFile.duration=Math.round(Double.valueOf(response.videoMediaInfo.duration));
				}
				
			}catch(NumberFormatException e){
				DebugLog.w(TAG, "时长类型转化错误",e);
				outerObject.mFile.duration = 0L;
		     }
			}	
			// An empty size gives 0. A size that fails to parse here or at the mSize step is
			// caught by the outer catch, and the fields after this block are still copied.
			if(TextUtils.isEmpty(response.videoMediaInfo.size)){
			        outerObject.mFile.size=0L;
			}else{
				outerObject.mFile.size = Long.valueOf(response.videoMediaInfo.size);
			}	
			}catch(NumberFormatException e){
				DebugLog.e(TAG, "get dutation and size error: NumberFormatException");
			}

			// The ad fields are copied even when parsing failed above; the reply's errno becomes
			// the ad result code.
			outerObject.mFile.md5 = response.videoMediaInfo.md5;
			outerObject.mAdResultCode = response.errno;
			outerObject.mAdTime = response.videoMediaInfo.adTime;
			outerObject.mAdLTime = response.videoMediaInfo.ltime;
			outerObject.mAdToken = response.videoMediaInfo.adToken;

			// Order matters for callers: onOnlineInfoLoaded gets the dlink first, then
			// onTaskComplete gets the time and the ad token.
			if (getCallbacker() != null) {
				getCallbacker().onOnlineInfoLoaded(response.videoMediaInfo.dlink);
				getCallbacker().onTaskComplete(System.currentTimeMillis(), response.videoMediaInfo.adToken);
			}
		}

		@Override
		public void onHandlerFailedResult(
				@NonNull NormalVideoSource outerObject,
				@Nullable Bundle resultData) {
			super.onHandlerFailedResult(outerObject, resultData);
			DebugLog.d(TAG, "NormalVideoSource 获取信息失败");
			if (getCallbacker() != null) {
				// With no error key the code is -100005; a zero error code becomes -100004, so a
				// failure never reports 0.
				int errid = -100005;
				if (resultData != null && resultData.containsKey("com.baidu.netdisk.ERROR")) {
					errid = resultData.getInt("com.baidu.netdisk.ERROR");
					if (errid == 0) {
						errid = -100004;
					}
				}

				// A network-error flag or no connectivity reports NO_NETWORK with -100006,
				// whatever errid holds. For example, error 0 while connected gives "server err"
				// with -100004.
				if ((resultData != null && resultData
						.containsKey("com.baidu.netdisk.ERROR_NETWORK"))
						|| !ConnectivityState.checkConnected(mContext)) {
					getCallbacker()
							.onTaskFailed(VideoPlayerConstants.VideoType.TYPE_NORMAL,
									VideoPlayerConstants.VideoInfoError.NO_NETWORK,
									-100006,
									"network err");
				} else {
					getCallbacker()
							.onTaskFailed(VideoPlayerConstants.VideoType.TYPE_NORMAL,
									VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR,
									errid,
									"server err");
				}
			}
		}
	}

	/**
	 * Held here so repeated getOnlineVideoInfo calls with the same callbacker reuse one receiver.
	 */
	public VideoAsynTaskResultReceiver<NormalVideoSource> mGetVideoMediaInfoResultReceiver;

	/**
	 * 通过uri获取广告信息静态实现类，持有外部调用对象。
	 */
	protected static class GetVideoAdvertisementReceiver extends VideoAsynTaskResultReceiver<NormalVideoSource> {
		public Context mContext;
		/**
		 * Mirrors the media-info receiver, but a success copies only the four ad fields and
		 * reports through onAdvertiseLoaded.
		 */
		public GetVideoAdvertisementReceiver(NormalVideoSource outerObject,
				IVideoAsynTaskFinishCallbacker callbacker, Context Context) {
			super(outerObject, new Handler(), callbacker);
			this.mContext = Context;
		}

		@Override
		public void onHandlerSuccessResult(
				@NonNull NormalVideoSource outerObject,
				@Nullable Bundle resultData) {
			super.onHandlerSuccessResult(outerObject, resultData);
			if (resultData == null) {
				return;
			}

			final GetVideoAdvertisementResponse response = resultData.getParcelable("com.baidu.netdisk.RESULT");
			if (response == null) {
				if (getCallbacker() != null) {
					getCallbacker().onTaskFailed(
							VideoPlayerConstants.VideoType.TYPE_NORMAL,
							VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR,
							-100003,
							"null result");
				}
				return;
			}

			// The ad fields come straight from the advertisement reply and overwrite any values
			// from a media-info reply.
			outerObject.mAdResultCode = response.errno;
			outerObject.mAdTime = response.adTime;
			outerObject.mAdLTime = response.ltime;
			outerObject.mAdToken = response.adToken;

			if (getCallbacker() != null) {
				getCallbacker().onAdvertiseLoaded(outerObject.mAdResultCode);
			}
		}

		@Override
		public void onHandlerFailedResult(
				@NonNull NormalVideoSource outerObject,
				@Nullable Bundle resultData) {
			super.onHandlerFailedResult(outerObject, resultData);
			if (getCallbacker() != null) {
				// Uses the same error mapping as the media-info receiver: -100005 by default, zero
				// mapped to -100004, and network problems reported as -100006.
				int errid = -100005;
				if (resultData != null && resultData.containsKey("com.baidu.netdisk.ERROR")) {
					errid = resultData.getInt("com.baidu.netdisk.ERROR");
					if (errid == 0) {
						errid = -100004;
					}
				}

				if ((resultData != null && resultData
						.containsKey("com.baidu.netdisk.ERROR_NETWORK"))
						|| !ConnectivityState.checkConnected(mContext)) {
					getCallbacker()
							.onTaskFailed(VideoPlayerConstants.VideoType.TYPE_NORMAL,
									VideoPlayerConstants.VideoInfoError.NO_NETWORK,
									-100006,
									"network err");
				} else {
					getCallbacker()
							.onTaskFailed(VideoPlayerConstants.VideoType.TYPE_NORMAL,
									VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR,
									errid,
									"server err");
				}
			}
		}
	}

	@Override
	public long getDuration() {

		// Returns 0 until a media-info reply has built mFile.
		if (mFile != null) {
			return mFile.duration;
		}

		return 0;
	}

	@Override
	public boolean getNeedCheckLogin(Context context) {
		return true;
	}

	@Override
	public int getP2pWebType() {
		return 1;
	}

	@Override
	public boolean getShowActionBar() {
		return true;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public String getTypeParam() {
		return "type";
	}

	@Override
	public int getAdResultCode() {
		return mAdResultCode;
	}

	@Override
	public int getAdTime() {
		return mAdTime;
	}

	@Override
	public int getLTime() {
		return mAdLTime;
	}

	@Override
	public String getAdToken() {
		return mAdToken;
	}

	@Override
	public String getDlink(Context context) {
		// The dlink from the media-info reply wins; otherwise the cached record's dlink is used,
		// loading the record from the database if needed.
		if (mFile != null && !TextUtils.isEmpty(mFile.dlink)) {
			return mFile.dlink;
		}
		else {
			if (mFileWrapper == null) {
				getFileWrapper(context);
			}
			if (mFileWrapper != null && !TextUtils.isEmpty(mFileWrapper.getFileDlink())) {
				return mFileWrapper.getFileDlink();
			}
		}
		return null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the file record is written, matching the private Parcel constructor that reads one
		// parcelable.
		dest.writeParcelable(mFileWrapper, flags);
	}

	@Override
	public String toString() {
		return "[NormalVideoSource] mFsId:" + mFsId + ",mServerPath :" + mServerPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getmServerPath() {
		return mServerPath;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmFsId() {
		return mFsId;
	}

	public long getmSize() {
		return mSize;
	}

	public long getmCTime() {
		return mCTime;
	}

	@Override
	public int getWidth() {
		if (TextUtils.isEmpty(mSmoothResolution)) {
			return 0;
		}
		// Expects the first comma-separated entry to be "width:W". For example,
		// "width:1920,height:1080" gives 1920, while "height:1080,width:1920" gives 0 because the
		// key must come first.
		final String[] resolutions = mSmoothResolution.split(",");
		int width = 0;
		if (!TextUtils.isEmpty(resolutions[0])
				&& resolutions[0].split(":").length > 1
				&& !TextUtils.isEmpty(resolutions[0].split(":")[1])
				&& TextUtils.equals("width", resolutions[0].split(":")[0])) {
			width = Integer.valueOf(resolutions[0].split(":")[1]);
			DebugLog.d(TAG, "width = " + width);
		}

		return width;
	}

	@Override
	public int getHeight() {
		if (TextUtils.isEmpty(mSmoothResolution)) {
			return 0;
		}
		int height = 0;
		final String[] resolutions = mSmoothResolution.split(",");
		// Requires a second entry of the form "height:H", so "width:1920,height:1080" gives 1080
		// and a single entry gives 0.
		if (resolutions.length > 1 && !TextUtils.isEmpty(resolutions[1])
				&& resolutions[1].split(":").length > 1
				&& !TextUtils.isEmpty(resolutions[1].split(":")[1])
				&& TextUtils.equals("height", resolutions[1].split(":")[0])) {
			height = Integer.valueOf(resolutions[1].split(":")[1]);
			DebugLog.d(TAG, "height = " + height);
		}
		return height;
	}

	public String getOfflineOriginalPath() {
		return mOfflineOriginalPath;
	}

	/**
	 * 在线视频默认播放清晰度：根据playModel选择，未指定时按码率限制判断是否流畅播放
	 * @param context
     */
    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // No reply yet means ORIGINAL; playModel 0 means SMOOTH and 1 means ORIGINAL.
        if (mFile == null) {
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        }

        if (mFile.playModel == 0) {
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        } else if (1 == mFile.playModel) {
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        } else {
            SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
            // Any other playModel checks size against duration under the configured limit, using
            // 800 when the configured value is not positive; going over the limit logs
            // "video_not_tf" and picks ORIGINAL.
            int sysLimitValue = systemLimitConfig.tfValue > 0 ? systemLimitConfig.tfValue : 800;
            if (MediaUtils.isWithinTfLimit(mFile.size, mFile.duration, sysLimitValue)) {
                return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_not_tf");
                return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
            }
        }
    }

    /**
     * 获取在线网络默认播放分辨率
     * @param context
     * @return
     */
    @Override
    public VideoPlayerConstants.VideoPlayResolution getOnlinePlayDefaultResolution(Context context) {
        // Anything above 480P needs a known resolution, an SVIP account and Wi-Fi. For example,
        // M3U8_AUTO_720 gives 720P on Wi-Fi but 480P on mobile data, and 2K or 4K sources are
        // capped at 1080P.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            DebugLog.d(TAG, "getOnlinePlayDefaultResolution = null");
            return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        } else {
            DebugLog.d(TAG, "getOnlinePlayDefaultResolution = " + mSmoothResolution);
            String resolution = StreamPathBuilder.getVideoResolution(mSmoothResolution);
            if (TextUtils.isEmpty(resolution)) {
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            } else if (!AccountPrivilegeManager.isSVip()) {
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            }
            else if (!ConnectivityState.isWifi(NetDiskApplication.getInstance())){
                //非wifi，手动设置为480p
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            }
            else if (TextUtils.equals(resolution, M3U8_AUTO_1080) || TextUtils.equals(resolution, "RESOLUTION_2K")
                    || TextUtils.equals(resolution, "RESOLUTION_4K")){
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
            }
            else if (TextUtils.equals(resolution, M3U8_AUTO_720)) {
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
            }
            else {
                return VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            }
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayResolutionUI getOnlinePlayDefaultResolutionUI(final Context context) {
        // Unlike the playback resolution, the label ignores account level and network, so it can
        // show 4K or 2K while playback stays at 480P.
        if (TextUtils.isEmpty(mSmoothResolution)) {
            return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
        } else {
            String resolution = StreamPathBuilder.getVideoResolution(mSmoothResolution);
            if (TextUtils.isEmpty(resolution)) {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
            }
            else if (TextUtils.equals(resolution, "RESOLUTION_4K")){
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K;
            }
            else if (TextUtils.equals(resolution, "RESOLUTION_2K")){
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K;
            }
            else if (TextUtils.equals(resolution, M3U8_AUTO_1080)){
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P;
            }
            else if (TextUtils.equals(resolution, M3U8_AUTO_720)){
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P;
            }
            else {
                return VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
            }
        }
    }

    @Override
	public boolean isShareVideo() {
		return false;
	}

	public void addServerPathInfo(final String stepName, final String stepContent) {
		// The recorder is created lazily, so the no-argument constructor can still record failure
		// steps.
		if (mVideoStatsRecorder == null) {
			mVideoStatsRecorder = new VideoStatsRecorder();
		}
		mVideoStatsRecorder.addServerPathInfo(stepName, stepContent);
	}

	public void uploadServerPathInfo() {
		if (mVideoStatsRecorder != null) {
			// 统计空值
			mVideoStatsRecorder.uploadServerPathInfo();
			mVideoStatsRecorder.clearServerPathInfos();
		}
	}
}
