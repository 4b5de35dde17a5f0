package com.baidu.netdisk.account.ui.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.baidu.netdisk.account.ui.imgloader.util.ImageUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台加载一张图片（网络地址、文件或内容地址），按目标像素数采样缩小后回调
 */
public class AsyncImageLoader extends AsyncTask<Uri, Void, Bitmap> {
    private static final String TAG = "AsyncImageLoader";

    /**
     * 图片加载完成的回调，加载失败时bitmap为null
     */
    public interface IAsyncImageLoaderListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final Context context;
    private final int targetSize;
    private final IAsyncImageLoaderListener listener;

    public AsyncImageLoader(Context context, int targetSize, IAsyncImageLoaderListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.targetSize = targetSize;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        Uri uri = uris[0];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = computeSampleSize(options, -1, targetSize);
            options.inJustDecodeBounds = false;
            return decode(uri, options);
        } catch (IOException | RuntimeException e) {
            DebugLog.e(TAG, "load image failed: " + uri, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onBitmapLoaded(bitmap);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = ImageUtils.isDiskCacheable(uri)
                ? new URL(uri.toString()).openStream()
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * 计算采样率（2的幂）：采样后的图片不超过maxNumOfPixels个像素，短边不小于minSideLength。
     * 两个限制传-1表示不限制。
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return 1;
        }
        int sampleSize = 1;
        while (maxNumOfPixels != -1 && (long) (width / sampleSize) * (height / sampleSize) > maxNumOfPixels) {
            int next = sampleSize * 2;
            int shortSide = Math.min(width, height) / next;
            if (shortSide == 0 || (minSideLength != -1 && shortSide < minSideLength)) {
                break;
            }
            sampleSize = next;
        }
        return sampleSize;
    }
}
