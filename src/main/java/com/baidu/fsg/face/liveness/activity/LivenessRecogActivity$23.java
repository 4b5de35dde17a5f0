/*
 * Background task that builds a successful recognition result from a JSON string and the
 * activity's captured images, then hands it to the callback and closes the activity.
 * doInBackground delegates to buildResult off the main thread. onPostExecute delegates to
 * deliverResult on the main thread, as AsyncTask arranges. Both methods can be taken over by a
 * Titan interceptor. The task reads the activity's frame list, face image and digests, so these
 * must be filled before it executes.
 */
package com.baidu.fsg.face.liveness.activity;

import android.os.AsyncTask;

import com.baidu.fsg.base.utils.Base64Utils;
import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public class LivenessRecogActivity$23 extends AsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Raw JSON parsed into the result's extraJson; it is parsed on the background thread.
     */
    public String json;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$23(LivenessRecogActivity activity, String json) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity, json};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // A Titan patch may take over the constructor body
            if((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
        this.json = json;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.buildResult((Void[])params);
    }

    @Override
    public void onPostExecute(Object result) {
        this.deliverResult((LivenessRecogResult)result);
    }

    public LivenessRecogResult buildResult(Void... params) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, params);
            if(interceptResult != null) {
                return ((LivenessRecogResult)interceptResult.objValue);
            }
        }

        // Result code 0 is set before anything else, so parse failures below do not change it.
        LivenessRecogResult result = new LivenessRecogResult();
        result.setResultCode(0);
        // If the JSON is malformed, the exception is only printed and extraJson keeps whatever
        // value it had.
        try {
            result.extraJson = new JSONObject(this.json);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        // Without livenessRecogDTO, no image data is attached and only the code and JSON are
        // returned.
        if(this.activity.livenessRecogDTO != null) {
            if(LivenessRecogActivity.getFrameList(this.activity).size() > 0) {
                // Picks the frame at size minus the frame offset; for example, with 5 frames and
                // an offset of 2, the frame at index 3 is encoded.
                result.originalImage = LivenessRecogActivity.encodeImage(this.activity, LivenessRecogActivity.getFrameList(this.activity).get(LivenessRecogActivity.getFrameList(this.activity).size() - LivenessRecogActivity.getFrameOffset(this.activity)));
            }

            if(LivenessRecogActivity.getFaceImage(this.activity) != null) {
                // A null Base64 result leaves faceimage unset instead of creating the string
                // "null".
                byte[] encoded = Base64Utils.encode(LivenessRecogActivity.getFaceImage(this.activity));
                if(encoded != null) {
                    result.faceimage = new String(encoded);
                }
            }

            if(LivenessRecogActivity.getImageDigests(this.activity) != null) {
                // The digest bytes are turned into a string with the platform default charset.
                result.imgdigests = new String(LivenessRecogActivity.getImageDigests(this.activity));
            }
        }

        return result;
    }

    /**
     * Runs on the main thread: it reports success, may set the activity result and then exits. It
     * has no null check on the callback, unlike the failure handlers.
     */
    public void deliverResult(LivenessRecogResult result) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048577, this, result) == null)) {
            super.onPostExecute(result);
            // Success is reported before the activity result is set and before the exit.
            LivenessRecogActivity.getRecogCallback(this.activity).onSuccess(result);
            if(LivenessRecogActivity.shouldSetResult(this.activity)) {
                this.activity.setActivityResult(-1);
            }

            LivenessRecogActivity.exitActivity(this.activity, true);
        }
    }
}
