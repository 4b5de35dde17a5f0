/*
 * Handles the "doTask" call from a hybrid web page. doAction checks that the view is still usable,
 * records the request and sends only the doTask name on to handleTask; any other name gets the
 * base error call. handleTask parses the params with DoTaskParser and asks TaskScoreManager to
 * start the task. It replies 1 on success or 0 on failure, then closes the host Activity if the
 * start succeeded. Each method first offers the call to the static $ic hook, and a non-null hook
 * result skips the local body.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.app.Activity;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.TaskParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.DoTaskParser;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public class HybridActionAbilityTask extends HybridActionBase {
    public static final String DO_TASK_ACTION = "doTask";
    public static final String TAG = "HybridActionAbilityTask";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The base constructor binds view and listener first; the $ic hook may then run its own init
     * body with the same argument.
     */
    public HybridActionAbilityTask(IBaseView view) {
        super(view);
        Interceptable $ic2 = $ic;
        if ($ic2 != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {view};
            newInitContext.initArgs = objArr;
            $ic2.invokeUnInit(65536, newInitContext);
            int newVersion = newInitContext.flag & 1;
            if (newVersion != 0) {
                int oldVersion = newInitContext.flag & 2;
                newInitContext.thisArg = this;
                $ic2.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override // com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase
    public void doAction(InvokeParam request) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(1048576, this, request) == null) {
            DebugLog.d(TAG, "HybridActionAbilityTask onAction");
            if (!isViewUnavailable()) {
                // Stored before dispatch because handleTask and the error path reply through this
                // field rather than through the argument.
                this.currentRequest = request;
                if (DO_TASK_ACTION.equals(request.callbackName)) {
                    handleTask(request.mParams);
                } else {
                    sendErrorResponse(request);
                }
            }
        }
    }

    private void handleTask(String requestParam) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(65537, this, requestParam) == null) {
            DebugLog.d(TAG, "hybrid doTask request params : " + requestParam);
            TaskParam taskParam = new DoTaskParser().parseDoTask(requestParam);
            if (taskParam != null) {
                // The last argument is always the same fixed string; the task ids come straight
                // from the parsed TaskParam.
                boolean isSuccess = TaskScoreManager.getInstance().startTask(this.view.getActivity(), taskParam.mTaskId, taskParam.mTaskClassId, "netdisk_activity");
                // The reply is sent before finish because sendResponse drops anything once
                // isViewUnavailable sees a finishing Activity, so the page would never get it.
                sendResponse(this.currentRequest, !isSuccess ? 0 : 1, "", new JSONObject());
                if (isSuccess) {
                    Activity activity = this.view.getActivity();
                    // getActivity can return null here, and then nothing is closed although
                    // success was already reported.
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only when DoTaskParser returns null, so the page gets its handleError call
            // instead of a numeric reply.
            sendErrorResponse(this.currentRequest);
        }
    }
}
