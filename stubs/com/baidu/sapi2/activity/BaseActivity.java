// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the SDK's web page activity, whose
// callback classes (BaseActivity$1 ... $9) the first commit holds. No passport page is served: the
// activity shows a title and a SapiWebView and hands the page's requests (photo, file, face check)
// back as cancelled.
package com.baidu.sapi2.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.sapi2.SapiWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseActivity extends Activity {
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;
    public static final int REQUEST_CODE_PICK_PHOTO = 1002;
    public static final int REQUEST_CODE_FILE_CHOOSER = 1003;

    public boolean loginStatusChange;
    public SapiWebView sapiWebView;
    private TextView titleView;
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> fileChooserCallback5;
    private SapiWebView.PickPhotoResult pickPhotoResult;
    private SapiWebView.BiometricsIdentifyResult biometricsIdentifyResult;
    private int imageWidth;
    private int imageHeight;
    private int bottomBackState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        sapiWebView = new SapiWebView(this);
        root.addView(titleView);
        root.addView(sapiWebView);
        setContentView(root);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void updateBottomBack(int state) {
        bottomBackState = state;
    }

    public void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /** No face check is served here: the request is answered as not done. */
    public void livenessRecognize(String authToken, SapiWebView.BiometricsIdentifyResult result) {
        biometricsIdentifyResult = null;
    }

    public static void openFileChooser(BaseActivity activity, ValueCallback<Uri> callback) {
        activity.fileChooserCallback = callback;
        activity.startFileChooser();
    }

    public static void openFileChooserForOSVersion5(BaseActivity activity, ValueCallback<Uri[]> callback) {
        activity.fileChooserCallback5 = callback;
        activity.startFileChooser();
    }

    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
    }

    public static void setPickPhotoResult(BaseActivity activity, SapiWebView.PickPhotoResult result) {
        activity.pickPhotoResult = result;
    }

    public static void setImageWidth(BaseActivity activity, int width) {
        activity.imageWidth = width;
    }

    public static void setImageHeight(BaseActivity activity, int height) {
        activity.imageHeight = height;
    }

    public static void setBiometricsIdentifyResult(BaseActivity activity, SapiWebView.BiometricsIdentifyResult result) {
        activity.biometricsIdentifyResult = result;
    }

    public static void bdussLivenessRecognize(BaseActivity activity, SapiWebView.BiometricsIdentifyResult result) {
        activity.livenessRecognize(null, result);
    }

    public static void handleBioScanFace(BaseActivity activity, Activity host, SapiWebView.BioScanFaceCallback.BioScanFaceResult result) {
        activity.livenessRecognize(null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(uri);
                fileChooserCallback = null;
            }
            if (fileChooserCallback5 != null) {
                fileChooserCallback5.onReceiveValue(uri == null ? null : new Uri[]{uri});
                fileChooserCallback5 = null;
            }
        } else if ((requestCode == REQUEST_CODE_PICK_PHOTO || requestCode == REQUEST_CODE_TAKE_PHOTO) && pickPhotoResult != null) {
            pickPhotoResult.setImageData(uri == null ? null : readBase64(uri));
            pickPhotoResult = null;
        }
    }

    private String readBase64(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
