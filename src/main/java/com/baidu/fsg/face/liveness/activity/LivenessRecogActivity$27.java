/*
 * Runnable that builds and sends a liveness report for the activity. It gets a report bean from
 * FaceSDKBeansFactory using bean id 12. It fills the bean with formatted report data and, when
 * present, the recognition DTO, report type and recognition stats. It then runs the bean with the
 * activity as its response callback.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.beans.FaceSDKBeansFactory;
import com.baidu.fsg.face.liveness.beans.LivenessReportBean;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$27 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$27(LivenessRecogActivity activity) {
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
    public void run() {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeV(1048576, this) == null)) {
            // The factory result is cast straight to LivenessReportBean, so bean id 12 must map to
            // that type.
            LivenessReportBean bean = (LivenessReportBean)FaceSDKBeansFactory.getInstance().getBean(this.activity.getActivity(), 12, "LivenessRecogActivity");
            // Report content is always set; it is the activity's report data after
            // formatReportData.
            bean.setReportContent(LivenessRecogActivity.formatReportData(this.activity, LivenessRecogActivity.getReportData(this.activity)));
            // Each optional part below is attached only when the activity has it, so a missing
            // config or stats object simply leaves that field unset.
            if(this.activity.livenessRecogDTO != null) {
                bean.setRecogDTO(this.activity.livenessRecogDTO);
            }

            if(LivenessRecogActivity.getReportConfig(this.activity) != null) {
                bean.setReportType(LivenessRecogActivity.getReportConfig(this.activity).report_type);
            }

            if(LivenessRecogActivity.getRecogStats(this.activity) != null) {
                // Both the stats' reportData and reportExtra are passed together.
                bean.setStats(LivenessRecogActivity.getRecogStats(this.activity).reportData, LivenessRecogActivity.getRecogStats(this.activity).reportExtra);
            }

            // The callback must be set before execBean, so the activity receives the response.
            bean.setResponseCallback(this.activity);
            bean.execBean();
        }
    }
}
