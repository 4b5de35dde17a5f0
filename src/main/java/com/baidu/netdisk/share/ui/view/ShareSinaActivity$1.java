/*
 * Builds the image for a Weibo share in the background, then sends it. doInBackground downloads
 * the activity's thumbnail into the given directory, decodes it with a sample size from
 * computeSampleSize and turns it into bytes. Any failure along that path falls back to the app
 * icon. onPostExecute builds the share text from the activity's fields, hands text and bytes to
 * SinaApiUtils, and closes the activity's progress dialog.
 */
package com.baidu.netdisk.share.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.kernel.net.NetworkUtils;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.utils.imagequality.BitmapUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class ShareSinaActivity$1 extends CompatAsyncTask<Void, Void, byte[]> {
    /**
     * $ic is a static hook: whenever it is non-null and returns a non-null result, each method
     * here uses that result and skips its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ShareSinaActivity shareActivity;
    public final String path;

    public ShareSinaActivity$1(ShareSinaActivity activity, String path) {
        this.shareActivity = activity;
        this.path = path;
        // The fields are assigned before the hook check, so they hold the arguments even when the
        // hook's init body replaces the rest of this constructor.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { activity, path };
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the hook ran the constructor body itself, so the constructor
            // returns right after that call.
            if ((flag & 1) != 0) {
                int newFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    private int computeSampleSize(File file) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, this, file)) != null) {
            return invokeL.intValue;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory only fills outWidth and outHeight and
        // allocates no pixels, so bm comes back null here.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(),
                options);
        // One extra sample step per 2 MiB of decoded pixels. For example, a 4,194,304-byte bitmap
        // gives 1 + 2 = 3. Unreadable bounds give 1.
        long byteCount = (long) options.outWidth * options.outHeight * 4;
        // The long cast on the width makes the whole product long, so very large images cannot
        // overflow int; the factor 4 counts four bytes per pixel.
        return options.outWidth > 0 && options.outHeight > 0 ? (int) (1 + byteCount / (1 * 1024 * 1024 * 2)) : 1;
    }

    public byte[] doInBackground(Void... params) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, params)) != null) {
            return (byte[]) invokeL.objValue;
        }
        // Passes the activity's mThumbnail, the directory given to the constructor and the name
        // "temp" to downloadFile; a null or empty returned path skips straight to the default
        // image.
        String filePath = NetworkUtils.downloadFile(BaseApplication.getInstance(),
                this.shareActivity.mThumbnail, this.path, "temp");
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing or zero-length file is treated the same as a failed download.
            if (file.exists() && file.length() > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                int sampleSize = computeSampleSize(file);
                // A sample size of n makes the decoder keep roughly one pixel in n along each
                // side, cutting memory; BitmapFactory rounds the value down to a power of two.
                options.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                // decodeFile returns null for data it cannot decode, which also drops through to
                // the fallback.
                if (bitmap != null) {
                    byte[] imgByte = BitmapUtils.bmpToByteArray(bitmap, true);
                    return imgByte;
                }

            }
        }


        // 获取不到缩略图,分享默认图片
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(), R.drawable.ic_element_appicon_netdisk);
        // Every failure path above ends here, so the task hands back the app icon's bytes rather
        // than null.
        byte[] imgByte = BitmapUtils.bmpToByteArray(bitmap, true);

        return imgByte;
    }

    @Override
    public void onPostExecute(byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, bytes) == null) {
            super.onPostExecute(bytes);

            // 分享图片到微博
            String contents = SinaApiUtils.buildShareTitle(
                    (TextUtils.isEmpty(this.shareActivity.mWbTitle) ? this.shareActivity.mTitle:this.shareActivity.mWbTitle),
                    TextUtils.isEmpty(this.shareActivity.mWbContent) ? this.shareActivity.mSummary : this.shareActivity.mWbContent);
            // The Weibo-specific title and content win unless null or empty, else mTitle and
            // mSummary are used; the plain title, summary and URL are also passed on separately.
            SinaApiUtils sinaApiUtils = new SinaApiUtils();
            sinaApiUtils.shareImageWithText(
                    this.shareActivity.mShareHandler, this.shareActivity,
                    contents, this.shareActivity.mTitle, this.shareActivity.mSummary, this.shareActivity.mUrl, bytes);

            // The dialog closes once the share has been handed off; the outcome arrives later
            // through the activity's WbShareCallback methods.
            this.shareActivity.dismissProgressDialog();
        }
    }
}
