/*
 * Stand-in for the cloud service's upload and download APIs (part of CloudServer): locateupload,
 * precreate, the superfile2 block upload and create that TransferUploadApi sends, the single-shot
 * pcs file upload, locatedownload, the file download (with Range) and thumbnails.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Bytes;
import com.baidu.netdisk.stubserver.CloudServer.Call;
import com.baidu.netdisk.stubserver.CloudStore.Account;
import com.baidu.netdisk.stubserver.CloudStore.Node;
import com.baidu.netdisk.stubserver.CloudStore.Upload;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class TransferRoutes {

    private final CloudServer server;
    private final CloudStore store;

    TransferRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(this::locateUpload, "/rest/2.0/pcs/file#locateupload");
        server.route(this::precreate, "/api/precreate", "/rest/2.0/xpan/file#precreate");
        server.route(this::uploadBlock, "/rest/2.0/pcs/superfile2#upload");
        server.route(call -> createFile(server, call), "/rest/2.0/xpan/file#create");
        server.route(this::uploadWhole, "/rest/2.0/pcs/file#upload");
        server.route(this::locateDownload, "/rest/2.0/pcs/file#locatedownload");
        server.route(this::download, "/rest/2.0/pcs/file#download");
        server.route(this::thumbnail, "/rest/2.0/pcs/thumbnail#generate");
    }

    /** The upload hosts: this server. */
    private Object locateUpload(Call call) {
        Map<String, Object> json = server.ok();
        json.remove("errno");
        json.put("error_code", 0);
        json.put("host", server.hostAndPort());
        List<Object> servers = new ArrayList<>();
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("server", server.baseUrl());
        servers.add(one);
        json.put("servers", servers);
        List<Object> plain = new ArrayList<>();
        plain.add(server.baseUrl());
        json.put("server", plain);
        json.put("expire", 60);
        return json;
    }

    private static List<String> md5List(String blockList) {
        List<String> md5s = new ArrayList<>();
        for (JsonElement e : FileRoutes.jsonArray(blockList)) {
            md5s.add(e.getAsString().toLowerCase(Locale.US));
        }
        return md5s;
    }

    /**
     * precreate: path, size, block_list (the md5 of each block). A file whose content-md5 the
     * server holds is made at once (return_type 2, "rapid upload"); else an upload session starts
     * (return_type 1) and block_list names the blocks still to send.
     */
    private Object precreate(Call call) {
        Account a = call.account();
        String path = CloudStore.normalize(call.param("path"));
        long size = call.longParam("size", -1);
        if (path == null || "/".equals(path) || !FileRoutes.validName(CloudStore.name(path)) || size < 0) {
            return server.error(CloudStore.ERR_PARAM);
        }
        if (a.used() + size > a.quota) {
            return server.error(CloudStore.ERR_NO_SPACE);
        }
        if ("1".equals(call.param("isdir"))) {
            return server.error(CloudStore.ERR_PARAM);
        }
        String contentMd5 = call.param("content-md5", "").toLowerCase(Locale.US);
        byte[] known;
        synchronized (store) {
            known = store.contents.get(contentMd5);
        }
        if (known != null && known.length == size) {
            Node n = a.putFile(path, known, ondup(call), call.now);
            if (n == null) {
                return server.error(CloudStore.ERR_EXISTS);
            }
            Map<String, Object> json = server.ok();
            json.put("return_type", 2);
            json.put("info", FileRoutes.fileJson(server, a, n, false));
            return json;
        }
        Upload upload;
        synchronized (store) {
            upload = store.uploads.get(call.param("uploadid", ""));
            if (upload == null || !path.equals(upload.path)) {
                upload = new Upload();
                upload.uploadId = "N1-" + UUID.randomUUID();
                upload.path = path;
                store.uploads.put(upload.uploadId, upload);
            }
            upload.size = size;
            upload.blockMd5s = md5List(call.param("block_list"));
        }
        List<Integer> needed = new ArrayList<>();
        for (int i = 0; i < upload.blockMd5s.size(); i++) {
            synchronized (store) {
                if (!upload.received.containsKey(i) || !store.contents.containsKey(upload.blockMd5s.get(i))) {
                    needed.add(i);
                }
            }
        }
        if (upload.blockMd5s.isEmpty()) {
            needed.add(0);
        }
        Map<String, Object> json = server.ok();
        json.put("return_type", 1);
        json.put("path", path);
        json.put("uploadid", upload.uploadId);
        json.put("block_list", needed);
        return json;
    }

    /** ondup from rtype: 1 and 2 pick a free name, 3 overwrites, 0 fails on a taken name. */
    private static String ondup(Call call) {
        String ondup = call.param("ondup");
        if (ondup != null) {
            return ondup;
        }
        switch (call.intParam("rtype", 1)) {
            case 0:
                return "fail";
            case 3:
                return "overwrite";
            default:
                return "newcopy";
        }
    }

    /** The bytes a request carries: the multipart "file" part, or the raw body. */
    private static byte[] payload(Call call) {
        if (call.parts.containsKey("file")) {
            return call.parts.get("file");
        }
        if (!call.parts.isEmpty()) {
            return call.parts.values().iterator().next();
        }
        return call.body;
    }

    /** superfile2?method=upload: one block of an upload session; answers its md5. */
    private Object uploadBlock(Call call) {
        byte[] data = payload(call);
        String md5 = CloudStore.md5(data);
        Upload upload;
        synchronized (store) {
            upload = store.uploads.get(call.param("uploadid", ""));
            store.contents.put(md5, data);
            if (upload != null) {
                upload.received.put(call.intParam("partseq", 0), md5);
            }
        }
        if (upload == null && call.param("uploadid") != null) {
            return server.pcsError(404, 31363, "upload id not found");
        }
        Map<String, Object> json = server.ok();
        json.put("md5", md5);
        json.put("partseq", call.param("partseq", "0"));
        json.put("uploadid", call.param("uploadid", ""));
        return json;
    }

    /** create with isdir=0: joins the blocks named in block_list into the file at path. */
    static Object createFile(CloudServer server, Call call) {
        CloudStore store = server.store();
        Account a = call.account();
        String path = CloudStore.normalize(call.param("path"));
        if (path == null || "/".equals(path) || !FileRoutes.validName(CloudStore.name(path))) {
            return server.error(CloudStore.ERR_BAD_NAME);
        }
        List<String> md5s = md5List(call.param("block_list"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        synchronized (store) {
            for (String md5 : md5s) {
                byte[] block = store.contents.get(md5);
                if (block == null) {
                    return server.error(31363);
                }
                out.write(block, 0, block.length);
            }
        }
        byte[] data = out.toByteArray();
        long size = call.longParam("size", data.length);
        if (size != data.length) {
            return server.error(CloudStore.ERR_PARAM);
        }
        if (a.used() + data.length > a.quota) {
            return server.error(CloudStore.ERR_NO_SPACE);
        }
        Node n = a.putFile(path, data, ondup(call), call.now);
        if (n == null) {
            return server.error(CloudStore.ERR_EXISTS);
        }
        long localMtime = call.longParam("local_mtime", 0);
        if (localMtime > 0) {
            n.localMtime = localMtime;
            n.localCtime = call.longParam("local_ctime", localMtime);
        }
        synchronized (store) {
            store.uploads.remove(call.param("uploadid", ""));
        }
        return FileRoutes.createdJson(server, n);
    }

    /** file?method=upload: a whole file in one request. */
    private Object uploadWhole(Call call) {
        Account a = call.account();
        String path = CloudStore.normalize(call.param("path"));
        if (path == null || "/".equals(path) || !FileRoutes.validName(CloudStore.name(path))) {
            return server.pcsError(400, 31062, "file name is invalid");
        }
        byte[] data = payload(call);
        if (a.used() + data.length > a.quota) {
            return server.pcsError(400, 31112, "exceed quota");
        }
        Node n = a.putFile(path, data, call.param("ondup", "fail"), call.now);
        if (n == null) {
            return server.pcsError(400, 31061, "file already exists");
        }
        return FileRoutes.createdJson(server, n);
    }

    /** The owner and node a download names: uk and fsid, or the session's path. */
    private Object[] target(Call call) {
        Account owner = call.param("uk") != null ? store.accountByUk(call.longParam("uk", 0)) : call.account();
        if (owner == null) {
            return null;
        }
        Node n = call.param("fsid") != null ? owner.byId(call.longParam("fsid", 0)) : owner.get(call.param("path"));
        return n == null || n.isDir ? null : new Object[]{owner, n};
    }

    /** locatedownload: the urls a file's bytes come from. */
    private Object locateDownload(Call call) {
        Object[] t = target(call);
        if (t == null) {
            return server.pcsError(404, 31066, "file does not exist");
        }
        Map<String, Object> json = server.ok();
        List<Object> urls = new ArrayList<>();
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("url", FileRoutes.downloadUrl(server, (Account) t[0], (Node) t[1]));
        url.put("rank", 1);
        urls.add(url);
        json.put("urls", urls);
        json.put("host", server.hostAndPort());
        json.put("server_time", call.now);
        return json;
    }

    /** The stored bytes of a file; a "bytes=a-b" Range gets 206 and that slice. */
    private Object download(Call call) {
        Object[] t = target(call);
        if (t == null) {
            return server.pcsError(404, 31066, "file does not exist");
        }
        Node n = (Node) t[1];
        byte[] data;
        synchronized (store) {
            data = store.contents.get(n.md5);
        }
        String range = call.header("Range");
        Bytes reply;
        if (range != null && range.matches("bytes=\\d*-\\d*") && data.length > 0) {
            String[] ends = range.substring(6).split("-", -1);
            long start = ends[0].isEmpty() ? Math.max(0, data.length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
            long end = ends[0].isEmpty() || ends[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(ends[1]));
            if (start > end || start >= data.length) {
                reply = new Bytes(416, "application/octet-stream", new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + data.length);
                return reply;
            }
            byte[] slice = new byte[(int) (end - start + 1)];
            System.arraycopy(data, (int) start, slice, 0, slice.length);
            reply = new Bytes(206, "application/octet-stream", slice);
            reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        } else {
            reply = new Bytes(200, "application/octet-stream", data);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-MD5", n.md5);
        reply.headers.put("Content-Disposition", "attachment;filename=\"" + n.name() + "\"");
        return reply;
    }

    /** A thumbnail: the image's own bytes (the server scales nothing); other files have none. */
    private Object thumbnail(Call call) {
        Object[] t = target(call);
        if (t == null || ((Node) t[1]).category() != 3) {
            return server.pcsError(404, 31066, "file does not exist");
        }
        Node n = (Node) t[1];
        byte[] data;
        synchronized (store) {
            data = store.contents.get(n.md5);
        }
        String ext = n.name().substring(n.name().lastIndexOf('.') + 1).toLowerCase(Locale.US);
        return new Bytes(200, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), data);
    }
}
