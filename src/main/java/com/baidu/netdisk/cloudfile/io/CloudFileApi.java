package com.baidu.netdisk.cloudfile.io;

import android.content.ContentResolver;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse;
import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse;
import com.baidu.netdisk.cloudfile.io.model.TaskQuota;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.cloudfile.io.parser.BatchMarkPropertyParser;
import com.baidu.netdisk.cloudfile.io.parser.CheckSpaceRecycledParser;
import com.baidu.netdisk.cloudfile.io.parser.CollectionParser;
import com.baidu.netdisk.cloudfile.io.parser.CreateDirectoryParser;
import com.baidu.netdisk.cloudfile.io.parser.DeleteParser;
import com.baidu.netdisk.cloudfile.io.parser.DiffResponseParser;
import com.baidu.netdisk.cloudfile.io.parser.FileManagerTaskParser;
import com.baidu.netdisk.cloudfile.io.parser.FileManagerTaskParser2;
import com.baidu.netdisk.cloudfile.io.parser.FileMoveParser;
import com.baidu.netdisk.cloudfile.io.parser.FileRenameParser;
import com.baidu.netdisk.cloudfile.io.parser.GetAlbumConfigureParser;
import com.baidu.netdisk.cloudfile.io.parser.GetCategoryFileListParser;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryAttributeParser;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectorySizeParser;
import com.baidu.netdisk.cloudfile.io.parser.QuotaOverrunParser;
import com.baidu.netdisk.cloudfile.io.parser.QuotaParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchDiffParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchTermParser;
import com.baidu.netdisk.cloudfile.io.parser.SetDirectoryAttributeParser;
import com.baidu.netdisk.cloudfile.io.parser.VideoResolutionParser;
import com.baidu.netdisk.cloudfile.io.parser.XPanFileMoveParser;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.util.CookieUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网盘文件的服务端接口：列表、元信息、新建文件夹、重命名、移动、复制、删除、异步任务查询、搜索、分类、
 * diff、配额、收藏和目录属性
 */
public class CloudFileApi extends BaseApi {

    public static final String TAG = "CloudFileApi";

    public CloudFileApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    @SuppressWarnings("unchecked")
    private <T> T execute(HttpRequest[] requests, IApiResultParseable parser)
            throws RemoteException, IOException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        return (T) new NetworkClient<Object>().execute(requests, parser);
    }

    private static String url(String path) {
        return ServerUrl.getPcsBaseUrl() + path;
    }

    /**
     * 获取目录下的文件列表，结果由 parser 写入数据库，返回本页的条数
     */
    public int getFileList(String path, int start, int limit, String order, boolean isAsc, boolean isFold,
                           IApiResultParseable<Integer> parser)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("dir", path);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("order", order);
        params.add("desc", isAsc ? "0" : "1");
        params.add("fold", isFold ? "1" : "0");
        DebugLog.d(TAG, "getFileList " + path + " " + start + "/" + limit);
        Integer count = execute(buildGetRequest(url("list"), params), parser);
        return count == null ? 0 : count;
    }

    /**
     * 新建文件夹
     */
    public CreateFileResponse createDirectory(String path, long lastModify, List<String> blockList, boolean isNorename)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("path", path);
        params.add("isdir", "1");
        params.add("size", "0");
        params.add("block_list", new JSONArray(blockList == null ? new ArrayList<String>() : blockList).toString());
        if (lastModify > 0) {
            params.add("local_mtime", String.valueOf(lastModify));
        }
        // 不自动改名时重名即失败，否则服务端另起一个名字
        params.add("rtype", isNorename ? "0" : "1");
        return execute(buildPostRequest(url("create"), params), new CreateDirectoryParser(mBduss));
    }

    /**
     * 重命名，返回异步任务号（同步完成时为 0）
     */
    public long rename(String path, String name, int flag, String originalName)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        JSONArray list = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("path", path);
        item.put("newname", name);
        if (!TextUtils.isEmpty(originalName)) {
            item.put("oldname", originalName);
        }
        list.put(item);
        HttpParams params = new HttpParams();
        params.add("opera", "rename");
        params.add("async", String.valueOf(flag));
        params.add("filelist", list.toString());
        Long taskId = execute(buildPostRequest(fileManagerUrl("rename"), params), new FileRenameParser());
        return taskId == null ? 0L : taskId;
    }

    private static String fileManagerUrl(String opera) {
        return url("filemanager") + "?opera=" + opera;
    }

    private static JSONArray moveCopyList(List<MoveCopyFile> files, String dest) throws JSONException {
        JSONArray list = new JSONArray();
        for (MoveCopyFile file : files) {
            JSONObject item = new JSONObject();
            item.put("path", file.path);
            item.put("dest", dest);
            item.put("newname", file.name);
            if (!TextUtils.isEmpty(file.ondup)) {
                item.put("ondup", file.ondup);
            }
            list.put(item);
        }
        return list;
    }

    private static String ondup(int overWrite) {
        switch (overWrite) {
            case 1:
                return "overwrite";
            case 2:
                return "newcopy";
            default:
                return "fail";
        }
    }

    private FileManagerResult moveOrCopy(String opera, List<MoveCopyFile> files, String dest, int overWrite,
                                         String deviceId, IApiResultParseable parser)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("opera", opera);
        params.add("async", "2");
        params.add("ondup", ondup(overWrite));
        params.add("filelist", moveCopyList(files, dest).toString());
        if (!TextUtils.isEmpty(deviceId)) {
            params.add("device_id", deviceId);
        }
        return execute(buildPostRequest(fileManagerUrl(opera), params), parser);
    }

    /**
     * 移动（mode 0）或复制（其他）文件到 newPath
     */
    public FileManagerResult moveOrCopyFiles(List<MoveCopyFile> files, String newPath, int mode)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return moveOrCopy(mode == 0 ? "move" : "copy", files, newPath, 0, null, new FileMoveParser());
    }

    /**
     * 移动（MoveJob）；destPath 不为空时作为目标目录，否则用 targetDir。flags 是调用方给的任务方式（2），
     * 不是操作类型；重名时的处理由每个文件的 ondup 带上
     */
    public FileManagerResult moveCopyFiles(List<MoveCopyFile> files, String targetDir, int flags, String destPath)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String dest = TextUtils.isEmpty(destPath) ? targetDir : destPath;
        return moveOrCopy("move", files, dest, 0, null, new FileMoveParser());
    }

    /**
     * 设备（xpan）目录下的移动或复制，opera 为 "move" 或 "copy"
     */
    public FileManagerResult operateCustomizeFiles(String deviceId, String opera, List<MoveCopyFile> files,
                                                   String targetDir, int overWrite)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return moveOrCopy(opera, files, targetDir, overWrite, deviceId, new XPanFileMoveParser());
    }

    public FileManagerResult manageFiles(String deviceId, String opera, List<MoveCopyFile> files, String dest,
                                         int overWrite)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return operateCustomizeFiles(deviceId, opera, files, dest, overWrite);
    }

    /**
     * 删除文件（进回收站）
     */
    public FileManagerResult deleteFiles(List<String> paths, int deleteModel, String remoteDir, String token,
                                         String extraParam)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("opera", "delete");
        params.add("async", String.valueOf(deleteModel));
        params.add("filelist", new JSONArray(paths).toString());
        if (!TextUtils.isEmpty(remoteDir)) {
            params.add("dir", remoteDir);
        }
        if (!TextUtils.isEmpty(token)) {
            params.add("token", token);
        }
        if (!TextUtils.isEmpty(extraParam)) {
            params.add("extra", extraParam);
        }
        return execute(buildPostRequest(fileManagerUrl("delete"), params), new DeleteParser());
    }

    public FileManagerResult deleteXPanFiles(String deviceId, List<String> paths, int type, String subPath)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("opera", "delete");
        params.add("async", "2");
        params.add("filelist", new JSONArray(paths).toString());
        params.add("device_id", deviceId);
        params.add("type", String.valueOf(type));
        if (!TextUtils.isEmpty(subPath)) {
            params.add("sub_path", subPath);
        }
        return execute(buildPostRequest(fileManagerUrl("delete"), params), new DeleteParser());
    }

    /**
     * 查询文件管理异步任务的进度
     */
    public FileManagerTaskResponse executeFileManagerTask(long taskId, List<MoveCopyFile> sourceFiles, String destDir,
                                                          ArrayList<String> fileIdList, String fileListJsonStr,
                                                          String type)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("taskid", String.valueOf(taskId));
        if (!TextUtils.isEmpty(type)) {
            params.add("opera", type);
        }
        return execute(buildPostRequest(url("taskquery"), params), new FileManagerTaskParser());
    }

    /**
     * 提交计算目录大小的任务，返回任务号
     */
    public String submitSizeTask(ArrayList<String> paths)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("filelist", new JSONArray(paths).toString());
        return execute(buildPostRequest(url("dirsize"), params), new GetDirectorySizeParser());
    }

    public GetDirectorySizeTaskResponse queryTaskResponse(String taskId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("taskid", taskId);
        return execute(buildPostRequest(url("taskquery"), params), new FileManagerTaskParser2());
    }

    /**
     * 按分类取文件，结果由 parser 写入数据库，返回本页条数
     */
    public int getCategoryFileList(ContentResolver resolver, int category, int page, int pageSize, String orderBy,
                                   boolean desc, boolean needProperty, int timeStamp)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("category", String.valueOf(category));
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(pageSize));
        params.add("start", String.valueOf(page * pageSize));
        params.add("limit", String.valueOf(pageSize));
        params.add("order", orderBy);
        params.add("desc", desc ? "1" : "0");
        params.add("needproperty", needProperty ? "1" : "0");
        if (timeStamp > 0) {
            params.add("timestamp", String.valueOf(timeStamp));
        }
        Integer count = execute(buildGetRequest(url("categorylist"), params),
                new GetCategoryFileListParser(resolver, mBduss));
        return count == null ? 0 : count;
    }

    /**
     * 文件库 diff：变更由 parser 写入数据库，返回（新 cursor，是否还有更多）
     */
    public Pair<String, Boolean> syncDiff(ContentResolver resolver, String cursor)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        return execute(buildGetRequest(url("diff"), params), new DiffResponseParser(resolver, mBduss));
    }

    /**
     * 搜索结果的 diff：结果由 parser 写入数据库，返回（新 cursor，是否还有更多）
     */
    public Pair<String, Boolean> searchDiff(ContentResolver resolver, String cursor)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        return execute(buildGetRequest(url("search/diff"), params), new SearchDiffParser(resolver, mBduss));
    }

    /**
     * 按名字搜索，结果由 parser 写入数据库，返回结果条数
     */
    public int search(String name, int categories, boolean hitMode, String searchDir, boolean isSameNameSearch,
                      int type, ContentResolver resolver)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("key", name);
        params.add("dir", TextUtils.isEmpty(searchDir) ? "/" : searchDir);
        params.add("recursion", "1");
        if (categories > 0) {
            params.add("category", String.valueOf(categories));
        }
        if (isSameNameSearch) {
            params.add("same_name", "1");
        }
        Integer count = execute(buildGetRequest(url("search"), params),
                new SearchParser(resolver, mBduss, categories, hitMode, type));
        return count == null ? 0 : count;
    }

    /**
     * 搜索联想词
     */
    public SearchTermResponse search(String name, boolean isLocalSearch)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("key", name);
        params.add("local", isLocalSearch ? "1" : "0");
        return execute(buildGetRequest(url("search/term"), params), new SearchTermParser());
    }

    public Quota getQuota(boolean isNeedQuota, String appId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("checkexpire", "1");
        params.add("checkfree", isNeedQuota ? "1" : "0");
        if (!TextUtils.isEmpty(appId)) {
            params.add("app_id", appId);
        }
        return execute(buildGetRequest(url("quota"), params), new QuotaParser());
    }

    public Quota getQuotaByFlags(int safeFlag, int calFlag)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("safe", String.valueOf(safeFlag));
        params.add("cal", String.valueOf(calFlag));
        return execute(buildGetRequest(url("quota"), params), new QuotaParser());
    }

    public TaskQuota getTaskQuota(boolean iscrc32)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("crc32", iscrc32 ? "1" : "0");
        return execute(buildGetRequest(url("taskquota"), params), new ReplyParser<>(TaskQuota.class));
    }

    public QuotaOverrunResponse getQuotaOverrunInfo()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return execute(buildGetRequest(url("quota/overrun"), new HttpParams()), new QuotaOverrunParser());
    }

    /**
     * 空间是否已被回收
     */
    public boolean querySpaceRecycled()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        Boolean recycled = execute(buildGetRequest(url("quota/recycled"), new HttpParams()),
                new CheckSpaceRecycledParser());
        return recycled != null && recycled;
    }

    public CollectionResponse addCollection(long fsId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("fsids", new JSONArray().put(fsId).toString());
        return execute(buildPostRequest(url("collection/add"), params), new CollectionParser());
    }

    public CollectionResponse cancelCollection(String collectionIds)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("fsids", collectionIds);
        return execute(buildPostRequest(url("collection/cancel"), params), new CollectionParser());
    }

    public AlbumConfigureInformation getAlbumConfigure()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return execute(buildGetRequest(url("album/config"), new HttpParams()), new GetAlbumConfigureParser());
    }

    public DirectoryAttribute getDirectoryAttribute(long fsId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("fsid", String.valueOf(fsId));
        return execute(buildGetRequest(url("dirattr/get"), params), new GetDirectoryAttributeParser());
    }

    /**
     * 设置目录属性（宝宝、旅行等），失败时抛出异常
     */
    public boolean setDirectoryAttribute(DirectoryAttribute attribute)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("fsid", String.valueOf(attribute.fileId));
        params.add("type", String.valueOf(attribute.type));
        // the album's info (a travel cover, a baby's name, …) as the model's JSON names give it
        params.add("info", new Gson().toJson(attribute));
        execute(buildPostRequest(url("dirattr/set"), params), new SetDirectoryAttributeParser());
        return true;
    }

    /**
     * 批量标记目录的属性
     */
    public boolean setDirectoryProperty(Collection<String> fidList, int property)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("fsids", new JSONArray(fidList).toString());
        params.add("property", String.valueOf(property));
        Boolean done = execute(buildPostRequest(url("dirattr/mark"), params), new BatchMarkPropertyParser());
        return done != null && done;
    }

    /**
     * 视频文件的时长等元信息
     */
    public ArrayList<VideoDurationMetas> getVideoDurationMetas(List<String> paths)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("target", new JSONArray(paths).toString());
        params.add("dlink", "1");
        return execute(buildGetRequest(url("filemetas"), params), new VideoResolutionParser());
    }

    /**
     * 对被屏蔽的文件提出申诉
     */
    public DefaultResponse appealFile(CloudFile file, String channel)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(channel)) {
            params.add("appeal_channel", channel);
        }
        params.add("fsid", String.valueOf(file.id));
        params.add("path", file.path);
        return execute(buildPostRequest(url("appeal/file"), params), new ReplyParser<>(DefaultResponse.class));
    }

    /**
     * 把应答读成 type，errno 由调用方检查
     */
    private static class ReplyParser<T extends BaseResponse> implements IApiResultParseable<T> {

        private final Class<T> mType;

        ReplyParser(Class<T> type) {
            mType = type;
        }

        @Override
        public T parse(ApiResponse response) throws JSONException, RemoteException, IOException {
            try {
                T reply = new Gson().fromJson(response.getContent(), mType);
                if (reply == null) {
                    throw new JSONException(mType.getSimpleName() + " is null");
                }
                return reply;
            } catch (JsonParseException e) {
                throw new JSONException(e.getMessage());
            }
        }
    }
}
