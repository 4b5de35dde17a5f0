/*
 * Glide load listener that loadCover hands to ImageLoader for the cover thumbnail. It keeps the
 * title inputs that were captured when the load started. On success or failure it starts the
 * delayed direct share when the activity is in a direct mode. In QR-code mode it also writes the
 * cover title and re-enables the buttons that onCreate disabled. The remaining work is event
 * logging, which depends on the share source and on whether the cover is an image or a video. A
 * callback's body is skipped when the static $ic hook returns a non-null result.
 */
package com.baidu.netdisk.share.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareCoverActivity$1 implements GlideLoadingListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Host activity. Each callback reads its share mode, file list and title views.
     */
    public ShareCoverActivity activity;
    /**
     * Name used in the built title when useFirstFileName is false.
     */
    public String fileName;
    /**
     * Number of files behind the cover. A value of 1 shows fileName alone; any other value adds
     * the quoted name and the count.
     */
    public int fileCount;
    /**
     * True when the listener was created from showImageFileView and false when created from
     * showVideoFileView; it selects which content-type event onResourceReady logs.
     */
    public boolean isImage;
    /**
     * When true, the title ignores fileName and fileCount and uses the first entry of the
     * activity's mShareFilesList.
     */
    public boolean useFirstFileName;

    /**
     * Arguments arrive in loadCover's order (activity, z2, str2, i, z), so the first boolean is
     * the title rule and the last one is the image flag. If $ic's init hook sets flag bit 1, the
     * hook's init body runs instead and these fields stay unassigned.
     */
    public ShareCoverActivity$1(ShareCoverActivity shareCoverActivity, boolean z, String str, int i, boolean z2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {shareCoverActivity, Boolean.valueOf(z), str, Integer.valueOf(i), Boolean.valueOf(z2)};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i2 = newInitContext.flag;
            if ((i2 & 1) != 0) {
                int i3 = i2 & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.activity = shareCoverActivity;
        this.useFirstFileName = z;
        this.fileName = str;
        this.fileCount = i;
        this.isImage = z2;
    }

    @Override // com.baidu.netdisk.base.imageloader.GlideLoadingListener
    public void onLoadStarted(@NonNull View view, @Nullable Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048578, this, view, drawable) == null) {
            DebugLog.d(ShareCoverActivity.TAG, "onLoadStarted()");
        }
    }

    @Override // com.baidu.netdisk.base.imageloader.GlideLoadingListener
    public void onLoadFailed(@NonNull View view, @Nullable Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, view, drawable) == null) {
            DebugLog.d(ShareCoverActivity.TAG, "onLoadFailed()");
            // A failed load still triggers the direct share, so the share goes ahead with the gray
            // placeholder cover.
            if (this.activity.isShareDirect()) {
                this.activity.onDirectShare();
                if (this.activity.isFromMiniProgramShare()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_default_file");
                }
            }
            if (this.activity.isFromQrCodeShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_load_content_img_fail_use_default_pic");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_default_img");
                // Title example: with useFirstFileName false, fileName "a.jpg" and fileCount 3,
                // the result is "\"a.jpg\"等3个文件". With fileCount 1 it is just "a.jpg". The false
                // argument places the title on the cover instead of the top bar.
                this.activity.initTitle(this.useFirstFileName ? this.activity.mShareFilesList.get(0).getFileName() : this.fileCount != 1 ? "\"" + this.fileName + "\"等" + this.fileCount + "个文件" : this.fileName, false);
                this.activity.setBtnEnable(true);
            }
        }
    }

    @Override // com.baidu.netdisk.base.imageloader.GlideLoadingListener
    public void onLoadCleared(@NonNull View view, @Nullable Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, view, drawable) == null) {
        }
    }

    @Override // com.baidu.netdisk.base.imageloader.GlideLoadingListener
    public void onResourceReady(@NonNull View view, @NonNull Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048579, this, view, obj) == null) {
            DebugLog.d(ShareCoverActivity.TAG, "onResourceReady()");
            if (this.activity.isShareDirect()) {
                this.activity.onDirectShare();
            }
            if (this.activity.isFromQrCodeShare()) {
                this.activity.initTitle(this.useFirstFileName ? this.activity.mShareFilesList.get(0).getFileName() : this.fileCount != 1 ? "\"" + this.fileName + "\"等" + this.fileCount + "个文件" : this.fileName, false);
                this.activity.setBtnEnable(true);
            }
            // isFromQrCodeShare and isFromMiniProgramShare cannot both hold, so at most one
            // content-type event is logged. The QQ and Weibo sources log nothing here.
            if (this.isImage) {
                if (this.activity.isFromQrCodeShare()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_pic");
                } else if (this.activity.isFromMiniProgramShare()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_image_file");
                }
            } else if (this.activity.isFromQrCodeShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_video");
            } else if (this.activity.isFromMiniProgramShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_video_file");
            }
        }
    }
}
