/*
 * Stand-in for the cloud service's score tasks (part of CloudServer): tasklist answers the tasks of
 * CloudStore.scoreTasks with the caller's status in each, tasksave marks one done for the caller.
 * The replies follow TaskScoreListParser and TaskSaveParser.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TaskScoreRoutes {

    private final CloudServer server;
    private final CloudStore store;

    TaskScoreRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(this::list, "/api/taskscore/tasklist");
        server.route(this::save, "/api/taskscore/tasksave");
    }

    private static long taskId(Map<String, Object> task) {
        return ((Number) task.get("task_id")).longValue();
    }

    private static long score(Map<String, Object> task) {
        Object score = task.get("task_score");
        return score instanceof Number ? ((Number) score).longValue() : 0;
    }

    private Set<Long> finished(long uk) {
        Set<Long> done = store.finishedScoreTasks.get(uk);
        if (done == null) {
            done = new HashSet<>();
            store.finishedScoreTasks.put(uk, done);
        }
        return done;
    }

    /** The tasks, each with task_status 1 once the caller did it, and the caller's score. */
    private Object list(Call call) {
        long uk = call.account().uk;
        List<Object> list = new ArrayList<>();
        long total = 0;
        synchronized (store) {
            Set<Long> done = finished(uk);
            for (Map<String, Object> task : store.scoreTasks) {
                Map<String, Object> item = new LinkedHashMap<>(task);
                boolean finished = done.contains(taskId(task));
                item.put("task_status", finished ? 1 : 0);
                item.put("task_finish_count", finished ? 1 : 0);
                item.put("task_finish_score", finished ? score(task) : 0);
                total += finished ? score(task) : 0;
                list.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        result.put("total_finish_score", total);
        Map<String, Object> json = server.ok();
        json.put("result", result);
        return json;
    }

    /** tasksave: task_id (the caller is the signed-in account); the task is done for it, its score added once. */
    private Object save(Call call) {
        long uk = call.account().uk;
        long id = call.longParam("task_id", -1);
        Map<String, Object> task = null;
        boolean added;
        synchronized (store) {
            for (Map<String, Object> t : store.scoreTasks) {
                if (taskId(t) == id) {
                    task = t;
                }
            }
            if (task == null) {
                return server.error(CloudStore.ERR_PARAM);
            }
            added = finished(uk).add(id);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("task_id", id);
        result.put("task_text", task.get("task_text"));
        result.put("task_extra", task.get("task_extra"));
        result.put("finishCount", 1);
        result.put("limitCount", 1);
        result.put("addScore", added ? score(task) : 0);
        Map<String, Object> json = server.ok();
        json.put("result", result);
        return json;
    }
}
