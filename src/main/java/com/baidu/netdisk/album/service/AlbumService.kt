/*
 * Receives album requests as intents, checks that each belongs to the logged-in account, reads the
 * extras for its action and turns it into a job on the JobExecutor given at construction.
 * onHandleIntent is the entry point: it filters the intent, picks a branch by action string and
 * calls one IAlbum method. Each IAlbum method only builds a job and hands it to the scheduler, so
 * the optional ResultReceiver goes to the job. No state is kept between calls besides the
 * executor.
 */
package com.baidu.netdisk.album.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.album.IAlbum
import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.service.job.AddPhotoJob
import com.baidu.netdisk.album.service.job.CreateAlbumJob
import com.baidu.netdisk.album.service.job.DeleteAlbumJob
import com.baidu.netdisk.album.service.job.ListAlbumJob
import com.baidu.netdisk.album.service.job.ListPhotoJob
import com.baidu.netdisk.album.service.job.MergeLocalMediaJob
import com.baidu.netdisk.album.service.job.ModifyAlbumJob
import com.baidu.netdisk.album.service.job.RemovePhotoJob
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kernel.service.ISchedulerService

/**
 * The scheduler is the only field, and every IAlbum method here only constructs a job and passes
 * it to it.
 */
internal class AlbumService(val scheduler: JobExecutor) : IAlbum, ISchedulerService {
    override fun onHandleIntent(intent: Intent?, context: Context) {
        // A null intent is dropped silently rather than treated as an error.
        if (intent == null) {
            return
        }

        val bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        val action = intent.action

        // Ignore requests issued for another account or while logged out
        if (bduss == null || bduss != AccountUtils.getInstance().getBduss() || !AccountUtils.getInstance().isLogin()) {
            return
        }

        // A matching but empty BDUSS, or a missing or empty action, also ends handling here,
        // before any other extra is read.
        if (action.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return
        }

        // The receiver may be absent and is then passed on to the job as null. The uid extra is
        // read once and shared by every branch.
        val resultReceiver: ResultReceiver? = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER")
        val uid = intent.getStringExtra("com.baidu.netdisk.extra.UID")
        // Branches match the action by string equality. ACTION_LIST_ALBUMS calls listPhoto,
        // ACTION_LIST_PHOTO calls listAlbums, ACTION_ADD_PHOTO calls mergeLocalMedias and
        // ACTION_MERGE_LOCAL_MEDIAS calls addPhoto. The job that runs is decided by the called
        // method's body.
        when {
            "com.baidu.netdisk.album.ACTION_LIST_ALBUMS" == action -> {
                // Missing sort and type extras both default to 0 for this action.
                val sort = intent.getIntExtra("com.baidu.netdisk.album.ALBUM_SORT", 0)
                val type = intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", 0)
                listPhoto(context, resultReceiver, bduss, uid, sort, type)

            }

            "com.baidu.netdisk.album.ACTION_CREATE_ALBUM" == action -> {
                val name: String? = intent.getStringExtra("com.baidu.netdisk.album.ALBUM_NAME")
                val attr: String? = intent.getStringExtra("com.baidu.netdisk.album.ALBUM_ATTR")
                val cover = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_COVER", 0L)

                // Type defaults to -1 when absent, while a missing cover defaults to 0.
                val type = intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", -1)

                createAlbum(context, resultReceiver, bduss, uid, type, name, attr, cover)

            }

            "com.baidu.netdisk.album.ACTION_LIST_PHOTO" == action -> {
                val start = intent.getStringExtra("com.baidu.netdisk.album.ALBUM_LIST_START")
                // For this action a missing album id becomes -1 and a missing sort becomes 1.
                // Start may be null.
                val id = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1L)
                val sort = intent.getIntExtra("com.baidu.netdisk.album.ALBUM_SORT", 1)
                listAlbums(context, resultReceiver, bduss, uid, id, start, sort)

            }
            "com.baidu.netdisk.album.ACTION_DELETE_ALBUM" == action -> {
                // The album id extra is read as a long array here, so several albums can be
                // deleted by one job.
                val id = intent.getLongArrayExtra("com.baidu.netdisk.album.ALBUM_ID")
                deleteAlbum(context, resultReceiver, bduss, uid, id)

            }
            "com.baidu.netdisk.album.ACTION_REMOVE_PHOTO" == action -> {
                val id = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1L)
                val fsid = intent.getLongArrayExtra("com.baidu.netdisk.album.ALBUM_FSID")
                removePhoto(context, resultReceiver, bduss, uid, id, fsid)

            }
            "com.baidu.netdisk.album.ACTION_ADD_PHOTO" == action -> {
                val id = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1L)
                // The same ALBUM_FSID key carries a parcelable AddMedia list for this action,
                // unlike the long array read for removal.
                val fsid = intent.getParcelableArrayListExtra<AddMedia>("com.baidu.netdisk.album.ALBUM_FSID")
                mergeLocalMedias(context, resultReceiver, bduss, uid, id, fsid)

            }
            "com.baidu.netdisk.album.ACTION_MERGE_LOCAL_MEDIAS" == action -> {
                val bucketIds = intent.getStringArrayExtra("com.baidu.netdisk.album.ALBUM_BUCKET_IDS")
                val type = intent.getIntExtra("com.baidu.netdisk.album.ALBUM_TYPE", 0)
                addPhoto(context, resultReceiver, bduss, uid, bucketIds, type)

            }
            "com.baidu.netdisk.album.ACTION_UPDATE_ALBUM_INFO" == action -> {
                val id = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_ID", -1L)
                val name = intent.getStringExtra("com.baidu.netdisk.album.ALBUM_NAME")
                val cover = intent.getLongExtra("com.baidu.netdisk.album.ALBUM_COVER", 0L)
                // Name, cover and AlbumInfo are all forwarded together. A missing cover arrives as
                // 0, not as null.
                val album = intent.getParcelableExtra<AlbumInfo>("com.baidu.netdisk.album.ALBUM_ALBUM_INFO")
                updateAlbumInfo(context, resultReceiver, bduss, uid, id, name, cover, album)

            }
            else -> {
                // Any action not matched above throws, so a new action needs its own branch here.
                throw IllegalArgumentException(action + " unhandled")
            }
        }

    }

    override fun listAlbums(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumId: Long, listStart: String?, sort: Int) {
        // Builds a ListPhotoJob from the album id, the paging start and the sort.
        scheduler.execute(ListPhotoJob(context, bduss, uid, receiver, albumId, listStart, sort))
    }

    override fun removePhoto(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumId: Long, fsids: LongArray) {
        // The fsids array is turned into a List before the job is built.
        scheduler.execute(RemovePhotoJob(context, bduss, uid, receiver, albumId, fsids.toList()))
    }

    override fun mergeLocalMedias(context: Context,
                                  receiver: ResultReceiver?,
                                  bduss: String,
                                  uid: String,
                                  albumId: Long,
                                  medias: List<AddMedia>) {
        scheduler.execute(AddPhotoJob(context, bduss, uid, receiver, albumId, medias))
    }

    override fun updateAlbumInfo(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumId: Long, name: String?, cover: Long?, info: AlbumInfo?) {
        scheduler.execute(ModifyAlbumJob(context, bduss, uid, receiver, albumId, name, cover, info))
    }

    override fun listPhoto(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, sort: Int, type: Int) {
        // Uses submit rather than execute, as createAlbum does. The other methods here use
        // execute.
        scheduler.submit(ListAlbumJob(receiver, context, bduss, uid, sort, type))
    }

    override fun createAlbum(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, type: Int, name: String?, attr: String?, cover: Long?) {
        // The context parameter is not passed on to CreateAlbumJob.
        scheduler.submit(CreateAlbumJob(receiver, bduss, uid, type, name, attr, cover))
    }

    override fun deleteAlbum(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, albumIds: LongArray) {
        scheduler.execute(DeleteAlbumJob(context, bduss, uid, receiver, albumIds.toList()))
    }

    override fun addPhoto(context: Context, receiver: ResultReceiver?, bduss: String, uid: String, bucketIds: Array<String>?, type: Int) {
        // bucketIds may be null and is forwarded unchanged along with the type.
        scheduler.execute(MergeLocalMediaJob(receiver, context, bduss, uid, bucketIds, type))
    }
}
