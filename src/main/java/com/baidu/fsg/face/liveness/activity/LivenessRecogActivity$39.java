/*
 * Converts face verification frames into PNG images on a background thread, then passes them to
 * the recognition activity to start an upload. For each FaceVerifyData that has both pixels and a
 * digest, doInBackground builds a map holding the PNG bytes under "data" and the digest under
 * "digest". onPostExecute receives that list on the UI thread. An empty list ends recognition with
 * a failure callback. Otherwise the list and an upload count are stored on the activity, and the
 * recognition type selects either the face-detect upload or the contrast upload. Each method first
 * offers the call to $ic when it is set.
 */
package com.baidu.fsg.face.liveness.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.fsg.face.liveness.LivenessConstants;
import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.fsg.face.liveness.utils.enums.LivenessRecogType;
import com.baidu.idl.facesdk.FaceVerifyData;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class LivenessRecogActivity$39 extends AsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Activity whose static accessors read and write the upload state; it is set once in the
     * constructor.
     */
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$39(LivenessRecogActivity livenessRecogActivity) {
        // When $ic is set and reports flag bit 1, the init body runs through it and this
        // constructor returns without assigning activity.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[1];
            initContext.initArgs = initArgs;
            initArgs[0] = livenessRecogActivity;
            interceptable.invokeUnInit(65536, initContext);
            int initFlag = initContext.flag;
            if ((initFlag & 1) != 0) {
                int interceptFlag = initFlag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.activity = livenessRecogActivity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The varargs passed to execute arrive as Object[] and are cast to FaceVerifyData[], so
        // execute must be given FaceVerifyData elements or the cast fails.
        return convertToPngMaps((FaceVerifyData[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        // result is the list built by doInBackground, delivered here on the UI thread.
        handleRecogImages((ArrayList) result);
    }

    public ArrayList<HashMap<String, byte[]>> convertToPngMaps(FaceVerifyData... faceVerifyDataArr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult replaces the whole conversion, and its objValue is
            // returned as the list.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, faceVerifyDataArr);
            if (interceptResult != null) {
                return (ArrayList) interceptResult.objValue;
            }
        }
        // The upload flag, count and index are reset before conversion, so a new upload starts
        // from index 0.
        LivenessRecogActivity.setPortraitUploadFlag(this.activity, false);
        LivenessRecogActivity.setPortraitUploadCount(this.activity, 0);
        LivenessRecogActivity.setPortraitUploadIndex(this.activity, 0);
        ArrayList<HashMap<String, byte[]>> arrayList = new ArrayList();
        for (FaceVerifyData faceVerifyData : faceVerifyDataArr) {
            int[] regImg = faceVerifyData.mRegImg;
            byte[] regDigest = faceVerifyData.mRegDigest;
            // Frames missing either pixels or a digest are skipped without notice, so the output
            // list can be shorter than the input, or empty.
            if (!(regImg == null || regImg.length <= 0 || regDigest == null || regDigest.length <= 0)) {
                int rows = faceVerifyData.rows;
                int cols = faceVerifyData.cols;
                // Width is cols and height is rows; with cols 640 and rows 480, setPixels copies
                // 640 * 480 = 307200 ints from regImg with stride 640, so regImg must hold at
                // least that many values.
                Bitmap createBitmap = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
                if (createBitmap != null) {
                    createBitmap.setPixels(regImg, 0, cols, 0, 0, cols, rows);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so quality 100 has no effect; the bitmap is recycled
                    // straight after because only the encoded bytes are kept.
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    if (!createBitmap.isRecycled()) {
                        createBitmap.recycle();
                    }
                    HashMap hashMap = new HashMap();
                    // toByteArray returns a copy of the buffer, so closing the stream afterwards
                    // leaves the stored bytes intact.
                    hashMap.put("data", byteArrayOutputStream.toByteArray());
                    hashMap.put("digest", regDigest);
                    arrayList.add(hashMap);
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return arrayList;
    }

    public void handleRecogImages(ArrayList<HashMap<String, byte[]>> arrayList) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is unset or its invokeL returns null.
        if (interceptable == null || interceptable.invokeL(1048577, this, arrayList) == null) {
            // Null or empty input means no usable frame: the callback, if present, gets failure
            // -306 with RECOG_IMAGE_EMPTY_MSG, -1 is set as the activity result in result mode,
            // and recognition finishes.
            if (arrayList == null || arrayList.size() <= 0) {
                if (LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                    LivenessRecogResult livenessRecogResult = new LivenessRecogResult();
                    livenessRecogResult.setResultCode(-306);
                    livenessRecogResult.setResultMsg(LivenessConstants.RECOG_IMAGE_EMPTY_MSG);
                    LivenessRecogActivity.getRecogCallback(this.activity).onFailure(livenessRecogResult);
                }
                if (LivenessRecogActivity.isActivityResultMode(this.activity)) {
                    this.activity.setActivityResult(-1);
                }
                LivenessRecogActivity.finishRecog(this.activity, true);
                return;
            }
            // The count defaults to the number of images; the face-detect branch may override it
            // below.
            LivenessRecogActivity.setPortraitUploadCount(this.activity, arrayList.size());
            LivenessRecogActivity.setPortraitImages(this.activity, (ArrayList) arrayList);
            // When livenessRecogDTO is null, the images are stored but no upload is started.
            if (this.activity.livenessRecogDTO != null) {
                if (this.activity.livenessRecogDTO.livenessType == LivenessRecogType.RECOG_TYPE_FACEDETECT) {
                    if (LivenessRecogActivity.getLivenessConfig(this.activity) != null) {
                        // The configured count for the current recognition mode replaces the list
                        // size, so it can differ from the number of images built.
                        LivenessRecogActivity.setPortraitUploadCount(this.activity, LivenessRecogActivity.getLivenessConfig(this.activity).getRecogUploadPortraitCount(LivenessRecogActivity.getCurrentRecogMode(this.activity)));
                    }
                    LivenessRecogActivity.startFaceDetectUpload(this.activity);
                    return;
                }
                // Every type other than RECOG_TYPE_FACEDETECT goes to the contrast upload.
                LivenessRecogActivity.startContrastUpload(this.activity);
            }
        }
    }
}
