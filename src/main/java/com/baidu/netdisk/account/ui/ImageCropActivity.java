/*
 * Hosts the crop screen: cropImage starts it for a result with an image URI, and onCreate resets
 * the image loader cache and builds the views. The load listener then puts the image into the crop
 * view with a square frame. Cancel returns RESULT_CANCELED, while save calls compressImage, whose
 * background task returns JPEG bytes under EXTRA_IMAGE with RESULT_OK. businessType, read from the
 * starting intent, decides whether those bytes are scaled to 160x160 or keep the cropped size.
 */
package com.baidu.netdisk.account.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.ui.cropper.CropImageView;
import com.baidu.netdisk.account.ui.imgloader.ImageLoaderCache;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 图片裁剪页面。
 */
public class ImageCropActivity extends Activity {
    /**
     * When set, each non-constructor method first offers its call to this interceptor. Whenever it
     * answers non-null, the method returns early, with the interceptor's value where the method
     * returns one.
     */
    public static Interceptable $ic;

    /**
     * Compared with the encoded JPEG length in bytes, that is 524288.
     */
    public static final int UPLOAD_IMAGE_MAX_SIZE = 1024 * 512; // 512KB
    public static final int UPLOAD_IMAGE_WIDTH = 160;
    public static final int UPLOAD_IMAGE_HEIGHT = 160;

    /**
     * 业务从哪里来
     */
    public static final String EXTRA_PARAM_FROM_BUSINESS = "extra_business_from";
    /**
     * 从设置头像过来
     */
    public static final int BUSSINESS_SET_PORTRAIT = 0;
    /**
     * 从账号中心过来
     */
    public static final int BUSINESS_FROM_ACCOUNT_CENTER = 1;

    /**
     * 从第三方过来
     */
    public static final int BUSSINESS_FROM_EXTERNAL = 2;

    /**
     * 上传图片数据
     */
    public static final String EXTRA_IMAGE = "extra_image";

    /**
     * Request code that cropImage uses, so the caller's onActivityResult can recognise this
     * screen's result.
     */
    public static final int REQUEST_CROP_IMAGE = 0x44D;

    public static final String TAG = "ImageCropActivity";

    public transient FieldHolder $fh;

    public CropImageView cropImageView;

    public ProgressDialog progressDialog;

    /**
     * Set once in setupViews and read later by the compress task to choose the output size.
     */
    public int businessType;

    public ImageCropActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // 热修复运行时可接管构造过程
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
            }
        }
    }

    public static void cropImage(final Context context, final Uri data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65541, null, context, data) != null) {
            return;
        }
        Intent intent = new Intent(context, ImageCropActivity.class);
        // 裁剪跟账号中心有关
        intent.putExtra(EXTRA_PARAM_FROM_BUSINESS, BUSINESS_FROM_ACCOUNT_CENTER);
        intent.setData(data);
        // A non-Activity context cannot receive a result, so in that case the screen is not
        // started at all.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CROP_IMAGE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The cache is cleared and given its target size before setupViews runs, because
        // setupViews starts the image load through that same cache.
        ImageLoaderCache.clean();
        ImageLoaderCache.getInstance().setTargetSize(1024 * 1024);

        setupViews();
    }

    private void setupViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65542, this) != null) {
            return;
        }
        setContentView(R.layout.activity_image_crop);
        // Defaults to BUSSINESS_SET_PORTRAIT when the extra is absent, which makes the compress
        // task scale the output to 160x160.
        businessType = getIntent().getIntExtra(EXTRA_PARAM_FROM_BUSINESS, BUSSINESS_SET_PORTRAIT);
        cropImageView = (CropImageView) findViewById(R.id.sapi_image_crop_view);
        Button saveButton = (Button) findViewById(R.id.image_corp_save);
        Button cancelButton = (Button) findViewById(R.id.image_corp_cancel);
        ImageLoaderCache.getInstance().loadImage(this, getIntent().getData(), new ImageCropActivity$1(this));

        cancelButton.setOnClickListener(new ImageCropActivity$2(this));

        saveButton.setOnClickListener(new ImageCropActivity$3(this));
    }

    /**
     * 压缩图片
     */
    @SuppressLint("StaticFieldLeak")
    final void compressImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65540, this) != null) {
            return;
        }
        Bitmap bitmap = cropImageView.getCroppedImage();
        // With no usable crop, the save tap does nothing and the screen stays open. Otherwise the
        // background task takes over and later recycles this bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            new ImageCropActivity$4(this).execute(bitmap);
        }
    }
}
