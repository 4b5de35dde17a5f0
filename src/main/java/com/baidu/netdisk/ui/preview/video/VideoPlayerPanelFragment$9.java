/*
 * Kotlin no-argument callback returning Unit that records a statistics event and then opens
 * VipActivity for a result from the topmost available activity. It keeps a reference to the video
 * player fragment, but invoke never reads it. A Titan patch in $ic can replace the constructor or
 * the whole invoke body and supply the value it returns.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VideoPlayerPanelFragment$9 implements Function0<Unit> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$9(VideoPlayerPanelFragment this$0) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag hands construction to the patch, leaving this$0 unassigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public Unit invoke() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            // A non-null result means the patch handled the call; its objValue is cast to Unit and
            // returned as is.
            if (result != null) {
                return (Unit) result.objValue;
            }
        }
        // Logged before the activity is started, so the event is already recorded even if starting
        // the activity fails.
        UBCStatistics.onEventStatistics("2007", "video", "", "", "", "");
        // Starts from whichever activity is on top at call time rather than from the fragment's
        // own activity.
        VipActivity.startActivityForResult(BaseActivity.getTopAvailableActivity(), 10001, 87, 132);
        // The unpatched path returns null, not Unit.INSTANCE, so callers receive null.
        return null;
    }
}
