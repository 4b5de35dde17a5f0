/*
 * Stand-in for the cloud service's online activities (part of CloudServer): taskreport keeps what
 * an account reports of a task of a running activity (its task_status and popup_status). The reply
 * follows ReportTaskParser (a DefaultResponse: errno 0, or 2 for an activity or task it doesn't run).
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ActivityRoutes {

    private final CloudServer server;
    private final CloudStore store;

    ActivityRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(this::taskReport, "/act/api/taskreport");
    }

    /** taskreport: activityid, taskid, task_status, popup_status (the caller is the signed-in account). */
    private Object taskReport(Call call) {
        long uk = call.account().uk;
        long activityId = call.longParam("activityid", -1);
        int taskId = call.intParam("taskid", -1);
        synchronized (store) {
            List<Integer> tasks = store.activityTasks.get(activityId);
            if (tasks == null || !tasks.contains(taskId)) {
                return server.error(CloudStore.ERR_PARAM);
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("task_status", call.intParam("task_status", 0));
            report.put("popup_status", call.intParam("popup_status", 0));
            store.taskReports.put(uk + "/" + activityId + "/" + taskId, report);
        }
        return server.ok();
    }
}
