/*
 * Handles Intents that ask for video marks to be listed, added, deleted or updated, and turns each
 * one into a background job on the JobExecutor. onHandle picks a branch by the Intent's action,
 * reads the typed extras, stores the caller's ResultReceiver in mResultReceiver and then calls the
 * matching service method. Each service method builds its job from the shared Context, the
 * arguments and that stored receiver, submits it, and clears the field again. The receiver has to
 * be stored before the method is called, because the methods read it from the field and not from a
 * parameter.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.ui.preview.video.job.AddVideoMarkJob;
import com.baidu.netdisk.ui.preview.video.job.AddVideoMarkJob2;
import com.baidu.netdisk.ui.preview.video.job.GetVideoMarksJob;
import com.baidu.netdisk.ui.preview.video.job.GetVideoMarksJob2;
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取视频标记
 * 添加视频标记
 * 删除视频标记
 * 修改视频标记
 */
public final class VideoMarkService implements IHandlable<IVideoMarkService>, IVideoMarkService {
    /**
     * Every job is built with this Context.
     */
    @NotNull
    public Context mContext;

    /**
     * Holds the receiver for one call only: onHandle writes it, the next service method passes it
     * into its job and then sets it back to null. A method called directly, without onHandle
     * first, gives its job a null receiver.
     */
    @Nullable
    public ResultReceiver mResultReceiver;

    /**
     * Runs the jobs; none of the service methods waits for a job to finish.
     */
    @NotNull
    public JobExecutor jobExecutor;

    /**
     * mResultReceiver starts out null and is only set by onHandle.
     */
    public VideoMarkService(@NotNull JobExecutor jobExecutor, @NotNull Context context) {
        this.jobExecutor = jobExecutor;
        this.mContext = context;
    }

    @Override
    @NotNull
    public LiveData<Result<List<VideoMark>>> listVideoMarks(@NotNull Evidence evidence, @NotNull String fsid) {
        jobExecutor.execute(new GetVideoMarksJob(mContext, evidence, fsid, mResultReceiver));
        // The job keeps its own reference, so clearing the field here stops the same receiver from
        // being passed to a later, unrelated call.
        mResultReceiver = null;
        return null;
    }

    @Override
    @NotNull
    public LiveData<Result<Unit>> addVideoMark(@NotNull Evidence evidence, @NotNull VideoMark videoMark, @NotNull String fsid) {
        // Passes the whole VideoMark and the file id to an AddVideoMarkJob2, together with the
        // receiver captured by onHandle.
        jobExecutor.execute(new AddVideoMarkJob2(mContext, evidence, videoMark, fsid, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    @NotNull
    public LiveData<Result<Unit>> deleteVideoMark(@NotNull Evidence evidence, @NotNull String markTime, @NotNull String fsid) {
        // Only the mark's time string identifies the mark here; it goes to an AddVideoMarkJob with
        // the file id.
        jobExecutor.execute(new AddVideoMarkJob(mContext, evidence, markTime, fsid, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    @NotNull
    public LiveData<Result<Unit>> updateVideoMark(@NotNull Evidence evidence, @NotNull VideoMark videoMark, @NotNull String fsid) {
        // Passes the VideoMark and the file id to a GetVideoMarksJob2.
        jobExecutor.execute(new GetVideoMarksJob2(mContext, evidence, videoMark, fsid, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        final String action = intent.getAction();
        // An Intent with no action does nothing, and the stored receiver is left unchanged.
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.ui.preview.video.ACTION_GETVIDEOMARKS":
                // make sure the extras can unparcel the app's own classes
                try {
                    // If the Intent has no extras, getExtras returns null and the exception is
                    // swallowed by the catch; the getters below then return null.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // Loading these classes through the extras' loader before any
                    // getParcelableExtra call means the Parcelable types can be resolved when the
                    // bundle is unpacked. Any failure here is ignored and reading goes on.
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {}
                // Each key is the type name joined to the parameter name; the receiver's key has
                // no underscores, unlike the others. It is assigned to the field before
                // listVideoMarks runs because that method reads it from there.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                final Evidence listEvidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                final String listFsid = intent.getStringExtra("__java.lang.String__fsid");
                listVideoMarks(listEvidence, listFsid);
                break;
            case "com.baidu.netdisk.ui.preview.video.ACTION_ADDVIDEOMARK":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // The add branch also unpacks a VideoMark, so VideoMark is loaded as well.
                    classLoader.loadClass(VideoMark.class.getName());
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                final Evidence addEvidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                // The same VideoMark key is used again by the update branch.
                final VideoMark addMark = intent.getParcelableExtra("__com.baidu.netdisk.ui.preview.video.model.response.VideoMark__videoMarkRawData");
                final String addFsid = intent.getStringExtra("__java.lang.String__fsid");
                addVideoMark(addEvidence, addMark, addFsid);
                break;
            case "com.baidu.netdisk.ui.preview.video.ACTION_DELETEVIDEOMARK":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                final Evidence deleteEvidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                // Delete reads a plain string for the mark time, so only ResultReceiver and
                // Evidence are loaded above.
                final String deleteMarkTime = intent.getStringExtra("__java.lang.String__markTime");
                final String deleteFsid = intent.getStringExtra("__java.lang.String__fsid");
                deleteVideoMark(deleteEvidence, deleteMarkTime, deleteFsid);
                break;
            case "com.baidu.netdisk.ui.preview.video.ACTION_UPDATEVIDEOMARK":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // Update reads the same three Parcelable extras as the add branch, using the
                    // same keys.
                    classLoader.loadClass(VideoMark.class.getName());
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                final Evidence updateEvidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                final VideoMark updateMark = intent.getParcelableExtra("__com.baidu.netdisk.ui.preview.video.model.response.VideoMark__videoMarkRawData");
                final String updateFsid = intent.getStringExtra("__java.lang.String__fsid");
                updateVideoMark(updateEvidence, updateMark, updateFsid);
                break;
            // For an unrecognised action no extras are read and the stored receiver is left as it
            // was.
            default:
                break;
        }
    }
}
