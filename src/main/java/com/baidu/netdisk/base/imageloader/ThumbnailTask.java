/*
 * Background task that asks MediaStore for an image's MINI_KIND thumbnail so the provider creates
 * it; ImageLocalUriFetcher starts it when no thumbnail file is found.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;

public class ThumbnailTask extends CompatAsyncTask<Long, Void, Void> {
    private final ImageLocalUriFetcher fetcher;

    public ThumbnailTask(ImageLocalUriFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Void doInBackground(Long... params) {
        long videoId = params[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither=false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The returned bitmap is discarded, since only the thumbnail being created matters;
        // params[0] is the image id passed in by openImageThumbnail.
        MediaStore.Images.Thumbnails.getThumbnail(BaseApplication.getInstance().getContentResolver(), videoId, MediaStore.Images.Thumbnails.MINI_KIND, options);
        return null;
    }
}
