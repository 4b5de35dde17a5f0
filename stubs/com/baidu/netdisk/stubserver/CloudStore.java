/*
 * Stand-in for the cloud service's storage: the accounts, file trees, recycle bins, shares, albums,
 * upload sessions, score tasks and file bytes that CloudServer answers from. Everything lives in memory.
 */
package com.baidu.netdisk.stubserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class CloudStore {

    /** The errno values the app's parsers check. */
    public static final int OK = 0;
    public static final int ERR_PARAM = 2;
    public static final int ERR_NOT_FOUND = -9;
    public static final int ERR_EXISTS = -8;
    public static final int ERR_BAD_NAME = -7;
    public static final int ERR_NO_SPACE = -32;
    /** shorturlinfo and verify: the extraction code is missing or wrong (ChainShareResponse). */
    public static final int ERR_SHARE_PASSWORD = -9;
    /** The share was cancelled or has expired. */
    public static final int ERR_SHARE_GONE = 115;

    /** Days a deleted file stays in the recycle bin of an unpaid account. */
    public static final int RECYCLE_DAYS = 10;

    /** The quota of an unpaid account, in bytes. */
    public static final long FREE_QUOTA = 5L * 1024 * 1024 * 1024;

    private long nextId = 1000;
    private final Map<String, Account> accountsByBduss = new HashMap<>();
    private final Map<Long, Account> accountsByUk = new HashMap<>();
    final Map<String, byte[]> contents = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<Long, Share> shares = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new HashMap<>();
    /** The config areas getsyscfg answers from (area key to its object, with cfg_version); a run or test adds them. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** The videos the speed feed recommends, in order (each a content object as the feed sends it); a run or test adds them. */
    public final List<Map<String, Object>> feedVideos = new ArrayList<>();
    /** The apps the open-with list recommends (each a record as openapp/support/list sends it: id, title, pkg_name, file_types, open_type, dl_url …); a run or test adds them. */
    public final List<Map<String, Object>> recommendApps = new ArrayList<>();
    /**
     * The dynamic plug-ins plugin/get offers, by id: each a record as the reply sends it (id, type,
     * version, downloadurl, filemd5, filesize, extinfo, state …) with its "modifytime"; a run or
     * test adds them.
     */
    public final Map<String, Map<String, Object>> plugins = new LinkedHashMap<>();
    /**
     * The score tasks tasklist offers: each a record as it sends one (task_id, task_class_id,
     * task_start_time, task_end_time, task_name, task_score, task_extra …); a run or test adds them.
     */
    public final List<Map<String, Object>> scoreTasks = new ArrayList<>();
    /** The score tasks each account (uk) has done (tasksave), by task_id. */
    public final Map<Long, Set<Long>> finishedScoreTasks = new HashMap<>();
    /**
     * The phone settings devicemodel/getconfig guides every device to (each a record as its
     * conf_info sends it: permission_label, permission_des, permission_jump, permission_guide,
     * permission_type …); a run or test adds them.
     */
    public final List<Map<String, Object>> devicePermissions = new ArrayList<>();
    /** The membership guide config of each scene id (a record as guideconfig sends it: guide_type, content, button_list …); a run or test adds them. */
    public final Map<String, Map<String, Object>> guideConfigs = new LinkedHashMap<>();
    /**
     * The membership orders made (product?method=purchase), by order number: each the request's
     * parameters with order_no, uk and pay_status (0 unpaid; no payment is ever taken here).
     */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /**
     * The apps the open platform knows, by open_app_id: each a record as openapp/auth sends its
     * app_info (app_name, package_name, app_icon, app_intro, app_actions by module type,
     * app_intros) with the "package_sign" it was registered with; a run or test adds them.
     */
    public final Map<String, Map<String, Object>> openApps = new LinkedHashMap<>();
    /** The skin in use of each skin type (a record as skin/inuse sends it: id, name, type …); a run or test adds them. */
    public final Map<String, Map<String, Object>> skins = new LinkedHashMap<>();
    /** The task ids of each running online activity (by activity id); a run or test adds them. */
    public final Map<Long, List<Integer>> activityTasks = new HashMap<>();
    /** What each account reported of an activity's task (taskreport), under "uk/activityid/taskid". */
    public final Map<String, Map<String, Object>> taskReports = new HashMap<>();
    /** Every statistics line the app has sent, oldest first. */
    public final List<String> statistics = new ArrayList<>();
    /** Every statistics file the app has uploaded, as received. */
    public final List<byte[]> statisticsFiles = new ArrayList<>();

    public synchronized long newId() {
        return ++nextId;
    }

    /** Keeps the task for taskquery under a new id, which it returns. */
    public synchronized long addTask(Task task) {
        task.taskId = newId();
        tasks.put(task.taskId, task);
        return task.taskId;
    }

    /** The account of a session; an unknown session gets a new unpaid account. */
    public synchronized Account account(String bduss) {
        String key = bduss == null || bduss.isEmpty() ? "" : bduss;
        Account account = accountsByBduss.get(key);
        if (account == null) {
            account = new Account(this, newId(), key.isEmpty() ? "guest" : "user" + (accountsByBduss.size() + 1));
            accountsByBduss.put(key, account);
            accountsByUk.put(account.uk, account);
        }
        return account;
    }

    public synchronized Account accountByUk(long uk) {
        return accountsByUk.get(uk);
    }

    public synchronized Account accountByName(String name) {
        for (Account a : accountsByUk.values()) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The category numbers of the app's file lists: 1 video, 2 audio, 3 image, 4 document, 5 app, 6 other, 7 torrent. */
    static int category(String name) {
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "mp4": case "mkv": case "avi": case "mov": case "3gp": case "flv": case "rmvb": case "wmv":
                return 1;
            case "mp3": case "wav": case "flac": case "aac": case "m4a": case "ogg": case "amr":
                return 2;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return 3;
            case "txt": case "doc": case "docx": case "pdf": case "xls": case "xlsx": case "ppt": case "pptx": case "epub":
                return 4;
            case "apk": case "exe":
                return 5;
            case "torrent":
                return 7;
            default:
                return 6;
        }
    }

    static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String join(String dir, String name) {
        return "/".equals(dir) ? "/" + name : dir + "/" + name;
    }

    /** "/a//b/" becomes "/a/b"; null for a path that is not absolute. */
    static String normalize(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** One file or folder of an account. */
    public static class Node {
        public long fsId;
        public String path;
        public boolean isDir;
        /** A folder's kind (dirattr/mark): 0 plain, 1 photo album, 2 travel, 3 baby. */
        public int property;
        /** A travel or baby album's info as dirattr/set received it (cover_fid, nickname, …), or null. */
        public Map<String, Object> attributeInfo;
        public long size;
        public String md5 = "";
        public long ctime;
        public long mtime;
        public long localCtime;
        public long localMtime;

        Node copy() {
            Node n = new Node();
            n.fsId = fsId;
            n.path = path;
            n.isDir = isDir;
            n.property = property;
            n.attributeInfo = attributeInfo == null ? null : new LinkedHashMap<>(attributeInfo);
            n.size = size;
            n.md5 = md5;
            n.ctime = ctime;
            n.mtime = mtime;
            n.localCtime = localCtime;
            n.localMtime = localMtime;
            return n;
        }

        public String name() {
            return CloudStore.name(path);
        }

        public int category() {
            return isDir ? 6 : CloudStore.category(name());
        }
    }

    /** A deleted top item and everything that was under it. */
    public static class RecycleEntry {
        public Node top;
        public List<Node> nodes = new ArrayList<>();
        public long deletedAt;
    }

    /** One change to an account's tree, read by the incremental file list. */
    public static class Change {
        public Node node;
        public boolean deleted;
    }

    public static class Share {
        public long shareId;
        public long ownerUk;
        public String shortUrl;
        public String password;
        public List<Long> fsIds = new ArrayList<>();
        public long ctime;
        public long expireTime;
        public int channel;
        public int viewCount;
        public int transferCount;
        public boolean cancelled;
    }

    public static class Upload {
        public String uploadId;
        public String path;
        public long size;
        public List<String> blockMd5s = new ArrayList<>();
        public Map<Integer, String> received = new TreeMap<>();
    }

    /**
     * An asynchronous task, its results kept for taskquery: a file-manager task is done at once; an
     * archive's unpacking goes on a step a query (step, until it returns true), its progress in percent.
     */
    public static class Task {
        public long taskId;
        public int errno;
        public List<Map<String, Object>> items = new ArrayList<>();
        public java.util.function.BooleanSupplier step;
        public int progress = 100;
        /** What the finished task hands back beside its items (an archive folder's entries), or null. */
        public Map<String, Object> extra;
    }

    public static class Album {
        public long albumId;
        public int type;
        public String name;
        public long coverFid;
        public String attr;
        public long ctime;
        public long mtime;
        public List<Long> fsIds = new ArrayList<>();
    }

    public static class Account {
        private final CloudStore store;
        public final long uk;
        public final String name;
        /** 0 unpaid, 1 VIP, 2 SVIP. Only test code sets it. */
        public int vipType;
        /** The phone number bound to the account, null when none. Only test code sets it. */
        public String mobile;
        /** Whether the account's owner has passed the real-name certification. Only test code sets it. */
        public boolean realName;
        public long quota = FREE_QUOTA;
        public final TreeMap<String, Node> files = new TreeMap<>();
        public final List<RecycleEntry> recycle = new ArrayList<>();
        public final List<Change> changes = new ArrayList<>();
        /** The videos the account has watched: fs_id to the time (seconds) it was last viewed, oldest first. */
        public final LinkedHashMap<Long, Long> videoViews = new LinkedHashMap<>();
        public final Map<Long, Album> albums = new LinkedHashMap<>();
        /** The file tags: node key to name. */
        public final Map<String, String> tags = new LinkedHashMap<>();
        /** The user_define_tools of usercfg. */
        public final List<String> userTools = new ArrayList<>();
        /** The tags of each image: fsid to tag id to tag name. */
        public final Map<Long, Map<String, String>> imageTags = new HashMap<>();
        /** The free video speed-ups left (getvideooverspeed's overcount). Only test code sets it: an unpaid account has none. */
        public int speedUpChances;
        /** The md5s of the videos a free speed-up was spent on (reportvideooverspeed). */
        public final List<String> speedUpPlayed = new ArrayList<>();
        /** The videos appealed (videoappeal/check): fs_id to the channel the appeal came from. */
        public final Map<Long, String> videoAppeals = new LinkedHashMap<>();
        /** The ids of the devices bound to the account (device bind, until a logout unbinds them). */
        public final Set<String> devices = ConcurrentHashMap.newKeySet();
        /**
         * The account switches that are on (account/setswitch's bits; on hides a folder entry):
         * a new account has its card package, novel, safe box and purchased entries hidden.
         */
        public int switches = AccountRoutes.switchBits("show_card_package", "show_novel", "show_safebox", "show_purchased");

        Account(CloudStore store, long uk, String name) {
            this.store = store;
            this.uk = uk;
            this.name = name;
            Node root = new Node();
            root.fsId = store.newId();
            root.path = "/";
            root.isDir = true;
            files.put("/", root);
        }

        public synchronized Node get(String path) {
            String p = normalize(path);
            return p == null ? null : files.get(p);
        }

        public synchronized Node byId(long fsId) {
            for (Node n : files.values()) {
                if (n.fsId == fsId) {
                    return n;
                }
            }
            return null;
        }

        public synchronized long used() {
            long used = 0;
            for (Node n : files.values()) {
                used += n.size;
            }
            for (RecycleEntry e : recycle) {
                for (Node n : e.nodes) {
                    used += n.size;
                }
            }
            return used;
        }

        /** The direct children of a folder, folders first, then by name. */
        public synchronized List<Node> children(String dir) {
            List<Node> dirs = new ArrayList<>();
            List<Node> others = new ArrayList<>();
            for (Node n : files.values()) {
                if (!"/".equals(n.path) && parent(n.path).equals(dir)) {
                    (n.isDir ? dirs : others).add(n);
                }
            }
            dirs.addAll(others);
            return dirs;
        }

        /** The node and everything under it. */
        public synchronized List<Node> subtree(String path) {
            List<Node> list = new ArrayList<>();
            for (Node n : files.values()) {
                if (n.path.equals(path) || n.path.startsWith(path + "/")) {
                    list.add(n);
                }
            }
            return list;
        }

        private void changed(Node node, boolean deleted) {
            Change c = new Change();
            c.node = node.copy();
            c.deleted = deleted;
            changes.add(c);
        }

        /** A free name in the folder: "a.txt" becomes "a(1).txt" when taken. */
        synchronized String freePath(String path) {
            if (!files.containsKey(path)) {
                return path;
            }
            String dir = parent(path);
            String name = name(path);
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            for (int i = 1; ; i++) {
                String candidate = join(dir, base + "(" + i + ")" + ext);
                if (!files.containsKey(candidate)) {
                    return candidate;
                }
            }
        }

        /** Creates the folders of a path that are missing; null when a file stands in the way. */
        synchronized Node mkdirs(String path, long now) {
            Node n = files.get(path);
            if (n != null) {
                return n.isDir ? n : null;
            }
            if (mkdirs(parent(path), now) == null) {
                return null;
            }
            n = new Node();
            n.fsId = store.newId();
            n.path = path;
            n.isDir = true;
            n.ctime = n.mtime = n.localCtime = n.localMtime = now;
            files.put(path, n);
            changed(n, false);
            return n;
        }

        /**
         * Puts a file at path. ondup "overwrite" replaces a file there, "newcopy" picks a free name,
         * anything else fails with ERR_EXISTS (null).
         */
        public synchronized Node putFile(String path, byte[] data, String ondup, long now) {
            String p = normalize(path);
            if (p == null || "/".equals(p) || mkdirs(parent(p), now) == null) {
                return null;
            }
            Node old = files.get(p);
            if (old != null) {
                if ("overwrite".equals(ondup) && !old.isDir) {
                    removeTree(p);
                } else if ("newcopy".equals(ondup) || "1".equals(ondup) || "3".equals(ondup)) {
                    p = freePath(p);
                } else {
                    return null;
                }
            }
            Node n = new Node();
            n.fsId = store.newId();
            n.path = p;
            n.size = data.length;
            n.md5 = md5(data);
            n.ctime = n.mtime = n.localCtime = n.localMtime = now;
            synchronized (store) {
                store.contents.put(n.md5, data);
            }
            files.put(p, n);
            changed(n, false);
            return n;
        }

        synchronized void removeTree(String path) {
            for (Node n : subtree(path)) {
                files.remove(n.path);
                changed(n, true);
            }
        }

        /** Moves or renames a subtree; the nodes keep their ids. */
        synchronized void moveTree(String from, String to, long now) {
            List<Node> moved = subtree(from);
            for (Node n : moved) {
                files.remove(n.path);
                changed(n, true);
            }
            for (Node n : moved) {
                n.path = to + n.path.substring(from.length());
                n.mtime = now;
                files.put(n.path, n);
                changed(n, false);
            }
        }

        /** Copies a subtree; the copies get new ids and share the stored bytes. */
        synchronized void copyTree(String from, String to, long now) {
            for (Node n : subtree(from)) {
                Node c = n.copy();
                c.fsId = store.newId();
                c.path = to + n.path.substring(from.length());
                c.ctime = c.mtime = now;
                files.put(c.path, c);
                changed(c, false);
            }
        }

        /** Moves a subtree into the recycle bin. */
        synchronized RecycleEntry recycle(String path, long now) {
            RecycleEntry e = new RecycleEntry();
            e.nodes = subtree(path);
            e.top = files.get(path);
            e.deletedAt = now;
            removeTree(path);
            recycle.add(e);
            return e;
        }

        synchronized RecycleEntry recycled(long fsId) {
            for (RecycleEntry e : recycle) {
                if (e.top.fsId == fsId) {
                    return e;
                }
            }
            return null;
        }

        /** Puts a recycled subtree back, under a free name when its place is taken; the new top path. */
        synchronized String restore(RecycleEntry e, long now) {
            recycle.remove(e);
            if (mkdirs(parent(e.top.path), now) == null) {
                return null;
            }
            String from = e.top.path;
            String to = freePath(from);
            for (Node n : e.nodes) {
                n.path = to + n.path.substring(from.length());
                files.put(n.path, n);
                changed(n, false);
            }
            return to;
        }

        public synchronized boolean isVip() {
            return vipType > 0;
        }
    }
}
