/*
 * Stand-in for the cloud service's share APIs (part of CloudServer): making share links (pset),
 * the owner's list and cancel, short-link info, the extraction-code check, a link's visits and
 * expiry (infodiff), listing, metadata and expiry of a share, and transfer of shared files into
 * the caller's own space. The replies follow ShareApi's parsers: ShareResponse,
 * ChainShareResponse, ChainVerifyResponse, ChainDiffInfoResponse, GetShareListResponse,
 * GetShareFileMetaResponse, ManageResponse and UpdateShareExpireResponse.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;
import com.baidu.netdisk.stubserver.CloudStore.Account;
import com.baidu.netdisk.stubserver.CloudStore.Node;
import com.baidu.netdisk.stubserver.CloudStore.Share;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShareRoutes {

    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final CloudServer server;
    private final CloudStore store;
    private final SecureRandom random = new SecureRandom();
    /** randsk (the sekey of later calls) to the share it opens. */
    private final Map<String, Long> keys = new HashMap<>();

    ShareRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(this::create, "/share/pset", "/share/set");
        server.route(this::record, "/share/record");
        server.route(this::cancel, "/share/cancel");
        server.route(this::shortUrlInfo, "/api/shorturlinfo");
        server.route(this::verify, "/share/verify");
        server.route(this::infoDiff, "/share/infodiff");
        server.route(this::list, "/share/list");
        server.route(this::meta, "/share/meta");
        server.route(this::transfer, "/share/transfer");
        server.route(this::expire, "/share/mexpire");
    }

    private String token(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return b.toString();
    }

    private String link(Share share) {
        return server.baseUrl() + "/s/1" + share.shortUrl;
    }

    /** pset: path_list (JSON), period in days (0 for ever), pwd, schannel / share_type. */
    private Object create(Call call) {
        Account a = call.account();
        List<Long> fsIds = new ArrayList<>();
        for (JsonElement e : FileRoutes.jsonArray(call.param("path_list"))) {
            Node n = a.get(e.getAsString());
            if (n == null || "/".equals(n.path)) {
                return server.error(2);
            }
            fsIds.add(n.fsId);
        }
        fsIds.addAll(FileRoutes.ids(call.param("fid_list")));
        if (fsIds.isEmpty()) {
            return server.error(2);
        }
        String pwd = call.param("pwd", "");
        if (!pwd.isEmpty() && !pwd.matches("[0-9A-Za-z]{4}")) {
            return server.error(CloudStore.ERR_PARAM);
        }
        Share share = new Share();
        share.shareId = store.newId();
        share.ownerUk = a.uk;
        share.shortUrl = token(22);
        share.password = pwd;
        share.fsIds = fsIds;
        share.ctime = call.now;
        int period = call.intParam("period", 0);
        share.expireTime = period > 0 ? call.now + period * 24L * 3600 : 0;
        share.channel = call.intParam("schannel", call.intParam("share_type", 0));
        synchronized (store) {
            store.shares.put(share.shareId, share);
        }
        Map<String, Object> json = server.ok();
        json.put("shareid", share.shareId);
        json.put("link", link(share));
        json.put("shorturl", link(share));
        json.put("qrcodeurl", server.baseUrl() + "/share/qrcode?url=" + share.shortUrl);
        json.put("premis", false);
        json.put("expiretime", share.expireTime);
        json.put("imagetype", 0);
        return json;
    }

    private static boolean live(Share s, long now) {
        return !s.cancelled && (s.expireTime == 0 || s.expireTime > now);
    }

    /** The caller's share links, newest first. */
    private Object record(Call call) {
        Account a = call.account();
        List<Object> list = new ArrayList<>();
        List<Share> shares;
        synchronized (store) {
            shares = new ArrayList<>(store.shares.values());
        }
        for (Share s : shares) {
            if (s.ownerUk != a.uk || s.cancelled) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("shareId", s.shareId);
            item.put("fsIds", s.fsIds);
            Node first = a.byId(s.fsIds.get(0));
            item.put("typicalPath", first == null ? "" : first.path);
            item.put("shortlink", link(s));
            item.put("shorturl", s.shortUrl);
            item.put("ctime", s.ctime);
            item.put("expiredTime", s.expireTime);
            item.put("expiredType", s.expireTime == 0 ? 0 : 1);
            item.put("status", live(s, call.now) ? 0 : 1);
            item.put("passwd", s.password);
            item.put("vCnt", s.viewCount);
            item.put("tCnt", s.transferCount);
            list.add(0, item);
        }
        Map<String, Object> json = server.ok();
        json.put("list", list);
        json.put("count", list.size());
        return json;
    }

    /** cancel: shareid_list, a JSON array of the caller's share ids. */
    private Object cancel(Call call) {
        Account a = call.account();
        int errno = CloudStore.OK;
        synchronized (store) {
            for (Long id : FileRoutes.ids(call.param("shareid_list"))) {
                Share s = store.shares.get(id);
                if (s == null || s.ownerUk != a.uk) {
                    errno = CloudStore.ERR_SHARE_GONE;
                } else {
                    s.cancelled = true;
                }
            }
        }
        return server.error(errno);
    }

    private Share byShortUrl(String shortUrl) {
        synchronized (store) {
            for (Share s : store.shares.values()) {
                if (s.shortUrl.equals(shortUrl)) {
                    return s;
                }
            }
        }
        return null;
    }

    private Share byId(Call call, String... names) {
        for (String name : names) {
            String id = call.param(name);
            if (id != null) {
                synchronized (store) {
                    return store.shares.get(call.longParam(name, -1));
                }
            }
        }
        return null;
    }

    /** Whether the call may see a share: no code set, the owner asking, or a sekey (randsk) from verify (shorturlinfo: spd). */
    private boolean opened(Call call, Share s) {
        if (s.password.isEmpty() || call.account().uk == s.ownerUk) {
            return true;
        }
        String sekey = call.param("sekey", call.param("spd", call.cookie("BDCLND")));
        synchronized (keys) {
            return sekey != null && Long.valueOf(s.shareId).equals(keys.get(sekey));
        }
    }

    private List<Object> rootFiles(Share s, Account owner) {
        List<Object> list = new ArrayList<>();
        for (Long id : s.fsIds) {
            Node n = owner.byId(id);
            if (n != null) {
                list.add(FileRoutes.fileJson(server, owner, n, false));
            }
        }
        return list;
    }

    /** shorturlinfo: shorturl (a "1" or "7" before the short code) or shareid and uk. */
    private Object shortUrlInfo(Call call) {
        String shortUrl = call.param("shorturl", "");
        Share s = shortUrl.length() > 1 ? byShortUrl(shortUrl.substring(1)) : byId(call, "shareid");
        if (s == null || !live(s, call.now)) {
            return server.error(CloudStore.ERR_SHARE_GONE);
        }
        Account owner = store.accountByUk(s.ownerUk);
        if (!opened(call, s)) {
            // A link with a code: the page goes on to the code input with the share's id and owner.
            Map<String, Object> json = server.error(CloudStore.ERR_SHARE_PASSWORD);
            json.put("shareid", String.valueOf(s.shareId));
            json.put("uk", String.valueOf(s.ownerUk));
            return json;
        }
        s.viewCount++;
        Map<String, Object> json = server.ok();
        json.put("shareid", String.valueOf(s.shareId));
        json.put("uk", String.valueOf(s.ownerUk));
        json.put("ctime", s.ctime);
        json.put("expiredtype", s.expireTime == 0 ? 0 : s.expireTime - call.now);
        List<Object> files = rootFiles(s, owner);
        json.put("fcount", files.size());
        json.put("list", files);
        json.put("type", s.channel);
        json.put("root", 1);
        json.put("page", 1);
        json.put("third", 0);
        json.put("dir", "/");
        json.put("fid", String.valueOf(s.fsIds.get(0)));
        json.put("longurl", "shareid=" + s.shareId + "&uk=" + s.ownerUk);
        json.put("prod_type", "share");
        return json;
    }

    /** verify: pwd checked against the share's code; a right one gives randsk, the sekey of later calls. */
    private Object verify(Call call) {
        Share s = byId(call, "shareid", "share_id");
        if (s == null || !live(s, call.now)) {
            return server.error(CloudStore.ERR_SHARE_GONE);
        }
        if (!s.password.equalsIgnoreCase(call.param("pwd", ""))) {
            return server.error(CloudStore.ERR_SHARE_PASSWORD);
        }
        String randsk = token(32);
        synchronized (keys) {
            keys.put(randsk, s.shareId);
        }
        Map<String, Object> json = server.ok();
        json.put("randsk", randsk);
        return json;
    }

    /** infodiff: share_id and uk; the link's visits and expiry (no view limit is kept: view_cnt 0). */
    private Object infoDiff(Call call) {
        Share s = byId(call, "share_id", "shareid");
        if (s == null || !live(s, call.now)) {
            return server.error(CloudStore.ERR_SHARE_GONE);
        }
        Map<String, Object> json = server.ok();
        json.put("file_diff", 0);
        json.put("view_visited", s.viewCount);
        json.put("view_cnt", 0);
        json.put("expire_time", s.expireTime);
        List<String> fids = new ArrayList<>();
        for (Long id : s.fsIds) {
            fids.add(String.valueOf(id));
        }
        json.put("fid_list", fids);
        return json;
    }

    /** The node of a share by its owner's path, when it lies in the share. */
    private Node inShare(Share s, Account owner, String path) {
        Node n = owner.get(path);
        if (n == null) {
            return null;
        }
        for (Long id : s.fsIds) {
            Node top = owner.byId(id);
            if (top != null && (n.path.equals(top.path) || n.path.startsWith(top.path + "/"))) {
                return n;
            }
        }
        return null;
    }

    private Object[] opened(Call call) {
        Share s = byId(call, "shareid", "share_id");
        if (s == null || !live(s, call.now)) {
            return new Object[]{server.error(CloudStore.ERR_SHARE_GONE)};
        }
        if (!opened(call, s)) {
            return new Object[]{server.error(CloudStore.ERR_SHARE_PASSWORD)};
        }
        return new Object[]{null, s, store.accountByUk(s.ownerUk)};
    }

    /** list: root=1 the shared items; dir= a shared folder's children; fid= a shared folder by id. */
    private Object list(Call call) {
        Object[] o = opened(call);
        if (o[0] != null) {
            return o[0];
        }
        Share s = (Share) o[1];
        Account owner = (Account) o[2];
        List<Object> list;
        if ("1".equals(call.param("root")) || (call.param("dir") == null && call.param("fid") == null)) {
            list = rootFiles(s, owner);
        } else {
            Node dir = call.param("dir") != null ? inShare(s, owner, call.param("dir"))
                    : owner.byId(call.longParam("fid", -1));
            if (dir != null && call.param("dir") == null) {
                dir = inShare(s, owner, dir.path);
            }
            if (dir == null) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            list = new ArrayList<>();
            if (!dir.isDir) {
                list.add(FileRoutes.fileJson(server, owner, dir, false));
            } else {
                int page = Math.max(1, call.intParam("page", 1));
                List<Node> children = owner.children(dir.path);
                for (int i = (page - 1) * 100; i < children.size() && i < page * 100; i++) {
                    list.add(FileRoutes.fileJson(server, owner, children.get(i), false));
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("list", list);
        return json;
    }

    private Object meta(Call call) {
        Object[] o = opened(call);
        if (o[0] != null) {
            return o[0];
        }
        Account owner = (Account) o[2];
        Node n = inShare((Share) o[1], owner, call.param("path"));
        if (n == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        Map<String, Object> json = server.ok();
        json.put("info", FileRoutes.fileJson(server, owner, n, true));
        return json;
    }

    /** transfer: copies the shared filelist (paths) or fsidlist into the caller's path, renaming on a taken name. */
    private Object transfer(Call call) {
        Object[] o = opened(call);
        if (o[0] != null) {
            return o[0];
        }
        Share s = (Share) o[1];
        Account owner = (Account) o[2];
        Account me = call.account();
        String dest = CloudStore.normalize(call.param("path", "/"));
        if (dest == null) {
            dest = "/";
        }
        List<Node> picked = new ArrayList<>();
        for (JsonElement e : FileRoutes.jsonArray(call.param("filelist"))) {
            picked.add(inShare(s, owner, e.getAsString()));
        }
        for (Long id : FileRoutes.ids(call.param("fsidlist"))) {
            Node n = owner.byId(id);
            picked.add(n == null ? null : inShare(s, owner, n.path));
        }
        if (picked.isEmpty()) {
            return server.error(CloudStore.ERR_PARAM);
        }
        List<Object> info = new ArrayList<>();
        List<Object> extra = new ArrayList<>();
        int errno = CloudStore.OK;
        // The owner's trees are read before the caller's account is locked, so two accounts are
        // never locked at once.
        List<List<Node>> trees = new ArrayList<>();
        for (Node n : picked) {
            trees.add(n == null ? null : owner.subtree(n.path));
        }
        synchronized (me) {
            Node destDir = me.mkdirs(dest, call.now);
            for (int i = 0; i < picked.size(); i++) {
                Node n = picked.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                int itemErrno = CloudStore.OK;
                if (n == null) {
                    itemErrno = CloudStore.ERR_NOT_FOUND;
                } else if (destDir == null) {
                    itemErrno = CloudStore.ERR_NOT_FOUND;
                } else {
                    List<Node> tree = trees.get(i);
                    long size = 0;
                    for (Node t : tree) {
                        size += t.size;
                    }
                    item.put("path", n.path);
                    if (me.used() + size > me.quota) {
                        itemErrno = CloudStore.ERR_NO_SPACE;
                    } else {
                        String to = me.freePath(CloudStore.join(dest, n.name()));
                        Node top = null;
                        for (Node t : tree) {
                            String target = to + t.path.substring(n.path.length());
                            Node copy;
                            if (t.isDir) {
                                copy = me.mkdirs(target, call.now);
                            } else {
                                byte[] data;
                                synchronized (store) {
                                    data = store.contents.get(t.md5);
                                }
                                copy = me.putFile(target, data, "newcopy", call.now);
                            }
                            if (top == null) {
                                top = copy;
                            }
                        }
                        item.put("to", to);
                        item.put("fsid", top.fsId);
                        Map<String, Object> moved = new LinkedHashMap<>();
                        moved.put("from", n.path);
                        moved.put("to", to);
                        moved.put("from_fs_id", n.fsId);
                        moved.put("to_fs_id", top.fsId);
                        extra.add(moved);
                        s.transferCount++;
                    }
                }
                item.put("errno", itemErrno);
                info.add(item);
                if (errno == CloudStore.OK) {
                    errno = itemErrno;
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("errno", errno);
        json.put("info", info);
        Map<String, Object> extraJson = new LinkedHashMap<>();
        extraJson.put("list", extra);
        json.put("extra", extraJson);
        return json;
    }

    /** mexpire: expire_time in days from now (0 for ever), or is_revive=1 for a fresh seven days. */
    private Object expire(Call call) {
        Account a = call.account();
        Share s = byId(call, "share_id", "shareid");
        if (s == null || s.ownerUk != a.uk || s.cancelled) {
            return server.error(CloudStore.ERR_SHARE_GONE);
        }
        if ("1".equals(call.param("is_revive"))) {
            s.expireTime = call.now + 7L * 24 * 3600;
        } else {
            int days = call.intParam("expire_time", 0);
            s.expireTime = days > 0 ? call.now + days * 24L * 3600 : 0;
        }
        Map<String, Object> json = server.ok();
        json.put("ExpireTime", s.expireTime);
        return json;
    }
}
