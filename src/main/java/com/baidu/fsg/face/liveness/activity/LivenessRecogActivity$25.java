/*
 * Click handler shared by the video-review buttons, dispatching on the clicked view's id. The
 * re-record button resets the video state and views, then restarts recording. The finish button
 * checks the network, swaps the buttons for a progress display and submits the video, or shows a
 * network error dialog. The ok button reports the stored recognition result as a success and exits
 * the activity. A view with any other id does nothing.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.base.utils.NetUtils;
import com.baidu.sapi2.biometrics.liveness.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$25 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$25(LivenessRecogActivity activity) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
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
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048576, this, view) == null)) {
            // Handles only the three ids below; clicks from other views fall through without any
            // action.
            int viewId = view.getId();
            if(viewId == R.id.re_video_container) {
                // State is reset before views and recording, so the restarted recording starts
                // from a cleared state.
                LivenessRecogActivity.resetVideoState(this.activity);
                LivenessRecogActivity.resetVideoViews(this.activity);
                LivenessRecogActivity.restartVideoRecord(this.activity);
            }
            else if(viewId == R.id.video_finish_container) {
                // The network is checked before any UI change, so when it is offline the buttons
                // stay visible for a retry.
                if(NetUtils.isNetworkAvailable(this.activity)) {
                    // Both buttons are hidden and progress is shown before the upload starts, so the submit
                    // cannot be tapped twice.
                    LivenessRecogActivity.getReVideoContainer(this.activity).setVisibility(View.GONE);
                    LivenessRecogActivity.getVideoFinishContainer(this.activity).setVisibility(View.GONE);
                    LivenessRecogActivity.getProgressLayout(this.activity).setVisibility(View.VISIBLE);
                    LivenessRecogActivity.getProgressView(this.activity).setVisibility(View.VISIBLE);
                    LivenessRecogActivity.submitVideo(this.activity);
                }
                else {
                    // Offline submit leaves the screen as it was and only shows the error dialog.
                    LivenessRecogActivity.showNetworkErrorDialog(this.activity);
                }
            }
            else if(viewId == R.id.ok_btn) {
                if(LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                    // Passes the result already stored on the activity to onSuccess; nothing is
                    // built here.
                    LivenessRecogActivity.getRecogCallback(this.activity).onSuccess(LivenessRecogActivity.getRecogResult(this.activity));
                }

                // The activity result is set to -1 only if shouldSetResult allows it, and the exit
                // follows in either case.
                if(LivenessRecogActivity.shouldSetResult(this.activity)) {
                    this.activity.setActivityResult(-1);
                }

                LivenessRecogActivity.exitActivity(this.activity, true);
            }
        }
    }
}
