/*
 * Stand-in for the cloud service's account, quota, file-list, file-manager, recycle-bin, search,
 * incremental-list, config and statistics APIs (part of CloudServer). The replies take the shapes
 * the app's parsers read: BaseResponse's errno, CloudFile's keys, ManageResponse, Quota,
 * RecycleBinFileListResponse, DiffResponse, FileManagerTaskResponse.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;
import com.baidu.netdisk.stubserver.CloudStore.Account;
import com.baidu.netdisk.stubserver.CloudStore.Node;
import com.baidu.netdisk.stubserver.CloudStore.RecycleEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileRoutes {

    private final CloudServer server;
    private final CloudStore store;

    FileRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(this::quota, "/api/quota");
        server.route(this::userInfo, "/pcloud/user/getinfo", "/api/user/getinfo");
        server.route(this::membership, "/rest/2.0/membership/user");
        server.route(this::list, "/api/list", "/rest/2.0/xpan/file#list");
        server.route(this::metas, "/api/filemetas", "/rest/2.0/xpan/multimedia#filemetas");
        server.route(this::create, "/api/create");
        server.route(this::markProperty, "/api/dirattr/mark");
        server.route(this::getAttribute, "/api/dirattr/get");
        server.route(this::setAttribute, "/api/dirattr/set");
        server.route(this::manage, "/api/filemanager", "/rest/2.0/xpan/file#filemanager");
        server.route(this::taskQuery, "/api/taskquery");
        server.route(this::dirSize, "/api/dirsize");
        server.route(this::recycleList, "/api/recycle/list");
        server.route(this::recycleRestore, "/api/recycle/restore");
        server.route(this::recycleDelete, "/api/recycle/delete");
        server.route(this::recycleClear, "/api/recycle/clear");
        server.route(this::search, "/api/search", "/rest/2.0/xpan/file#search");
        server.route(this::categoryList, "/api/categorylist");
        server.route(this::diff, "/api/diff", "/api/filediff");
        server.route(this::sysConfig, "/api/getsyscfg");
        server.route(this::configs, "/api/getconfig");
        server.route(this::userConfig, "/api/usercfg");
        server.route(this::statistics, "/statistics", "/api/analytics", "/api/ztbox");
    }

    /** A CloudFile as the app's Gson model reads it. */
    static Map<String, Object> fileJson(CloudServer server, Account owner, Node n, boolean dlink) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("fs_id", n.fsId);
        json.put("path", n.path);
        json.put("server_filename", n.name());
        json.put("size", n.size);
        json.put("isdir", n.isDir ? 1 : 0);
        // the folder's kind, which the app's CloudFile reads as "share"
        json.put("share", n.property);
        json.put("category", n.category());
        json.put("server_mtime", n.mtime);
        json.put("server_ctime", n.ctime);
        json.put("server_atime", n.mtime);
        json.put("local_mtime", n.localMtime);
        json.put("local_ctime", n.localCtime);
        json.put("isdelete", 0);
        json.put("uk", owner.uk);
        json.put("oper_id", owner.uk);
        if (!n.isDir) {
            json.put("md5", n.md5);
            if (n.category() == 3 || n.category() == 1) {
                Map<String, Object> thumbs = new LinkedHashMap<>();
                String base = server.baseUrl() + "/rest/2.0/pcs/thumbnail?method=generate&uk=" + owner.uk
                        + "&fsid=" + n.fsId + "&size=";
                thumbs.put("icon", base + "c60_u60");
                thumbs.put("url1", base + "c140_u90");
                thumbs.put("url2", base + "c360_u270");
                thumbs.put("url3", base + "c850_u580");
                json.put("thumbs", thumbs);
            }
            if (dlink) {
                json.put("dlink", downloadUrl(server, owner, n));
            }
        }
        return json;
    }

    static String downloadUrl(CloudServer server, Account owner, Node n) {
        return server.baseUrl() + "/rest/2.0/pcs/file?method=download&uk=" + owner.uk + "&fsid=" + n.fsId;
    }

    /** A JSON array parameter: ["a","b"], [1, 2] or a single value. */
    static JsonArray jsonArray(String value) {
        if (value == null || value.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = new JsonParser().parse(value);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray single = new JsonArray();
            single.add(e);
            return single;
        } catch (RuntimeException notJson) {
            JsonArray single = new JsonArray();
            single.add(value);
            return single;
        }
    }

    /** The numbers in "[12, 34]". */
    static List<Long> ids(String value) {
        List<Long> ids = new ArrayList<>();
        if (value != null) {
            Matcher m = Pattern.compile("-?\\d+").matcher(value);
            while (m.find()) {
                ids.add(Long.parseLong(m.group()));
            }
        }
        return ids;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean validName(String name) {
        return name != null && !name.trim().isEmpty() && !name.contains("/") && !".".equals(name)
                && !"..".equals(name) && name.length() <= 255 && !name.matches(".*[\\\\:*?\"<>|].*");
    }

    private Object quota(Call call) {
        Account a = call.account();
        Map<String, Object> json = server.ok();
        json.put("total", a.quota);
        json.put("used", a.used());
        json.put("free", Math.max(0, a.quota - a.used()));
        json.put("sbox_total", 0);
        json.put("sbox_used", 0);
        json.put("expire", false);
        json.put("recyclestatus", a.isVip() ? 1 : 0);
        return json;
    }

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uk", a.uk);
        user.put("uname", a.name);
        user.put("nick_name", a.name);
        user.put("display_name", a.name);
        user.put("avatar_url", "");
        user.put("wangpan_user", 1);
        user.put("vip_type", a.vipType);
        user.put("vip_level", a.vipType);
        return user;
    }

    /**
     * User info: query_uk (PersonalInfoApi; user_info), or user_list, a JSON array of uks or
     * names, or the caller with need_selfinfo=1 (CloudP2PApi; records).
     */
    private Object userInfo(Call call) {
        Account self = call.account();
        List<Object> records = new ArrayList<>();
        for (JsonElement e : jsonArray(call.param("user_list"))) {
            Account a = e.getAsJsonPrimitive().isNumber() || e.getAsString().matches("\\d+")
                    ? store.accountByUk(e.getAsLong()) : store.accountByName(e.getAsString());
            if (a != null) {
                records.add(userJson(a));
            }
        }
        Account asked = call.param("query_uk") == null ? self : store.accountByUk(call.longParam("query_uk", -1));
        if (asked == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        // a user_list of uks or names none of which is known answers no records (the app's "no such user")
        if (records.isEmpty() && call.param("user_list") == null) {
            records.add(userJson(asked));
        }
        Map<String, Object> json = server.ok();
        json.put("user_info", userJson(asked));
        json.put("records", records);
        return json;
    }

    /** Membership: products held come only from the account's vipType, which stays 0 (unpaid) unless a test sets it. */
    private Object membership(Call call) {
        Account a = call.account();
        Map<String, Object> json = server.ok();
        List<Object> products = new ArrayList<>();
        if (a.isVip()) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("product_name", a.vipType >= 2 ? "svip2_nd" : "vip2_nd");
            product.put("start_time", call.now);
            product.put("end_time", call.now + 30L * 24 * 3600);
            products.add(product);
        }
        json.put("product_infos", products);
        json.put("is_vip", a.vipType == 1 ? 1 : 0);
        json.put("is_svip", a.vipType >= 2 ? 1 : 0);
        json.put("vip_type", a.vipType);
        json.put("current_level", a.vipType);
        json.put("uk", a.uk);
        return json;
    }

    private static void sort(List<Node> nodes, String order, boolean desc) {
        Comparator<Node> byName = new Comparator<Node>() {
            @Override
            public int compare(Node x, Node y) {
                return x.name().toLowerCase(Locale.US).compareTo(y.name().toLowerCase(Locale.US));
            }
        };
        Comparator<Node> c = byName;
        if ("time".equals(order)) {
            c = new Comparator<Node>() {
                @Override
                public int compare(Node x, Node y) {
                    return Long.compare(x.mtime, y.mtime);
                }
            };
        } else if ("size".equals(order)) {
            c = new Comparator<Node>() {
                @Override
                public int compare(Node x, Node y) {
                    return Long.compare(x.size, y.size);
                }
            };
        }
        final Comparator<Node> key = desc ? Collections.reverseOrder(c) : c;
        Collections.sort(nodes, new Comparator<Node>() {
            @Override
            public int compare(Node x, Node y) {
                if (x.isDir != y.isDir) {
                    return x.isDir ? -1 : 1;
                }
                return key.compare(x, y);
            }
        });
    }

    private static List<Node> page(List<Node> nodes, Call call) {
        int start = call.intParam("start", -1);
        int limit = call.intParam("limit", call.intParam("num", 1000));
        if (start < 0) {
            start = Math.max(0, call.intParam("page", 1) - 1) * limit;
        }
        if (start >= nodes.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(nodes.subList(start, Math.min(nodes.size(), start + limit)));
    }

    private List<Object> filesJson(Account a, List<Node> nodes, boolean dlink) {
        List<Object> list = new ArrayList<>();
        for (Node n : nodes) {
            list.add(fileJson(server, a, n, dlink));
        }
        return list;
    }

    /** The app's default folder to save into (BaseCloudFileHelper.MY_RESOURCES_PATH). */
    private static final String MY_RESOURCES = "/\u6211\u7684\u8d44\u6e90";

    private Object list(Call call) {
        Account a = call.account();
        String dir = CloudStore.normalize(call.param("dir", "/"));
        Node folder = a.get(dir);
        // the default save folder, which the service keeps for every account: made on first sight
        if (folder == null && MY_RESOURCES.equals(dir)) {
            folder = a.mkdirs(dir, call.now);
        }
        if (folder == null || !folder.isDir) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        List<Node> nodes = a.children(dir);
        if ("1".equals(call.param("folder"))) {
            nodes.removeIf(n -> !n.isDir);
        }
        sort(nodes, call.param("order", "name"), "1".equals(call.param("desc")));
        Map<String, Object> json = server.ok();
        json.put("list", filesJson(a, page(nodes, call), "1".equals(call.param("dlink"))));
        return json;
    }

    /** filemetas: target is a JSON array of paths, or fsids one of ids. */
    private Object metas(Call call) {
        Account a = call.account();
        boolean dlink = "1".equals(call.param("dlink"));
        List<Object> info = new ArrayList<>();
        List<Node> found = new ArrayList<>();
        for (JsonElement e : jsonArray(call.param("target"))) {
            Node n = a.get(e.getAsString());
            if (n == null) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            found.add(n);
        }
        for (Long id : ids(call.param("fsids"))) {
            Node n = a.byId(id);
            if (n == null) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            found.add(n);
        }
        for (Node n : found) {
            info.add(fileJson(server, a, n, dlink));
        }
        Map<String, Object> json = server.ok();
        json.put("info", info);
        json.put("list", info);
        return json;
    }

    /** dirattr/mark: the folders of fsids (JSON) become the kind given as property. */
    private Object markProperty(Call call) {
        Account a = call.account();
        List<Node> folders = new ArrayList<>();
        for (Long id : ids(call.param("fsids"))) {
            Node n = a.byId(id);
            if (n == null || !n.isDir) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            folders.add(n);
        }
        if (folders.isEmpty()) {
            return server.error(CloudStore.ERR_PARAM);
        }
        int property = call.intParam("property", 0);
        synchronized (store) {
            for (Node n : folders) {
                n.property = property;
            }
        }
        return server.ok();
    }

    /** dirattr/get: the folder of fsid's kind and info, as the one entry of list (GetDirectoryAttributeResponse). */
    private Object getAttribute(Call call) {
        Node n = call.account().byId(call.longParam("fsid", -1));
        if (n == null || !n.isDir) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        Map<String, Object> attribute = new LinkedHashMap<>();
        synchronized (store) {
            if (n.attributeInfo != null && n.property == ((Number) n.attributeInfo.get("attr")).intValue()) {
                attribute.putAll(n.attributeInfo);
            }
            attribute.put("fs_id", n.fsId);
            attribute.put("attr", n.property);
        }
        attribute.put("ctime", n.ctime);
        attribute.put("mtime", n.mtime);
        List<Object> list = new ArrayList<>();
        list.add(attribute);
        Map<String, Object> json = server.ok();
        json.put("list", list);
        return json;
    }

    /** dirattr/set: the folder of fsid becomes the kind given as type, keeping info (the attribute's JSON). */
    private Object setAttribute(Call call) {
        Node n = call.account().byId(call.longParam("fsid", -1));
        if (n == null || !n.isDir) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        int type = call.intParam("type", -1);
        // 0 plain, 1 photo album, 2 travel, 3 baby
        if (type < 0 || type > 3) {
            return server.error(CloudStore.ERR_PARAM);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        String json = call.param("info");
        if (json != null && !json.isEmpty()) {
            try {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) {
                        // the attributes' numbers are all whole (ids, times, sex)
                        info.put(e.getKey(), v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsLong() : v.getAsString());
                    }
                }
            } catch (RuntimeException notJson) {
                return server.error(CloudStore.ERR_PARAM);
            }
        }
        info.put("attr", type);
        synchronized (store) {
            n.property = type;
            n.attributeInfo = info;
        }
        return server.ok();
    }

    /** create: a folder (isdir=1), or a file from uploaded blocks (handed to TransferRoutes). */
    private Object create(Call call) {
        if (!"1".equals(call.param("isdir"))) {
            return TransferRoutes.createFile(server, call);
        }
        Account a = call.account();
        String path = CloudStore.normalize(call.param("path"));
        if (path == null || "/".equals(path) || !validName(CloudStore.name(path))) {
            return server.error(CloudStore.ERR_BAD_NAME);
        }
        synchronized (a) {
            if (a.get(path) != null) {
                int rtype = call.intParam("rtype", 0);
                if (rtype == 0 || a.get(path).isDir && rtype != 1) {
                    return server.error(CloudStore.ERR_EXISTS);
                }
                path = a.freePath(path);
            }
            Node parent = a.get(CloudStore.parent(path));
            if (parent != null && !parent.isDir) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            Node n = a.mkdirs(path, call.now);
            return createdJson(server, n);
        }
    }

    static Map<String, Object> createdJson(CloudServer server, Node n) {
        Map<String, Object> json = server.ok();
        json.put("fs_id", n.fsId);
        json.put("path", n.path);
        json.put("server_filename", n.name());
        json.put("ctime", n.ctime);
        json.put("mtime", n.mtime);
        json.put("isdir", n.isDir ? 1 : 0);
        json.put("size", n.size);
        json.put("md5", n.md5);
        json.put("category", n.category());
        json.put("status", 0);
        return json;
    }

    /**
     * filemanager?opera=rename|move|copy|delete, filelist a JSON array: [{"path","newname"}] for
     * rename, [{"path","dest","newname","ondup"}] for move and copy (an item's ondup wins over the
     * request's), ["path"] for delete. async=2 also answers with a taskid whose results taskquery
     * gives.
     */
    private Object manage(Call call) {
        Account a = call.account();
        String opera = call.param("opera", "");
        String ondup = call.param("ondup", "fail");
        JsonArray fileList = jsonArray(call.param("filelist"));
        List<Object> info = new ArrayList<>();
        CloudStore.Task task = new CloudStore.Task();
        int errno = CloudStore.OK;
        if (!opera.matches("rename|move|copy|delete") || fileList.size() == 0) {
            return server.error(CloudStore.ERR_PARAM);
        }
        synchronized (a) {
            for (JsonElement e : fileList) {
                String from = CloudStore.normalize(e.isJsonObject() ? string(e.getAsJsonObject(), "path") : e.getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("path", from);
                Map<String, Object> taskItem = new LinkedHashMap<>();
                taskItem.put("from", from);
                int itemErrno = CloudStore.OK;
                Node n = from == null ? null : a.get(from);
                if (n == null || "/".equals(from)) {
                    itemErrno = CloudStore.ERR_NOT_FOUND;
                } else if ("delete".equals(opera)) {
                    taskItem.put("fs_id", n.fsId);
                    a.recycle(from, call.now);
                } else {
                    JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    String itemOndup = o.has("ondup") ? string(o, "ondup") : ondup;
                    String newName = string(o, "newname");
                    String dest = "rename".equals(opera) ? CloudStore.parent(from) : CloudStore.normalize(string(o, "dest"));
                    if (newName == null || newName.isEmpty()) {
                        newName = "rename".equals(opera) ? null : n.name();
                    }
                    Node destDir = dest == null ? null : a.get(dest);
                    if (!validName(newName)) {
                        itemErrno = CloudStore.ERR_BAD_NAME;
                    } else if (destDir == null || !destDir.isDir) {
                        itemErrno = CloudStore.ERR_NOT_FOUND;
                    } else if (n.isDir && (dest.equals(from) || dest.startsWith(from + "/"))) {
                        itemErrno = CloudStore.ERR_PARAM;
                    } else {
                        String to = CloudStore.join(dest, newName);
                        if (to.equals(from) && !"copy".equals(opera)) {
                            itemErrno = CloudStore.OK;
                        } else if (a.get(to) != null) {
                            if ("newcopy".equals(itemOndup)) {
                                to = a.freePath(to);
                            } else if ("overwrite".equals(itemOndup) && !a.get(to).isDir && !n.isDir) {
                                a.recycle(to, call.now);
                            } else {
                                itemErrno = CloudStore.ERR_EXISTS;
                            }
                        }
                        if (itemErrno == CloudStore.OK && !to.equals(from)) {
                            if (a.used() + ("copy".equals(opera) ? sizeOf(a, from) : 0) > a.quota) {
                                itemErrno = CloudStore.ERR_NO_SPACE;
                            } else if ("copy".equals(opera)) {
                                a.copyTree(from, to, call.now);
                            } else {
                                a.moveTree(from, to, call.now);
                            }
                        }
                        if (itemErrno == CloudStore.OK) {
                            Node done = a.get(to);
                            taskItem.put("to", to);
                            taskItem.put("fs_id", done.fsId);
                            taskItem.put("path", to);
                            item.put("to", to);
                        }
                    }
                }
                item.put("errno", itemErrno);
                taskItem.put("error_code", itemErrno);
                info.add(item);
                task.items.add(taskItem);
                if (errno == CloudStore.OK) {
                    errno = itemErrno;
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("info", info);
        if (call.intParam("async", 0) > 0) {
            task.errno = errno;
            json.put("taskid", store.addTask(task));
        } else {
            json.put("errno", errno);
        }
        return json;
    }

    private static long sizeOf(Account a, String path) {
        long size = 0;
        for (Node n : a.subtree(path)) {
            size += n.size;
        }
        return size;
    }

    /** dirsize: filelist, a JSON array of folder paths; a task whose items give each folder's size, files and folders under it. */
    private Object dirSize(Call call) {
        Account a = call.account();
        CloudStore.Task task = new CloudStore.Task();
        synchronized (a) {
            for (JsonElement e : jsonArray(call.param("filelist"))) {
                String path = CloudStore.normalize(e.getAsString());
                int files = 0;
                int dirs = 0;
                for (Node n : a.subtree(path)) {
                    if (n.isDir) {
                        dirs += n.path.equals(path) ? 0 : 1;
                    } else {
                        files++;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("path", path);
                item.put("size", sizeOf(a, path));
                item.put("filenum", files);
                item.put("dirnum", dirs);
                task.items.add(item);
            }
        }
        Map<String, Object> json = server.ok();
        json.put("taskid", String.valueOf(store.addTask(task)));
        return json;
    }

    /** The results of an asynchronous task: status success, or failed with task_errno when any item failed. */
    private Object taskQuery(Call call) {
        CloudStore.Task task;
        synchronized (store) {
            task = store.tasks.get(call.longParam("taskid", -1));
        }
        if (task == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        Map<String, Object> json = server.ok();
        synchronized (task) {
            if (task.step != null && task.step.getAsBoolean()) {
                task.step = null;
            }
            json.put("status", task.step != null ? "running" : task.errno == CloudStore.OK ? "success" : "failed");
            json.put("task_errno", task.errno);
            json.put("progress", task.progress);
            json.put("total", task.items.size());
            json.put("list", task.items);
            if (task.extra != null) {
                json.put("extra", task.extra);
            }
        }
        return json;
    }

    private int leftDays(RecycleEntry e, long now) {
        return (int) Math.max(0, CloudStore.RECYCLE_DAYS - (now - e.deletedAt) / (24 * 3600));
    }

    /** Drops the entries whose days are over. */
    private void expire(Account a, long now) {
        synchronized (a) {
            a.recycle.removeIf(e -> leftDays(e, now) <= 0);
        }
    }

    private Object recycleList(Call call) {
        Account a = call.account();
        expire(a, call.now);
        List<Object> list = new ArrayList<>();
        synchronized (a) {
            List<RecycleEntry> entries = new ArrayList<>(a.recycle);
            Collections.reverse(entries);
            int start = call.intParam("start", 0);
            int num = call.intParam("num", call.intParam("limit", 1000));
            for (int i = start; i < entries.size() && i < start + num; i++) {
                RecycleEntry e = entries.get(i);
                Map<String, Object> file = fileJson(server, a, e.top, false);
                file.put("server_mtime", e.deletedAt);
                file.put("isdelete", 1);
                file.put("leftTime", leftDays(e, call.now));
                list.add(file);
            }
        }
        Map<String, Object> json = server.ok();
        json.put("list", list);
        json.put("timestamp", call.now);
        return json;
    }

    private Object recycleRestore(Call call) {
        Account a = call.account();
        expire(a, call.now);
        CloudStore.Task task = new CloudStore.Task();
        synchronized (a) {
            for (Long id : ids(call.param("fidlist"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fs_id", id);
                RecycleEntry e = a.recycled(id);
                int errno = CloudStore.OK;
                if (e == null) {
                    errno = CloudStore.ERR_NOT_FOUND;
                } else if (a.used() > a.quota) {
                    errno = CloudStore.ERR_NO_SPACE;
                } else {
                    String path = a.restore(e, call.now);
                    item.put("path", path);
                    item.put("to", path);
                }
                item.put("error_code", errno);
                task.items.add(item);
                if (task.errno == CloudStore.OK) {
                    task.errno = errno;
                }
            }
        }
        return taskReply(call, task);
    }

    private Object recycleDelete(Call call) {
        Account a = call.account();
        CloudStore.Task task = new CloudStore.Task();
        synchronized (a) {
            for (Long id : ids(call.param("fidlist"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fs_id", id);
                RecycleEntry e = a.recycled(id);
                if (e != null) {
                    a.recycle.remove(e);
                    item.put("path", e.top.path);
                }
                item.put("error_code", e == null ? CloudStore.ERR_NOT_FOUND : CloudStore.OK);
                task.items.add(item);
                if (task.errno == CloudStore.OK && e == null) {
                    task.errno = CloudStore.ERR_NOT_FOUND;
                }
            }
        }
        return taskReply(call, task);
    }

    /** Recycle-bin work answers with a taskid (async=1 or 2), else with its items and errno. */
    private Object taskReply(Call call, CloudStore.Task task) {
        Map<String, Object> json = server.ok();
        if (call.intParam("async", 0) > 0) {
            json.put("taskid", store.addTask(task));
        } else {
            json.put("errno", task.errno);
            json.put("info", task.items);
        }
        return json;
    }

    private Object recycleClear(Call call) {
        Account a = call.account();
        int count;
        synchronized (a) {
            count = a.recycle.size();
            a.recycle.clear();
        }
        Map<String, Object> json = server.ok();
        json.put("list", new ArrayList<Object>());
        json.put("timestamp", call.now);
        json.put("num", count);
        return json;
    }

    /** search: key in the names under dir (recursion=1 goes into subfolders). */
    private Object search(Call call) {
        Account a = call.account();
        String key = call.param("key", call.param("query", "")).toLowerCase(Locale.US);
        String dir = CloudStore.normalize(call.param("dir", "/"));
        boolean recursion = !"0".equals(call.param("recursion", "1"));
        if (key.isEmpty() || dir == null) {
            return server.error(CloudStore.ERR_PARAM);
        }
        List<Node> hits = new ArrayList<>();
        synchronized (a) {
            for (Node n : a.files.values()) {
                boolean under = "/".equals(dir) ? !"/".equals(n.path) : n.path.startsWith(dir + "/");
                if (under && (recursion || CloudStore.parent(n.path).equals(dir))
                        && n.name().toLowerCase(Locale.US).contains(key)) {
                    hits.add(n);
                }
            }
        }
        sort(hits, call.param("order", "name"), "1".equals(call.param("desc")));
        List<Node> page = page(hits, call);
        Map<String, Object> json = server.ok();
        json.put("list", filesJson(a, page, false));
        json.put("has_more", hits.size() > call.intParam("start", 0) + page.size() ? 1 : 0);
        return json;
    }

    private Object categoryList(Call call) {
        Account a = call.account();
        int category = call.intParam("category", 0);
        List<Node> hits = new ArrayList<>();
        synchronized (a) {
            for (Node n : a.files.values()) {
                if (!n.isDir && n.category() == category) {
                    hits.add(n);
                }
            }
        }
        sort(hits, call.param("order", "time"), !"0".equals(call.param("desc", "1")));
        Map<String, Object> json = server.ok();
        json.put("info", filesJson(a, page(hits, call), false));
        return json;
    }

    /**
     * The incremental file list: with no cursor every file comes with reset=true; with a cursor
     * (the count of changes seen) the changes since, deleted ones with isdelete=1.
     */
    private Object diff(Call call) {
        Account a = call.account();
        String cursor = call.param("cursor", "null");
        Map<String, Object> entries = new LinkedHashMap<>();
        boolean reset;
        int seen;
        synchronized (a) {
            seen = a.changes.size();
            int from = cursor.matches("\\d+") ? Integer.parseInt(cursor) : -1;
            reset = from < 0 || from > seen;
            if (reset) {
                for (Node n : a.files.values()) {
                    if (!"/".equals(n.path)) {
                        entries.put(String.valueOf(n.fsId), fileJson(server, a, n, false));
                    }
                }
            } else {
                for (CloudStore.Change c : a.changes.subList(from, seen)) {
                    Node current = a.byId(c.node.fsId);
                    boolean there = current != null && current.path.equals(c.node.path);
                    if (c.deleted && !there) {
                        Map<String, Object> file = fileJson(server, a, c.node, false);
                        file.put("isdelete", 1);
                        entries.put(c.node.fsId + ":" + c.node.path, file);
                    } else if (!c.deleted && there) {
                        entries.remove(c.node.fsId + ":" + c.node.path);
                        entries.put(String.valueOf(c.node.fsId), fileJson(server, a, current, false));
                    }
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("entries", entries);
        json.put("cursor", String.valueOf(seen));
        json.put("reset", reset);
        json.put("has_more", false);
        return json;
    }

    /**
     * getconfig (config.io.ConfigRequest): each parameter names a configuration with the version the
     * app holds; those CloudStore.config has come back in list, by conf_key, the value as JSON text.
     */
    private Object configs(Call call) {
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, Object> config : store.config.entrySet()) {
                if (call.param(config.getKey()) != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("conf_key", config.getKey());
                    item.put("version", 1);
                    item.put("value", server.gson().toJson(config.getValue()));
                    list.add(item);
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("list", list);
        return json;
    }

    /**
     * getsyscfg (MainConfigApi.fetchMainConfig): cfg_category_keys lists each area with the
     * cfg_version the app holds; an area whose server version (CloudStore.config, area key to an
     * object with cfg_version) is newer comes back under its key. file_tag_area always comes: the
     * account's file tags as FileTagArea reads them.
     */
    private Object sysConfig(Call call) {
        Account a = call.account();
        Map<String, Long> held = new LinkedHashMap<>();
        for (JsonElement e : jsonArray(call.param("cfg_category_keys"))) {
            if (e.isJsonObject() && string(e.getAsJsonObject(), "cfg_category_key") != null) {
                JsonObject o = e.getAsJsonObject();
                held.put(string(o, "cfg_category_key"), o.has("cfg_version") ? o.get("cfg_version").getAsLong() : 0L);
            }
        }
        Map<String, Object> json = server.ok();
        synchronized (store) {
            for (Map.Entry<String, Object> area : store.config.entrySet()) {
                Object version = area.getValue() instanceof Map ? ((Map<?, ?>) area.getValue()).get("cfg_version") : null;
                long v = version instanceof Number ? ((Number) version).longValue() : 0;
                Long mine = held.get(area.getKey());
                if (mine == null || v > mine) {
                    json.put(area.getKey(), area.getValue());
                }
            }
        }
        List<Object> tags = new ArrayList<>();
        long version;
        synchronized (a) {
            version = a.tags.hashCode() & 0xffffffL;
            for (Map.Entry<String, String> tag : a.tags.entrySet()) {
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("node_key", tag.getKey());
                node.put("node_name", tag.getValue());
                node.put("cfg_version", version);
                node.put("file_tag_sys_dir", 0);
                node.put("match_rule", "");
                tags.add(node);
            }
        }
        Map<String, Object> fileTag = new LinkedHashMap<>();
        fileTag.put("cfg_version", version);
        fileTag.put("cfg_list", tags);
        json.put("file_tag_area", fileTag);
        return json;
    }

    /** usercfg (MainConfigApi.syncUserConfig): method=set stores cfg_list's user_define_tools, get reads them. */
    private Object userConfig(Call call) {
        Account a = call.account();
        synchronized (a) {
            if ("set".equals(call.param("method"))) {
                JsonElement list = new JsonParser().parse(call.param("cfg_list", "{}"));
                if (!list.isJsonObject() || !list.getAsJsonObject().has("user_define_tools")) {
                    return server.error(CloudStore.ERR_PARAM);
                }
                a.userTools.clear();
                for (JsonElement e : list.getAsJsonObject().getAsJsonArray("user_define_tools")) {
                    a.userTools.add(e.getAsString());
                }
            }
            Map<String, Object> json = server.ok();
            json.put("user_define_tools", new ArrayList<>(a.userTools));
            return json;
        }
    }

    /**
     * Statistics uploads: a multipart upload (VideoStatisticsUploader's "userfile", sealed by the
     * app) or a binary body (a UBC batch, gzipped, posted to ztbox?action=zubc) is kept whole in
     * CloudStore.statisticsFiles; a plain body or data parameter line by line in CloudStore.statistics.
     */
    private Object statistics(Call call) {
        int received = 0;
        synchronized (store) {
            if ("application/octet-stream".equals(call.exchange.getRequestHeaders().getFirst("Content-Type"))) {
                store.statisticsFiles.add(call.body);
                received++;
            } else if (!call.parts.isEmpty()) {
                for (byte[] part : call.parts.values()) {
                    store.statisticsFiles.add(part);
                    received++;
                }
            } else {
                String data = call.param("data", new String(call.body, StandardCharsets.UTF_8));
                for (String line : data.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        store.statistics.add(line.trim());
                        received++;
                    }
                }
            }
        }
        Map<String, Object> json = received == 0 ? server.error(CloudStore.ERR_PARAM) : server.ok();
        json.put("received", received);
        return json;
    }
}
