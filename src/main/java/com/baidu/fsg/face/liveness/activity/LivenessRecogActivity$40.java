/*
 * Builds the final recognition result after a contrast portrait upload and delivers it to the
 * recognition callback. buildPortraitResult runs on a background thread and maps the upload model
 * into a LivenessRecogResult. That result carries a pass or failure code, the callback key and
 * auth sid, and, when the returned digest matches a stored portrait, optional original and cut
 * images. handleUploadResult then runs on the UI thread, reports success or failure using the same
 * model check, and finishes recognition.
 */
package com.baidu.fsg.face.liveness.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.fsg.base.utils.Base64Utils;
import com.baidu.fsg.face.liveness.datamodel.UploadContrastPortraitModel;
import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;

public class LivenessRecogActivity$40 extends AsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;
    /**
     * Upload response read by both stages; isProcessPass decides both the result code and which
     * callback method is called.
     */
    public UploadContrastPortraitModel model;

    public LivenessRecogActivity$40(LivenessRecogActivity livenessRecogActivity, UploadContrastPortraitModel uploadContrastPortraitModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            initContext.initArgs = initArgs;
            initArgs[0] = livenessRecogActivity;
            initArgs[1] = uploadContrastPortraitModel;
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
        this.model = uploadContrastPortraitModel;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // execute is expected to be called with no arguments, since the cast assumes a Void array.
        return buildPortraitResult((Void[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        handleUploadResult((LivenessRecogResult) result);
    }

    public LivenessRecogResult buildPortraitResult(Void... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, params);
            if (interceptResult != null) {
                return (LivenessRecogResult) interceptResult.objValue;
            }
        }
        int i;
        LivenessRecogResult livenessRecogResult = new LivenessRecogResult();
        // The code is 0 when the model passes and -302 otherwise.
        if (this.model.isProcessPass()) {
            livenessRecogResult.setResultCode(0);
        } else {
            livenessRecogResult.setResultCode(-302);
        }
        livenessRecogResult.callbackkey = this.model.callbackkey;
        // When imgdigests is empty, no image is attached; the result carries only codes and keys.
        if (!TextUtils.isEmpty(this.model.imgdigests)) {
            byte[] digest;
            i = -1;
            // Linear search for the first portrait whose "digest" bytes, decoded with the platform
            // default charset, equal imgdigests. i stays -1 when nothing matches or no portraits
            // are stored; with three portraits and the match in the second, i becomes 1.
            if (!(LivenessRecogActivity.getPortraitImages(this.activity) == null || LivenessRecogActivity.getPortraitImages(this.activity).size() <= 0)) {
                int index = 0;
                while (index < LivenessRecogActivity.getPortraitImages(this.activity).size()) {
                    digest = (byte[]) ((HashMap) LivenessRecogActivity.getPortraitImages(this.activity).get(index)).get("digest");
                    if (digest != null && this.model.imgdigests.equals(new String(digest))) {
                        i = index;
                        break;
                    }
                    index++;
                }
            }
            if (!(i == -1 || this.activity.livenessRecogDTO == null)) {
                byte[] imageData;
                // The frame index is size - i - 1: with 3 frames, i = 0 picks index 2 and i = 1
                // picks index 1.
                if (this.activity.livenessRecogDTO.isReturnOriginImage() && LivenessRecogActivity.getOriginalImageFrames(this.activity).size() > 0) {
                    // frames are stored in reverse order of the portrait list
                    livenessRecogResult.originalImage = LivenessRecogActivity.encodeOriginalImage(this.activity, (int[]) LivenessRecogActivity.getOriginalImageFrames(this.activity).get(LivenessRecogActivity.getOriginalImageFrames(this.activity).size() - i - 1));
                }
                if (this.activity.livenessRecogDTO.isReturnCutImage()) {
                    // The cut image is the PNG bytes stored under "data", Base64 encoded into
                    // faceimage; imgdigests is copied even when the data or its encoding is null.
                    imageData = (byte[]) ((HashMap) LivenessRecogActivity.getPortraitImages(this.activity).get(i)).get("data");
                    if (imageData != null) {
                        byte[] encode = Base64Utils.encode(imageData);
                        if (encode != null) {
                            livenessRecogResult.faceimage = new String(encode);
                        }
                    }
                    livenessRecogResult.imgdigests = new String(this.model.imgdigests);
                }
            }
        }
        // authSid is set on every path, whether a portrait matched or not.
        livenessRecogResult.authSid = this.model.authsid;
        return livenessRecogResult;
    }

    public void handleUploadResult(LivenessRecogResult livenessRecogResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, livenessRecogResult) == null) {
            super.onPostExecute(livenessRecogResult);
            // Success or failure follows isProcessPass, matching the 0 or -302 code set in
            // buildPortraitResult.
            if (this.model.isProcessPass()) {
                LivenessRecogActivity.getRecogCallback(this.activity).onSuccess(livenessRecogResult);
            } else {
                LivenessRecogActivity.getRecogCallback(this.activity).onFailure(livenessRecogResult);
            }
            if (LivenessRecogActivity.isActivityResultMode(this.activity)) {
                this.activity.setActivityResult(-1);
            }
            // Recognition finishes in both cases, after -1 is set as the activity result in result
            // mode.
            LivenessRecogActivity.finishRecog(this.activity, true);
        }
    }
}
