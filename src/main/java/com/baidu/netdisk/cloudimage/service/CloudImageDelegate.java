/*
 * Turns cloud album requests into background jobs. Most public methods read the current bduss and
 * uid from AccountUtils and return early when checkParams rejects them. They then wrap context,
 * receiver and credentials in a BasicParam and hand a job to getScheduler at low, middle, high or
 * serial priority. Results come back only through the ResultReceiver given to the job, and methods
 * that want no callback pass null. The diff entry points share PersonalConfig keys: startDiff may
 * wipe cursor and success flags, checkConfigVersion resets them on a newer server version, and
 * isResetCursorSample picks the uids that get a one-time cursor reset.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ResetImageDiffConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;

/**
 * 云相册相关业务方法集合
 *
 */
public class CloudImageDelegate extends ServiceErrorHandler {

    public static final String TAG = "CloudImageDelegate";

    /**
     * 获取相册的标签列表
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchImageTagList(Context context, ResultReceiver receiver) {

        // Credentials are read fresh on each call, not cached, so a job carries the account that
        // is signed in when it is queued.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // The receiver is handed to checkParams too; when it returns false nothing is queued and
        // the method simply returns.
        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Low priority; fetchImageTaglist queues the same SyncImageTagsJob the same way, while
        // fetchImageTags queues it at middle priority.
        getScheduler(context).addLowTask(new SyncImageTagsJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 修改封面图片
     *
     * @param context  上下文
     * @param receiver 结果接收器
     * @param imageId  图片id
     * @param count    数量
     */
    public static void updateCoverImage(Context context, ResultReceiver receiver, String imageId, int count) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // imageId and count reach ImageSearchJob as given; no check is made here on a null id or a
        // non-positive count.
        getScheduler(context).addMiddleTask(new ImageSearchJob(
                new BasicParam(context, receiver, uid, bduss),
                imageId, count));
    }


    /**
     * 获取相片列表
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchImageList(Context context, ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Uses addHighTask, unlike the middle or low priority used by most methods here.
        getScheduler(context).addHighTask(new GetUInfoJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 云图相册任务一
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    @Deprecated
    public static void prepareCloudImage(Context context, ResultReceiver receiver) {
        // 只准备一次
        if (PersonalConfig.getInstance().getInt("cloud_image_prepare_status") == 2) {
            // Status 2 stays until startDiff removes the key during a database clean.
            return;
        }

        // The prepare-status check above runs before the credential check, so once the status is 2
        // the call returns even with no signed-in account, and the receiver is never used.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        getScheduler(context).addMiddleTask(new FetchUInfoJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 获取人脸库的所有人物
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchPersonList(Context context, ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Queued at low priority with only the BasicParam.
        getScheduler(context).addLowTask(new ScanBabyFileJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 合并人脸
     *
     * @param context  上下文
     * @param modelId  人物列表
     * @param receiver 结果接收器
     */
    public static void mergePersons(Context context, ArrayList<ImagePerson> modelId, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        getScheduler(context).addMiddleTask(new MergeMultiPersonAsMyselfJob(
                new BasicParam(context, receiver, uid, bduss),
                modelId));
    }

    /**
     * 重命名人脸
     *
     * @param context  上下文
     * @param modelId  model的ID
     * @param newName  名字
     * @param receiver 结果接收器
     */
    public static void renamePerson(Context context, String modelId, String newName, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // modelId and newName reach MergePersonJob unchecked; null or empty values are left to the
        // job.
        getScheduler(context).addMiddleTask(new MergePersonJob(
                new BasicParam(context, receiver, uid, bduss),
                modelId, newName));
    }

    /**
     * 删除人脸
     *
     * @param context  上下文
     * @param modelId  人物
     * @param receiver 结果接收器
     */
    public static void deletePerson(Context context, ImagePerson modelId, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // The whole ImagePerson is passed on, not just its id.
        getScheduler(context).addMiddleTask(new GetFacesJob(
                new BasicParam(context, receiver, uid, bduss), modelId));
    }

    /**
     * 更新人物
     *
     * @param context  上下文
     * @param person   人物
     * @param receiver 结果接收器
     */
    public static void updatePerson(Context context, ImagePerson person, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        getScheduler(context).addMiddleTask(new GetFacesRemoteJob(
                new BasicParam(context, receiver, uid, bduss), person));
    }

    /**
     * 获取相册的标签列表
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchImageTags(Context context, ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // Bypasses checkParams, so a missing context or credential makes a silent return here,
        // with the receiver left untouched.
        if (context == null || TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        // 已插入过标签且无网络时不再拉取
        if (PersonalConfig.getInstance().getBoolean("has_inserted_image_tags", false) && !checkNetwork(context, receiver)) {
            // Reached only when tags were inserted before and checkNetwork returns false; while
            // the flag is false the && skips checkNetwork, so the first fetch is queued even with
            // no network.
            DebugLog.debug(TAG, "getImageTagConfig no Network");
            return;
        }

        // Middle priority here, while fetchImageTagList and fetchImageTaglist queue the same job
        // at low priority.
        getScheduler(context).addMiddleTask(new SyncImageTagsJob(
                new BasicParam(context, receiver, uid, bduss)));
    }


    /**
     * 获取相片的tag列表
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchImageTaglist(Context context, ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        getScheduler(context).addLowTask(new SyncImageTagsJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 按类型更新一组图片
     *
     * @param context  上下文
     * @param receiver 结果接收器
     * @param type     类型
     * @param ids      id列表
     * @param value    参数
     */
    public static void updateImagesByType(Context context, ResultReceiver receiver, int type, ArrayList<Long> ids,
                                          String value) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // type, ids and value are forwarded to RemoveTagJob as given; what type selects is decided
        // inside that job.
        getScheduler(context).addMiddleTask(new RemoveTagJob(
                new BasicParam(context, receiver, uid, bduss),
                type, ids, value));
    }

    /**
     * 获取人脸库的所有人物
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchPersons(Context context, ResultReceiver receiver) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // High priority, with no arguments beyond the BasicParam.
        getScheduler(context).addHighTask(new ApplyRecognitionJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 下载某id图片的详细信息
     *
     * @param context  上下文
     * @param imageIds 图片id
     * @param receiver 结果接收器
     */
    public static void fetchImageDetail(Context context, String imageIds, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // imageIds is a single String passed through unchanged, so how several ids are joined is
        // left to the caller and FetchFacesJob.
        getScheduler(context).addMiddleTask(new FetchFacesJob(
                new BasicParam(context, receiver, uid, bduss),
                imageIds));
    }

    /**
     * 获取人脸库的图片数量
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void fetchImageCount(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // The only method here that uses addSerialTask.
        getScheduler(context).addSerialTask(new QueryRecognitionJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 更新一组图片
     *
     * @param context  上下文
     * @param receiver 结果接收器
     * @param id       id
     * @param list     图片列表
     */
    public static void updateImageList(Context context, ResultReceiver receiver, long id, ArrayList<String> list) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // id and list go to ModifyTagsJob unchanged.
        getScheduler(context).addMiddleTask(new ModifyTagsJob(
                new BasicParam(context, receiver, uid, bduss),
                id, list));
    }

    /**
     * 增量diff相册
     *
     * @param context
     */
    public static void startSync(Context context) {
        // A null receiver means no result is delivered; the call goes on to syncImage and then
        // syncImageDiff with isBootBoole false.
        syncImage(context, null);
    }

    /**
     * 增量diff相册
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void syncImage(Context context, ResultReceiver receiver) {
        // isBootBoole is always false on this path.
        syncImageDiff(context, false, receiver);
    }


    /**
     * diff相册
     *
     * @param context     上下文
     * @param isBootBoole 是否重新开机
     * @param receiver    结果接收器
     */
    public static void syncImageDiff(Context context, boolean isBootBoole, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Low priority, carrying the boot flag to VideoDiffJob.
        getScheduler(context).addLowTask(new VideoDiffJob(
                new BasicParam(context, receiver, uid, bduss),
                isBootBoole));

    }


    /**
     * 全量diff人像
     *
     * @param context     上下文
     * @param receiver    结果接收器
     * @param isBootBoole 是否重新开机
     */
    public static void syncPersons(Context context, ResultReceiver receiver, boolean isBootBoole) {

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // VideoDiffFrequencyJob gets the boot flag and is queued at low priority.
        getScheduler(context).addLowTask(new VideoDiffFrequencyJob(
                new BasicParam(context, receiver, uid, bduss),
                isBootBoole));

    }

    /**
     * 增量diff标签相册
     *
     * @param context     上下文
     * @param receiver    结果接收器
     * @param isBootBoole 是否重新开机
     */
    public static void syncAlbums(Context context, ResultReceiver receiver, boolean isBootBoole) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Middle priority, unlike the other diff methods here, which all queue at low priority.
        getScheduler(context).addMiddleTask(new SetClassificationSupportJob(
                new BasicParam(context, receiver, uid, bduss),
                isBootBoole));

    }

    /**
     * 更新人像
     *
     * @param context  上下文
     * @param receiver 结果接收器
     * @param isSync   是否是同步的接口
     */
    public static void syncCloudImage(Context context, ResultReceiver receiver, boolean isSync) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // isSync is only passed on to SyncPersonListJob; this method itself queues and returns
        // without waiting.
        getScheduler(context).addMiddleTask(new SyncPersonListJob(
                new BasicParam(context, receiver, uid, bduss),
                isSync));
    }

    /**
     * diff相册
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void diffCloudImage(Context context, ResultReceiver receiver) {
        // startDiff reaches CloudImageDiffJob through here, always with isBootBoole false.
        diffImage(context, false, receiver);
    }

    /**
     * 增量diff相册
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void diffImageWithReceiver(Context context, ResultReceiver receiver, boolean isSync) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        getScheduler(context).addLowTask(new DiffFrequencyJob(
                new BasicParam(context, receiver, uid, bduss),
                isSync));
    }

    /**
     * diff相册
     *
     * @param context     上下文
     * @param isBootBoole 是否重新开机
     * @param receiver    结果接收器
     */
    public static void diffImage(Context context, boolean isBootBoole, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }

        // Low priority; the boot flag is passed to CloudImageDiffJob.
        getScheduler(context).addLowTask(new CloudImageDiffJob(
                new BasicParam(context, receiver, uid, bduss),
                isBootBoole));

    }

    /**
     * 更新相片的位置信息
     *
     * @param context            上下文
     * @param latitude           纬度
     * @param longitude          经度
     * @param resultReceiver     结果接收器
     */
    public static void updateImageLocation(Context context,
                                           double latitude, double longitude,
                                           ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        getScheduler(context).addMiddleTask(new PhotoLocationMarkJob(
                new BasicParam(context, resultReceiver, uid, bduss),
                latitude, longitude));
    }


    /**
     * 手动diff一次照片
     *
     * @param context 上下文
     */
    public static void startDiff(Context context) {
        // The wipe runs only when the server's CLOUD_IMAGE config enables the action timeline and
        // the need_clean flag is set; the flag reads as false when absent.
        if (new CloudImageConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE)).enableActionTimeline
                && PersonalConfig.getInstance().getBoolean("need_clean_cloud_image_database", false)) {
            // Drops the stored cursor, success flags and last diff time for both images and
            // videos, plus the prepare status.
            PersonalConfig.getInstance().remove("has_diffed_cloud_image_success");
            PersonalConfig.getInstance().remove("cloud_image_diff_cursor");
            PersonalConfig.getInstance().remove("is_diff_cloud_image_success");
            PersonalConfig.getInstance().remove("last_image_diff_time");
            PersonalConfig.getInstance().remove("is_diff_cloud_video_success");
            PersonalConfig.getInstance().remove("has_diffed_cloud_video_success");
            PersonalConfig.getInstance().remove("cloud_image_prepare_status");
            // The flag is cleared so one request causes one wipe; with
            // has_diffed_cloud_image_success gone, checkConfigVersion below treats the user as a
            // first start and only records the server version.
            PersonalConfig.getInstance().putBoolean("need_clean_cloud_image_database", false);
            PersonalConfig.getInstance().commit();
        }
        // Runs on every startDiff call, before the cursor sampling below.
        checkConfigVersion();
        // Written on each manual diff and saved by the commit in whichever branch follows.
        PersonalConfig.getInstance().putBoolean("first_to_diff_image", true);
        // Defaults to true, so a uid that has never passed through here is a candidate for the
        // one-time cursor reset.
        boolean isResetCount = PersonalConfig.getInstance().getBoolean(
                "cloud_image_reset_cursor", true);
        // Resets when the flag is still true and the uid is outside the sample. With a sample of
        // 300 and a uid ending in 750, 750 < 300 is false, so the cursor is removed and the flag
        // set false so this never repeats. Uids inside the sample keep cursor and flag and are
        // tested again on the next call.
        if (isResetCount && !isResetCursorSample()) {
            PersonalConfig.getInstance().putBoolean("cloud_image_reset_cursor", false);
            if (PersonalConfig.getInstance().has("cloud_image_diff_cursor")) {
                PersonalConfig.getInstance().remove("cloud_image_diff_cursor");
            }
            PersonalConfig.getInstance().commit();
            diffCloudImage(context, null);
        } else {
            // Both branches commit and then queue the same diff; they differ only in the reset
            // above.
            PersonalConfig.getInstance().commit();
            diffCloudImage(context, null);
        }
    }

    /**
     * Compares the server's refreshImageDiffVersion with last_reset_image_diff_date (default -1).
     * For a user who has diffed before, it resets the image cursor when the server asks for a
     * refresh with a newer version. Example: stored 5, refresh true and server version 7 removes
     * the cursor and success flag and stores 7; the next call sees 7 > 7 false and does nothing.
     * On a first start it only stores the version, so only a later bump triggers a reset.
     */
    public static void checkConfigVersion() {
        PersonalConfig personalConfig = PersonalConfig.getInstance();
        boolean firstStart = !personalConfig.getBoolean("has_diffed_cloud_image_success", false);
        CloudImageConfig config = new CloudImageConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE));

        long localVersion = personalConfig.getLong("last_reset_image_diff_date", -1L);
        DebugLog.debug(TAG, "config refresh:" + config.refreshImageDiff);
        DebugLog.debug(TAG, "config version:" + config.refreshImageDiffVersion);
        DebugLog.debug(TAG, "last version:" + localVersion);
        if (!firstStart) {
            //非第一次
            if (!firstStart && config.refreshImageDiff
                    && config.refreshImageDiffVersion > localVersion) {
                //需要重置,清理cursor,记录标记
                DebugLog.debug(TAG, "reset cloud image");
                // Only the image keys are removed; the video diff keys stay as they are.
                personalConfig.remove("cloud_image_diff_cursor");
                personalConfig.remove("is_diff_cloud_image_success");
                personalConfig.putLong("last_reset_image_diff_date", config.refreshImageDiffVersion);
                personalConfig.asyncCommit();
            }

        } else {
            //第一次，只保存本地的版本号
            personalConfig.putLong("last_reset_image_diff_date", config.refreshImageDiffVersion);
            personalConfig.asyncCommit();
        }
    }

    /**
     * Tells whether the current uid falls in the reset-cursor sample, whose size out of 1000 comes
     * from resetImageDiffSample in SAMPLE_CONFIG.
     */
    public static boolean isResetCursorSample() {
        boolean isInSample;
        ResetImageDiffConfig config = new ResetImageDiffConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SAMPLE_CONFIG));
        DebugLog.debug(TAG, "reset cursor sample " + config.resetImageDiffSample);
        // A value of 1000 or more puts every uid in the sample, and the uid is not parsed at all.
        if (config.resetImageDiffSample >= 1000) {
            return true;
        }
        try {
            // Buckets by the last three digits: uid 123456 gives 456, which is in the sample only
            // when resetImageDiffSample is above 456. A sample of 0 or less leaves out every
            // non-negative uid.
            isInSample = Long.valueOf(AccountUtils.getInstance().getUid()) % 1000L < config.resetImageDiffSample;
        } catch (NumberFormatException e) {
            // A uid that is not a decimal long, including null or empty, lands here and counts as
            // outside the sample, so startDiff treats it as due for the cursor reset.
            DebugLog.error(TAG, e.getMessage(), e);
            return false;
        }
        return isInSample;
    }

    /**
     * 修改照片标签
     *
     * @param context     上下文
     */
    public static void saveUploadedImage(Context context, String origin, String target) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // No receiver is used: null goes to checkParams and BasicParam, and the context is also
        // given to MergeLocalMediaJob directly.
        if (!checkParams(context, null, bduss, uid)) {
            return;
        }

        // High priority; origin and target are passed as given.
        getScheduler(context).addHighTask(new MergeLocalMediaJob(
                context, new BasicParam(context, null, uid, bduss),
                origin, target));

    }

    /**
     * 拉取照片标签修改配置
     * @param  context 上下文
     * @param  receiver 结果接收器
      */
    public static void fetchImageModifyTags(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // Same silent early exit as fetchImageTags, without checkParams.
        if (context == null || TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        // 已有配置且无网络时不再拉取
      if (GlobalConfig.getInstance().has("image_modify_tags") && !checkNetwork(context, receiver)) {
            // Skipped only when GlobalConfig already holds image_modify_tags and checkNetwork
            // returns false; the first fetch is queued whatever the network state.
            DebugLog.debug("CloudImageDelegate", "getImageTagConfig no Network");
            return;
        }

        getScheduler(context).addMiddleTask(new SaveModifyTagsConfigJob(
                new BasicParam(context, receiver, uid, bduss)));
    }

    /**
     * 启动云图任务，不回调结果
     *
     * @param context 上下文
     */
    public static void startImageTask(Context context) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // Nothing reports back: the receiver is null throughout.
        if (!checkParams(context, null, bduss, uid)) {
            return;
        }

        getScheduler(context).addMiddleTask(new StatsThumbnailCacheJob(
                new BasicParam(context, null, uid, bduss)));
    }

    /**
     * 查询所有照片标签相册
     *
     * @param context            上下文
     * @param resultReceiver     结果接收器
     */
    public static void fetchImageStatus(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkParams(context, resultReceiver, bduss, uid)) {
            return;
        }

        // HasImportAlbumJob takes bduss, uid and the receiver directly, with no BasicParam and no
        // context.
        getScheduler(context)
                .addMiddleTask(new HasImportAlbumJob(bduss, uid, resultReceiver));
    }


    /** The thumbnail status check waiting or running, so that a new request can stop it. */
    private static CheckThumbnailStatusJob sCheckThumbnailJob;

    /**
     * 查询云端缩略图的生成状态
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void checkThumbnail(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }
        // The job is built outside the lock, and only the reference swap is guarded.
        CheckThumbnailStatusJob job = new CheckThumbnailStatusJob(new BasicParam(context, receiver, uid, bduss));
        synchronized (CloudImageDelegate.class) {
            // Overwrites any earlier job without cancelling it, so an older check still runs but
            // can no longer be stopped through stopCheckThumbnail.
            sCheckThumbnailJob = job;
        }
        // Queued only after the field is set, so a stop issued right after this call already sees
        // the new job.
        getScheduler(context).addMiddleTask(job);
    }

    /**
     * 停止缩略图状态查询: the check asked last is cancelled, if it has not finished.
     *
     * @param context 上下文
     */
    public static void stopCheckThumbnail(Context context) {
        // Takes the same class lock as checkThumbnail, so a cancel cannot interleave with a swap;
        // when no job is recorded the call does nothing.
        synchronized (CloudImageDelegate.class) {
            if (sCheckThumbnailJob != null) {
                sCheckThumbnailJob.cancel();
                // Cleared so a second stop does not cancel the same job again.
                sCheckThumbnailJob = null;
            }
        }
    }

    /**
     * 清理云端缩略图缓存
     *
     * @param context  上下文
     * @param receiver 结果接收器
     */
    public static void clearCacheDelete(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkParams(context, receiver, bduss, uid)) {
            return;
        }
        // Queued at low priority after the usual credential check.
        getScheduler(context).addLowTask(new ClearCacheDeleteJob(new BasicParam(context, receiver, uid, bduss)));
    }
}
