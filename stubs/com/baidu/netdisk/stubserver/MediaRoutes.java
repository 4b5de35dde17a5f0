/*
 * Stand-in for the cloud service's image and album APIs (part of CloudServer): the image and video
 * incremental lists (CloudImageApi's diff calls), image tags, image search, the albums of
 * AlbumApi, the video feed (SpeedFeedApi), the free video speed-ups (FreePrivilegeInfoApi's
 * getvideooverspeed and reportvideooverspeed), the recently watched videos
 * (VideoRecentListRequest, VideoRecentDeleteRequest), a video's play info
 * (VideoAdvertiseApi.getVideoMediaInfo), a video's streaming playlist (the 1080 m3u8 that
 * Video1080M3u8DownloadJob caches) and the cloud archive preview (PreviewApi.listZipFiles,
 * copyZipFiles: the entries of a zip file that the account holds, read from its stored bytes; an
 * archive over 1 MiB not unpacked before is unpacked by a task, 1 MiB a taskquery, as the app polls;
 * the membership's filestatus tells whether an archive was unpacked before) and
 * the apps recommended to open files with (AppRecommendApi.getRecommendAppList), what a search's
 * words name among the account's pictures (SearchResultRequest.queryIntent) and the appeal of a
 * video (AppealVideoApi.checkAppeal, kept in the account's videoAppeals). Replies follow
 * CloudImageInfo, ImageTag, RemoveTagResponse, CloudAlbum, CreateAlbumResponse, CloudAlbumResponse,
 * AlbumImageResponse, FreePrivilegeInfoResponse, UnzipFileListResponse, UnzipFileCopyResponse and
 * SearchResultResponse.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;
import com.baidu.netdisk.stubserver.CloudStore.Account;
import com.baidu.netdisk.stubserver.CloudStore.Album;
import com.baidu.netdisk.stubserver.CloudStore.Node;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class MediaRoutes {

    private final CloudServer server;
    private final CloudStore store;

    MediaRoutes(CloudServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route(call -> diff(call, 3), "/api/image/diff", "/aipic/image/diff");
        server.route(call -> diff(call, 1), "/aipic/video/diff");
        server.route(this::opTag, "/aipic/image/optag");
        server.route(this::removeTag, "/aipic/image/removetag");
        server.route(this::getTags, "/aipic/image/gettags");
        server.route(this::searchImages, "/aipic/image/search");
        server.route(this::understandQuery, "/queryintent/queryunderstand");
        server.route(this::createAlbum, "/aipic/album/create");
        server.route(this::listAlbums, "/aipic/album/listalbum");
        server.route(this::deleteAlbums, "/aipic/album/delete");
        server.route(this::listPhotos, "/aipic/album/listphoto");
        server.route(this::modifyAlbum, "/aipic/album/modify");
        server.route(this::removeMedias, "/aipic/album/remove");
        server.route(this::addMedias, "/aipic/album/upload");
        server.route(this::speedFeed, "/api/speed/feed");
        server.route(this::speedUpInfo, "/api/account/getvideooverspeed");
        server.route(this::reportSpeedUp, "/api/account/reportvideooverspeed");
        server.route(this::recentVideos, "/recent/video/list");
        server.route(this::deleteRecentVideos, "/recent/video/delete");
        server.route(this::mediaInfo, "/api/mediainfo");
        server.route(this::streaming, "/api/streaming");
        server.route(this::checkAppeal, "/api/videoappeal/check");
        server.route(this::zipList, "/api/zipfile/list");
        server.route(this::zipCopy, "/api/zipfile/copy");
        server.route(this::unzipStatus, "/rest/2.0/membership/activity/coupon#filestatus");
        server.route(this::recommendApps, "/api/openapp/support/list");
    }

    /** An image or video as CloudImageInfo reads it. */
    private Map<String, Object> imageJson(Account a, Node n, boolean deleted) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("fs_id", n.fsId);
        json.put("path", n.path);
        json.put("server_filename", n.name());
        json.put("md5", n.md5);
        json.put("size", n.size);
        json.put("category", n.category());
        json.put("server_mtime", n.mtime);
        json.put("server_ctime", n.ctime);
        json.put("local_mtime", n.localMtime);
        json.put("local_ctime", n.localCtime);
        long taken = n.localCtime > 0 ? n.localCtime : n.ctime;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTimeInMillis(taken * 1000);
        json.put("year", c.get(Calendar.YEAR));
        json.put("month", c.get(Calendar.MONTH) + 1);
        json.put("day", c.get(Calendar.DAY_OF_MONTH));
        json.put("date_taken", taken);
        json.put("isdelete", deleted ? 1 : 0);
        json.put("_isdelete", deleted ? 1 : 0);
        List<Object> tags = new ArrayList<>();
        Map<String, String> own = a.imageTags.get(n.fsId);
        if (own != null) {
            for (Map.Entry<String, String> tag : own.entrySet()) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("tag_id", tag.getKey());
                t.put("tag_name", tag.getValue());
                t.put("is_show", 1);
                t.put("tag_type", 0);
                t.put("is_modify", 1);
                tags.add(t);
            }
        }
        json.put("tags", tags);
        return json;
    }

    /**
     * The images (category 3) or videos (1) of the account: all of them when the cursor is "null"
     * or unknown, else those changed since the cursor (the count of changes seen), removed ones
     * with isdelete=1.
     */
    private Object diff(Call call, int category) {
        Account a = call.account();
        String cursor = call.param("cursor", "null");
        List<Object> list = new ArrayList<>();
        int seen;
        synchronized (a) {
            seen = a.changes.size();
            int from = cursor.matches("\\d+") ? Integer.parseInt(cursor) : -1;
            if (from < 0 || from > seen) {
                for (Node n : a.files.values()) {
                    if (!n.isDir && n.category() == category) {
                        list.add(imageJson(a, n, false));
                    }
                }
            } else {
                for (CloudStore.Change c : a.changes.subList(from, seen)) {
                    Node current = a.byId(c.node.fsId);
                    boolean there = current != null && current.path.equals(c.node.path);
                    if (!c.node.isDir && c.node.category() == category && c.deleted != there) {
                        list.add(imageJson(a, c.deleted ? c.node : current, c.deleted));
                    }
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("list", list);
        json.put("cursor", String.valueOf(seen));
        json.put("has_more", false);
        json.put("reset", 0);
        return json;
    }

    /** optag: fid gets the tags of dst_tag (ids, or objects with tag_id and tag_name). */
    private Object opTag(Call call) {
        Account a = call.account();
        synchronized (a) {
            Node n = a.byId(call.longParam("fid", -1));
            if (n == null || n.category() != 3) {
                return server.error(CloudStore.ERR_NOT_FOUND);
            }
            Map<String, String> tags = new LinkedHashMap<>();
            for (JsonElement e : FileRoutes.jsonArray(call.param("dst_tag"))) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    String id = FileRoutes.string(o, "tag_id");
                    String name = FileRoutes.string(o, "tag_name");
                    tags.put(id, name == null ? id : name);
                } else {
                    tags.put(e.getAsString(), e.getAsString());
                }
            }
            a.imageTags.put(n.fsId, tags);
        }
        return server.ok();
    }

    /** removetag: tag_id off each fs_id; succ_list names those that had it, errno 10004 when none did. */
    private Object removeTag(Call call) {
        Account a = call.account();
        String tagId = call.param("tag_id", "");
        List<Long> done = new ArrayList<>();
        synchronized (a) {
            for (Long id : FileRoutes.ids(call.param("fs_id"))) {
                Map<String, String> tags = a.imageTags.get(id);
                if (tags != null && tags.remove(tagId) != null) {
                    done.add(id);
                }
            }
        }
        Map<String, Object> json = done.isEmpty() ? server.error(10004) : server.ok();
        json.put("succ_list", done);
        return json;
    }

    /** The account's image tags with how many images have each. */
    private Object getTags(Call call) {
        Account a = call.account();
        Map<String, Map<String, Object>> byTag = new LinkedHashMap<>();
        synchronized (a) {
            for (Map.Entry<Long, Map<String, String>> image : a.imageTags.entrySet()) {
                for (Map.Entry<String, String> tag : image.getValue().entrySet()) {
                    Map<String, Object> t = byTag.get(tag.getKey());
                    if (t == null) {
                        t = new LinkedHashMap<>();
                        t.put("tag_id", tag.getKey());
                        t.put("tag_name", tag.getValue());
                        t.put("cover_fsid", image.getKey());
                        t.put("count", 0);
                        byTag.put(tag.getKey(), t);
                    }
                    t.put("count", (Integer) t.get("count") + 1);
                }
            }
        }
        return page(call, new ArrayList<Object>(byTag.values()));
    }

    /** search: images whose name or tag names hold the keyword. */
    private Object searchImages(Call call) {
        Account a = call.account();
        String keyword = call.param("keyword", "").toLowerCase(Locale.US);
        List<Object> hits = new ArrayList<>();
        synchronized (a) {
            for (Node n : a.files.values()) {
                if (n.isDir || n.category() != 3) {
                    continue;
                }
                boolean hit = n.name().toLowerCase(Locale.US).contains(keyword);
                Map<String, String> tags = a.imageTags.get(n.fsId);
                if (tags != null) {
                    for (String name : tags.values()) {
                        hit |= name.toLowerCase(Locale.US).contains(keyword);
                    }
                }
                if (hit && !keyword.isEmpty()) {
                    hits.add(imageJson(a, n, false));
                }
            }
        }
        return page(call, hits);
    }

    /** The page of the list that start and limit (100 unless given) ask for, and whether more follow. */
    private Map<String, Object> page(Call call, List<Object> all) {
        int start = call.intParam("start", 0);
        int limit = call.intParam("limit", 100);
        Map<String, Object> json = server.ok();
        json.put("list", new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit))));
        json.put("has_more", all.size() > start + limit);
        return json;
    }

    /**
     * queryunderstand: what the words of query name, as SearchResultQueryBin reads it: the account's
     * image tags that it names (thing), and each year, or year and month, that it names (time: the
     * UTC seconds that it spans, as date_taken counts them). People and places stay empty: the
     * store knows no faces or places.
     */
    private Object understandQuery(Call call) {
        Account a = call.account();
        String query = call.param("query", "").toLowerCase(Locale.US);
        List<String> things = new ArrayList<>();
        synchronized (a) {
            for (Map<String, String> tags : a.imageTags.values()) {
                for (String name : tags.values()) {
                    if (query.contains(name.toLowerCase(Locale.US)) && !things.contains(name)) {
                        things.add(name);
                    }
                }
            }
        }
        List<Object> times = new ArrayList<>();
        Matcher date = Pattern.compile("(?<!\\d)(\\d{4})(?:[-/.\u5e74](\\d{1,2}))?(?!\\d)").matcher(query);
        while (date.find()) {
            int month = date.group(2) == null ? 0 : Integer.parseInt(date.group(2));
            boolean wholeYear = month < 1 || month > 12;
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            c.clear();
            c.set(Integer.parseInt(date.group(1)), wholeYear ? 0 : month - 1, 1);
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("from", c.getTimeInMillis() / 1000);
            c.add(wholeYear ? Calendar.YEAR : Calendar.MONTH, 1);
            time.put("to", c.getTimeInMillis() / 1000 - 1);
            time.put("formal", wholeYear ? date.group(1) : date.group());
            times.add(time);
        }
        Map<String, Object> understood = new LinkedHashMap<>();
        understood.put("people", new ArrayList<>());
        understood.put("place", new ArrayList<>());
        understood.put("thing", things);
        understood.put("time", times);
        Map<String, Object> json = server.ok();
        json.put("query", understood);
        return json;
    }

    private Map<String, Object> albumJson(Account a, Album album) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("album_id", album.albumId);
        json.put("type", album.type);
        json.put("name", album.name);
        int images = 0;
        int videos = 0;
        for (Long id : album.fsIds) {
            Node n = a.byId(id);
            if (n != null) {
                images += n.category() == 3 ? 1 : 0;
                videos += n.category() == 1 ? 1 : 0;
            }
        }
        long cover = album.coverFid > 0 ? album.coverFid : album.fsIds.isEmpty() ? 0 : album.fsIds.get(0);
        Node coverNode = a.byId(cover);
        json.put("cover_fid", cover);
        json.put("path", coverNode == null ? "" : coverNode.path);
        json.put("md5", coverNode == null ? "" : coverNode.md5);
        json.put("image_count", images);
        json.put("video_count", videos);
        json.put("ctime", album.ctime);
        json.put("mtime", album.mtime);
        json.put("status", 0);
        if (album.attr != null && album.attr.startsWith("{")) {
            JsonObject attr = new com.google.gson.JsonParser().parse(album.attr).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : attr.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    json.put(e.getKey(), e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()
                            ? (Object) e.getValue().getAsLong() : e.getValue().getAsString());
                }
            }
        }
        return json;
    }

    private Object createAlbum(Call call) {
        Account a = call.account();
        Album album = new Album();
        album.albumId = store.newId();
        album.type = call.intParam("type", 0);
        album.name = call.param("name", "");
        album.attr = call.param("attr");
        album.coverFid = call.longParam("cover", 0);
        album.ctime = album.mtime = call.now;
        synchronized (a) {
            a.albums.put(album.albumId, album);
        }
        Map<String, Object> json = server.ok();
        json.put("album", albumJson(a, album));
        return json;
    }

    private Object listAlbums(Call call) {
        Account a = call.account();
        int type = call.intParam("type", -1);
        List<Object> list = new ArrayList<>();
        synchronized (a) {
            for (Album album : a.albums.values()) {
                if (type < 0 || album.type == type) {
                    list.add(albumJson(a, album));
                }
            }
        }
        if (call.intParam("sort", 0) == 1) {
            java.util.Collections.reverse(list);
        }
        return page(call, list);
    }

    private Object deleteAlbums(Call call) {
        Account a = call.account();
        int errno = CloudStore.OK;
        synchronized (a) {
            for (Long id : FileRoutes.ids(call.param("albums"))) {
                if (a.albums.remove(id) == null) {
                    errno = CloudStore.ERR_NOT_FOUND;
                }
            }
        }
        return server.error(errno);
    }

    private Album album(Account a, Call call) {
        synchronized (a) {
            return a.albums.get(call.longParam("album_id", -1));
        }
    }

    /** listphoto: 'limit' photos from the cursor (an index; "null" is the start). */
    private Object listPhotos(Call call) {
        Account a = call.account();
        Album album = album(a, call);
        if (album == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        String cursor = call.param("cursor", "null");
        int start = cursor.matches("\\d+") ? Integer.parseInt(cursor) : 0;
        int limit = call.intParam("limit", 100);
        List<Object> list = new ArrayList<>();
        synchronized (a) {
            List<Long> ids = new ArrayList<>(album.fsIds);
            if (call.intParam("sort", 0) == 1) {
                java.util.Collections.reverse(ids);
            }
            for (int i = start; i < ids.size() && i < start + limit; i++) {
                Node n = a.byId(ids.get(i));
                if (n != null) {
                    Map<String, Object> image = imageJson(a, n, false);
                    image.put("album_id", album.albumId);
                    list.add(image);
                }
            }
            Map<String, Object> json = server.ok();
            json.put("list", list);
            json.put("has_more", ids.size() > start + limit);
            json.put("cursor", String.valueOf(Math.min(ids.size(), start + limit)));
            return json;
        }
    }

    private Object modifyAlbum(Call call) {
        Account a = call.account();
        Album album = album(a, call);
        if (album == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        synchronized (a) {
            if (call.param("name") != null) {
                album.name = call.param("name");
            }
            if (call.longParam("cover", 0) > 0) {
                album.coverFid = call.longParam("cover", 0);
            }
            if (call.param("attr") != null && !"null".equals(call.param("attr"))) {
                album.attr = call.param("attr");
            }
            album.mtime = call.now;
        }
        return server.ok();
    }

    private Object removeMedias(Call call) {
        Account a = call.account();
        Album album = album(a, call);
        if (album == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        synchronized (a) {
            album.fsIds.removeAll(FileRoutes.ids(call.param("fsids")));
            album.mtime = call.now;
        }
        return server.ok();
    }

    /** upload: fsids, a JSON array of {"fs_id","category"}, joins the album; unknown files fail. */
    private Object addMedias(Call call) {
        Account a = call.account();
        Album album = album(a, call);
        if (album == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        synchronized (a) {
            List<Long> add = new ArrayList<>();
            for (JsonElement e : FileRoutes.jsonArray(call.param("fsids"))) {
                long id = e.isJsonObject() ? e.getAsJsonObject().get("fs_id").getAsLong() : e.getAsLong();
                if (a.byId(id) == null) {
                    return server.error(CloudStore.ERR_NOT_FOUND);
                }
                if (!album.fsIds.contains(id)) {
                    add.add(id);
                }
            }
            album.fsIds.addAll(add);
            album.mtime = call.now;
        }
        return server.ok();
    }

    /** getvideooverspeed: fmd5; the account's free speed-ups left and whether this video had one (FreePrivilegeInfoResponse). */
    private Object speedUpInfo(Call call) {
        Account a = call.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            data.put("overcount", a.speedUpChances);
            data.put("isplay", a.speedUpPlayed.contains(call.param("fmd5", "")) ? 1 : 0);
            data.put("played_fmd5list", new ArrayList<>(a.speedUpPlayed));
        }
        data.put("sign", "");
        Map<String, Object> json = server.ok();
        json.put("data", data);
        return json;
    }

    /** reportvideooverspeed: fmd5; spends a free speed-up on the video, once; refused when none is left. */
    private Object reportSpeedUp(Call call) {
        Account a = call.account();
        String md5 = call.param("fmd5", "");
        synchronized (store) {
            if (!a.speedUpPlayed.contains(md5)) {
                if (md5.isEmpty() || a.speedUpChances <= 0) {
                    return server.error(CloudStore.ERR_PARAM);
                }
                a.speedUpChances--;
                a.speedUpPlayed.add(md5);
            }
        }
        return server.ok();
    }

    /** A page of the video feed: req_nums videos of feedVideos, the refresh_count-th page (from 1). */
    private Object speedFeed(Call call) {
        int size = Math.max(1, call.intParam("req_nums", 10));
        int page = Math.max(1, call.intParam("refresh_count", 1));
        List<Object> list = new ArrayList<>();
        int responseCount;
        synchronized (store) {
            int from = Math.min((page - 1) * size, store.feedVideos.size());
            int to = Math.min(from + size, store.feedVideos.size());
            for (Map<String, Object> content : store.feedVideos.subList(from, to)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tplName", "video");
                item.put("content", content);
                list.add(item);
            }
            responseCount = list.size();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("has_more", page * size < store.feedVideos.size() ? 1 : 0);
        data.put("response_count", responseCount);
        Map<String, Object> json = server.ok();
        json.put("data", data);
        json.put("time", call.now);
        return json;
    }

    /** The apps recommended to open files with (store().recommendApps), as GetRecommendAppListResponse reads them. */
    private Object recommendApps(Call call) {
        Map<String, Object> json = server.ok();
        synchronized (store) {
            json.put("list", new ArrayList<>(store.recommendApps));
        }
        return json;
    }

    /** The recently watched videos, newest first: fsids (as text) and view_time side by side. */
    private Object recentVideos(Call call) {
        Account a = call.account();
        List<String> fsids = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        synchronized (a) {
            for (Map.Entry<Long, Long> view : a.videoViews.entrySet()) {
                fsids.add(0, String.valueOf(view.getKey()));
                times.add(0, view.getValue());
            }
        }
        Map<String, Object> json = server.ok();
        json.put("fsids", fsids);
        json.put("view_time", times);
        return json;
    }

    /** Drops the fs_ids of fsid_list (a JSON array) from the recently watched videos; clear=1 drops them all. */
    private Object deleteRecentVideos(Call call) {
        Account a = call.account();
        synchronized (a) {
            if (call.intParam("clear", 0) == 1) {
                a.videoViews.clear();
            } else {
                for (JsonElement id : server.gson().fromJson(call.param("fsid_list", "[]"), com.google.gson.JsonArray.class)) {
                    a.videoViews.remove(id.getAsLong());
                }
            }
        }
        return server.ok();
    }

    /** The play info of the video at path: its download link, size and md5 (GetVideoMediaInfoResponse). */
    private Object mediaInfo(Call call) {
        Account a = call.account();
        Node n = a.get(call.param("path"));
        if (n == null || n.isDir) {
            return server.error(31066);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("dlink", FileRoutes.downloadUrl(server, a, n));
        info.put("size", String.valueOf(n.size));
        info.put("md5", n.md5);
        info.put("server_ctime", n.ctime);
        info.put("adTime", 0);
        info.put("ltime", 0);
        Map<String, Object> json = server.ok();
        json.put("info", info);
        return json;
    }

    /** The seconds that one piece of a streamed video plays, and the most of its stored bytes that a piece holds. */
    static final int PIECE_SECONDS = 10;
    static final int PIECE_BYTES = 1 << 20;

    /**
     * streaming: the HLS playlist of the video at path, whatever rendition type= asks: its stored
     * bytes in pieces, each a byte range of its download link; a 404 error when there is no such video.
     */
    private Object streaming(Call call) {
        Account a = call.account();
        Node n = a.get(call.param("path"));
        if (n == null || n.category() != 1) {
            return server.pcsError(404, 31066, "file does not exist");
        }
        String link = FileRoutes.downloadUrl(server, a, n);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n#EXT-X-TARGETDURATION:" + PIECE_SECONDS + "\n");
        for (long at = 0; at < n.size; at += PIECE_BYTES) {
            m3u8.append("#EXTINF:").append(PIECE_SECONDS).append(",\n#EXT-X-BYTERANGE:")
                    .append(Math.min(PIECE_BYTES, n.size - at)).append('@').append(at).append('\n')
                    .append(link).append('\n');
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        return new CloudServer.Bytes(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * videoappeal/check (AppealInfoResponse): records an appeal of each video of files_info (a JSON
     * array of fs_ids) from appeal_channel; errno 3 when one is no video of the account, 4 when one
     * was appealed before.
     */
    private Object checkAppeal(Call call) {
        Account a = call.account();
        List<Long> fsIds = new ArrayList<>();
        for (JsonElement item : FileRoutes.jsonArray(call.param("files_info"))) {
            fsIds.add(Long.parseLong(item.getAsString().trim()));
        }
        if (fsIds.isEmpty()) {
            return server.error(CloudStore.ERR_PARAM);
        }
        synchronized (a) {
            for (long fsId : fsIds) {
                Node n = a.byId(fsId);
                if (n == null || n.category() != 1) {
                    return server.error(3);
                }
                if (a.videoAppeals.containsKey(fsId)) {
                    return server.error(4);
                }
            }
            for (long fsId : fsIds) {
                a.videoAppeals.put(fsId, call.param("appeal_channel", ""));
            }
        }
        return server.ok();
    }

    /** An archive bigger than this is unpacked as a task, this many of its bytes each taskquery. */
    static final int UNPACK_STEP = 1 << 20;
    /** The entries of the archives unpacked so far, by the archive's md5: a later list or copy needs no task. */
    private final Map<String, Map<String, byte[]>> unpacked = new HashMap<>();

    /** Reads an archive's entries in order, by their path inside it ("/a/b.txt", a folder "/a/"). */
    private static final class Unpacker {
        final ByteArrayInputStream bytes;
        final ZipInputStream in;
        final int size;
        final Map<String, byte[]> entries = new TreeMap<>();

        Unpacker(byte[] data) {
            bytes = new ByteArrayInputStream(data);
            in = new ZipInputStream(bytes);
            size = data.length;
        }

        int read() {
            return size - bytes.available();
        }

        /** Reads on until at least step more bytes of the archive are read; true once all of it is read. */
        boolean step(long step) throws IOException {
            int from = read();
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int r = in.read(buffer); r > 0; r = in.read(buffer)) {
                    out.write(buffer, 0, r);
                }
                String name = "/" + e.getName().replaceAll("^/+|/+$", "");
                entries.put(e.isDirectory() ? name + "/" : name, out.toByteArray());
                if (read() - from >= step) {
                    return false;
                }
            }
            return true;
        }
    }

    /** The file at path when it is one, else null. */
    private static Node file(Account a, String path) {
        Node n = a.get(path);
        return n == null || n.isDir ? null : n;
    }

    /**
     * The entries of the archive n (its bytes data): kept from before, or unpacked now when it is
     * small; null when it is to be unpacked as a task; empty when it is no zip.
     */
    private Map<String, byte[]> entries(Node n, byte[] data) {
        synchronized (unpacked) {
            if (unpacked.containsKey(n.md5) || data.length > UNPACK_STEP) {
                return unpacked.get(n.md5);
            }
        }
        Unpacker u = new Unpacker(data);
        try {
            u.step(Long.MAX_VALUE);
        } catch (IOException e) {
            u.entries.clear();
        }
        return keep(n, u.entries);
    }

    private Map<String, byte[]> keep(Node n, Map<String, byte[]> entries) {
        if (!entries.isEmpty()) {
            synchronized (unpacked) {
                unpacked.put(n.md5, entries);
            }
        }
        return entries;
    }

    private byte[] data(Node n) {
        synchronized (store) {
            return n == null ? null : store.contents.get(n.md5);
        }
    }

    /** Starts task, which unpacks the archive n a step each taskquery, then hands its entries to done; its id. */
    private String unpacking(Node n, byte[] data, CloudStore.Task task, Consumer<Map<String, byte[]>> done) {
        Unpacker u = new Unpacker(data);
        task.progress = 0;
        task.step = () -> {
            boolean end;
            try {
                end = u.step(UNPACK_STEP);
            } catch (IOException e) {
                u.entries.clear();
                end = true;
            }
            task.progress = end ? 100 : Math.min(99, 100 * u.read() / u.size);
            if (end && keep(n, u.entries).isEmpty()) {
                task.errno = CloudStore.ERR_NOT_FOUND;
            } else if (end) {
                done.accept(u.entries);
            }
            return end;
        };
        return String.valueOf(store.addTask(task));
    }

    /** The entries right under dir of the archive (folders too, named by the files under them). */
    private static List<Object> children(Map<String, byte[]> entries, String dir) {
        Map<String, Map<String, Object>> children = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            if (!e.getKey().startsWith(dir) || e.getKey().equals(dir)) {
                continue;
            }
            String rest = e.getKey().substring(dir.length());
            int slash = rest.indexOf('/');
            String name = slash < 0 ? rest : rest.substring(0, slash);
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("file_name", name);
            child.put("isdir", slash < 0 ? 0 : 1);
            child.put("size", slash < 0 ? e.getValue().length : 0);
            children.put(name, child);
        }
        return new ArrayList<Object>(children.values());
    }

    /**
     * list: the entries right under subpath of the archive, a page of them; an archive not yet
     * unpacked and too big to unpack at once answers a task, which lists the folder when done.
     */
    private Object zipList(Call call) {
        Node n = file(call.account(), call.param("path"));
        byte[] data = data(n);
        if (data == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        String subpath = call.param("subpath", "/");
        String dir = subpath.endsWith("/") ? subpath : subpath + "/";
        Map<String, byte[]> entries = entries(n, data);
        Map<String, Object> json = server.ok();
        if (entries == null) {
            CloudStore.Task task = new CloudStore.Task();
            json.put("taskid", unpacking(n, data, task, all -> {
                List<Object> list = children(all, dir);
                task.extra = new LinkedHashMap<>();
                task.extra.put("total", list.size());
                task.extra.put("list", list);
            }));
            return json;
        }
        if (entries.isEmpty()) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        List<Object> all = children(entries, dir);
        int start = Math.min(call.intParam("start", 0), all.size());
        json.put("list", new ArrayList<>(all.subList(start, Math.min(all.size(), start + call.intParam("limit", 100)))));
        return json;
    }

    /** coupon filestatus (UnzipStatusApi): status 1 when the archive at path was unpacked before, else 0. */
    private Object unzipStatus(Call call) {
        Node n = file(call.account(), call.param("path"));
        Map<String, Object> json = server.ok();
        synchronized (unpacked) {
            json.put("status", n != null && unpacked.containsKey(n.md5) ? 1 : 0);
        }
        return json;
    }

    /** Copies the wanted entries (paths in the archive, folders with what they hold) into toPath as task's items. */
    private static void copy(Account a, Map<String, byte[]> entries, JsonArray wanted, String toPath, long now,
                             CloudStore.Task task) {
        synchronized (a) {
            for (JsonElement w : wanted) {
                String from = "/" + w.getAsString().replaceAll("^/+|/+$", "");
                String under = from.endsWith("/") ? from : from + "/";
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    if (!e.getKey().endsWith("/") && (e.getKey().equals(from) || e.getKey().startsWith(under))) {
                        Node copy = a.putFile(toPath + e.getKey(), e.getValue(), "newcopy", now);
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("from", e.getKey());
                        item.put("to", copy == null ? null : copy.path);
                        task.items.add(item);
                        task.errno = copy == null ? CloudStore.ERR_EXISTS : task.errno;
                    }
                }
            }
        }
        if (task.items.isEmpty()) {
            task.errno = CloudStore.ERR_NOT_FOUND;
        }
    }

    /**
     * copy: the entries of subpath (a JSON array of paths in the archive, folders with what they
     * hold, "/" for all) into topath, each keeping its path in the archive, as a task that taskquery
     * reports; an archive to be unpacked first is copied when its unpacking task is done.
     */
    private Object zipCopy(Call call) {
        Account a = call.account();
        Node n = file(a, call.param("path"));
        byte[] data = data(n);
        if (data == null) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        String toPath = call.param("topath", "/");
        JsonArray wanted = FileRoutes.jsonArray(call.param("subpath"));
        long now = call.now;
        CloudStore.Task task = new CloudStore.Task();
        Map<String, Object> json = server.ok();
        Map<String, byte[]> entries = entries(n, data);
        if (entries == null) {
            json.put("taskid", unpacking(n, data, task, all -> copy(a, all, wanted, toPath, now, task)));
            return json;
        }
        copy(a, entries, wanted, toPath, now, task);
        if (task.items.isEmpty()) {
            return server.error(CloudStore.ERR_NOT_FOUND);
        }
        json.put("taskid", String.valueOf(store.addTask(task)));
        return json;
    }
}
