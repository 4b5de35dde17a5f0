package com.baidu.netdisk.ui.album;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import com.baidu.netdisk.album.IAlbum;
import com.baidu.netdisk.service.BaseServiceOperation;

/**
 * The album and images related operations
 */
public class AlbumOperationTask extends BaseServiceOperation<IAlbum> {

    public Long albumId;

    public String bduss;

    public long[] fileIds;

    public String uid;

    public Context context;

    public ResultReceiver receiver;

    public AlbumOperationTask(@NonNull Context context, ResultReceiver receiver, String bduss, String uid, Long albumId,
                              long[] fileIds) {
        super(IAlbum.class.getSimpleName(), context);
        this.context = context;
        this.bduss = bduss;
        this.uid = uid;
        this.receiver = receiver;
        this.albumId = albumId;
        this.fileIds = fileIds;
        // Bind only after every field is set, because onServiceReady reads them once the service is
        // connected.
        bind();
    }

    @Override
    public void onServiceReady(@NonNull IAlbum service) {
        handleAlbum(service);
    }

    /**
     * The service provider for the real delete operation
     */
    public void handleAlbum(@NonNull IAlbum service) {
        // Only removes the given file ids from the album; no other album operation happens here.
        service.removePhoto(context, receiver, bduss, uid, albumId, fileIds);
    }
}
