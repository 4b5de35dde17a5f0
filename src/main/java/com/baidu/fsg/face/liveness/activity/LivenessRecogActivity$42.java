/*
 * Toggles the sound setting of the recognition screen. Each click flips the flag on the activity
 * and reports a "userSwitchSound" event with the new state and the spno value. It then sets the
 * switch icon to match the new state.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.sapi2.biometrics.liveness.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class LivenessRecogActivity$42 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$42(LivenessRecogActivity livenessRecogActivity) {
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
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            String value;
            // The flag is flipped first, so every check below reads the new value.
            LivenessRecogActivity.setSoundEnabled(this.activity, !LivenessRecogActivity.isSoundEnabled(this.activity));
            ArrayList<String> arrayList = new ArrayList<>();
            // The first value is "1" when sound is now on and "0" when it is off; turning sound
            // off from on sends ["0", spno].
            String soundFlag = "1";
            value = "0";
            if (!LivenessRecogActivity.isSoundEnabled(this.activity)) {
                soundFlag = value;
            }
            arrayList.add(soundFlag);
            // value is reused for the second entry: spno from livenessRecogDTO, or an empty string
            // when that is null.
            if (this.activity.livenessRecogDTO != null) {
                value = this.activity.livenessRecogDTO.getSpno();
            } else {
                value = "";
            }
            arrayList.add(value);
            RimStatisticsUtil.onEventWithValues("userSwitchSound", arrayList);
            // The open icon is set when sound is now on and the close icon otherwise.
            if (LivenessRecogActivity.isSoundEnabled(this.activity)) {
                LivenessRecogActivity.getSoundSwitchView(this.activity).setImageResource(R.drawable.sapi_liveness_switch_sound_open);
                return;
            }
            LivenessRecogActivity.getSoundSwitchView(this.activity).setImageResource(R.drawable.sapi_liveness_switch_sound_close);
        }
    }
}
