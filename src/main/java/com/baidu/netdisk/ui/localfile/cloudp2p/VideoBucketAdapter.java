/*
 * Fills the four cover slots of a video bucket item with video thumbnails. Their ids come from
 * columns COVER_PHOTO_ID_0 to COVER_PHOTO_ID_3 of the bucket cursor. Everything else on the item
 * is bound by BucketAdapter, which calls this method for the cover.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;

public class VideoBucketAdapter extends BucketAdapter {

    public VideoBucketAdapter(Context context, int viewMode) {
        super(context, viewMode);
    }

    @Override
    public void setCoverPhoto(View view, Cursor cursor) {
        // All four cover columns must exist in the bucket cursor. Each id is read as a video
        // MediaStore id, not an image id.
        long photo0Id = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_0"));
        long photo1Id = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_1"));
        long photo2Id = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_2"));
        long photo3Id = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_3"));
        ImageView iv0 = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.cover_photo_0);
        ImageView iv1 = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.cover_photo_1);
        ImageView iv2 = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.cover_photo_2);
        ImageView iv3 = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.cover_photo_3);
        // Every slot uses the empty-cover drawable as its placeholder, so a slot whose id yields
        // no thumbnail shows the empty icon.
        ImageLoader.getInstance().displayVideoThumbnail(photo0Id, iv0,
                com.baidu.netdisk.filesystem.R.drawable.local_file_bucket_cover_empty_icon);
        ImageLoader.getInstance().displayVideoThumbnail(photo1Id, iv1,
                com.baidu.netdisk.filesystem.R.drawable.local_file_bucket_cover_empty_icon);
        ImageLoader.getInstance().displayVideoThumbnail(photo2Id, iv2,
                com.baidu.netdisk.filesystem.R.drawable.local_file_bucket_cover_empty_icon);
        ImageLoader.getInstance().displayVideoThumbnail(photo3Id, iv3,
                com.baidu.netdisk.filesystem.R.drawable.local_file_bucket_cover_empty_icon);
    }

}
