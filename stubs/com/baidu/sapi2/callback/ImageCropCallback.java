// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the app crops an avatar for the SDK.
package com.baidu.sapi2.callback;

import android.content.Context;
import android.net.Uri;

public interface ImageCropCallback {
    interface ImageCropResult {
        void onImageResult(String base64Image);
    }

    void onImageCrop(Context context, Uri uri, int outputX, int outputY, ImageCropResult result);
}
