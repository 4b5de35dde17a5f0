package com.baidu.netdisk.cloudimage.io;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailStatusParser;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeleteParser;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeletelResult;
import com.baidu.netdisk.cloudimage.io.parser.CloudImageDiffParser;
import com.baidu.netdisk.cloudimage.io.parser.GetAlbumConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.ImagePersonListParser;
import com.baidu.netdisk.cloudimage.io.parser.ImagePersonListUnwrapParser;
import com.baidu.netdisk.cloudimage.io.parser.ImageTagConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.ModifyTagsConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.UInfoParser;
import com.baidu.netdisk.cloudimage.io.parser.HasImportedAlbumToYiKeParser;
import com.baidu.netdisk.cloudimage.io.parser.ImageSearchParser;
import com.baidu.netdisk.cloudimage.io.parser.ModifyTagParser;
import com.baidu.netdisk.cloudimage.io.parser.RemoveTagParser;
import com.baidu.netdisk.cloudimage.io.parser.SetClassificationSupportParser;
import com.baidu.netdisk.cloudimage.io.parser.SimpleParser;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each method joins a server base URL and an endpoint name, then sends the request through a new
 * NetworkClient with a parser for that endpoint. The parsed result is returned directly, so every
 * call blocks until the response is handled and must run off the main thread. Any network, TLS or
 * parse failure reaches the caller as one of the declared exceptions.
 */
public class CloudImageApi extends BaseApi {
    public static final String TAG = "CloudImageApi";

    /**
     * 创建实例
     *
     * @param bduss
     *            用户标识
     * @param stoken
     *            用户校验
     */
    public CloudImageApi(String bduss, String stoken) {
        // The cookie is built once, from the same bduss passed to super. An instance therefore
        // stays bound to one user, and a different bduss needs a new CloudImageApi.
        super(bduss, stoken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 把相册中的文件变化信息传给服务端并同时收取新的cursor
     *
     * @param context
     *            Context实例
     * @param cursor
     *            云相册变化位置标记
     * @return cursor 云相册变化位置标记
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public Pair<String, Boolean> getDiffCursor(Context context, String cursor) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getApiImageUrl() + "diff";
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty treats null and "" alike. Both go out as the literal text "null", so
        // the cursor parameter is always present in the request.
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // One parser class serves all three diff calls, and its first argument ("old", "image" or
        // "video") is what tells them apart. Each call must keep its own value. This call also
        // uses the api image host, not the aipic host used by getImageDiff and getVideoDiff.
        return new NetworkClient<Pair<String, Boolean>>().send(buildGetRequest(url, params), new CloudImageDiffParser("old", context, mBduss));
    }

    /**
     * 把云相册中的文件变化信息传给服务端并同时收取新的cursor
     *
     * @param context
     *            Context实例
     * @param cursor
     *            云相册变化位置标记
     * @return Pair中的第一个参数代表cursor，boolean参数代表hasmore
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public Pair<String, Boolean> getImageDiff(Context context, String cursor) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/diff";
        HttpParams params = new HttpParams();
        // Same cursor rule as getDiffCursor: a null or empty cursor is sent as the literal "null".
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        return new NetworkClient<Pair<String, Boolean>>().send(buildGetRequest(url, params), new CloudImageDiffParser("image", context, mBduss));

    }

    /**
     * 获取用户相关信息
     *
     * @return uinfo 用户信息
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public UInfo getUInfo() throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // This goes to the api image host, like getDiffCursor, and sends no parameters.
        String url = ServerUrl.getApiImageUrl() + "getuinfo";
        return new NetworkClient<UInfo>().send(buildGetRequest(url), new UInfoParser());
    }

    /**
     * 获取标签配置
     *
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ArrayList<ImageTag> getTagConfigList(Context context) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // context and mBduss are handed to the parser, so the parsed list is tied to the user of
        // this instance.
        String url = ServerUrl.getAipicUrl() + "tags/getconfig";
        return new NetworkClient<ArrayList<ImageTag>>()
                .send(buildGetRequest(url), new ImageTagConfigParser(context, mBduss));
    }

    /**
     * 获取相册标签
     *
     * @param start
     *            列表开始
     * @param limit
     *            列表长度
     * @return 返回服务器端分页后标签列表
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ImagePersonResponse getImageTags(int start, int limit) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/gettags";
        HttpParams params = new HttpParams();
        params.add("key", "tag");
        // key and type are fixed for this call; only start and limit change from page to page.
        // Both are sent as decimal text with no range check, so a negative start or limit goes out
        // unchanged.
        params.add("type", "3");
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        return new NetworkClient<ImagePersonResponse>().send(buildGetRequest(url, params),
                new ImagePersonListParser());
    }

    /**
     * 获取人物的人脸列表
     *
     * @param personId
     *            人物id
     * @return 返回人物的人脸列表
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ImagePersonResponse getPersonFace(String personId) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ServerUrl.getAipicUrl() + "face/get_person_face";
        HttpParams params = new HttpParams();
        params.add("person_id", personId);
        return new NetworkClient<ImagePersonResponse>().send(buildGetRequest(url, params),
                new ImagePersonListUnwrapParser());
    }

    /**
     * 通过关键字获取图片列表
     *
     * @param keyword
     *            搜索的关键字
     * @param searchType
     *            搜索类型
     * @param start
     *            列表开始
     * @param limit
     *            列表长度
     * @return 返回搜索图片列表
     * @throws UnrecoverableKeyException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ArrayList<ContentProviderOperation> searchImages(String keyword, int searchType, int start, int limit)
            throws UnrecoverableKeyException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/search";
        HttpParams params = new HttpParams();
        params.add("keyword", keyword);
        params.add("search_type", String.valueOf(searchType));
        // start and limit follow the same rule as getImageTags: decimal text, no range check.
        // searchType is sent as its number.
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        return new NetworkClient<ArrayList<ContentProviderOperation>>().send(buildGetRequest(url, params),
                new ImageSearchParser(mBduss));
    }

    /**
     * 修改人物信息
     *
     * @param person
     *            人像数据实例
     * @return 返回操作结果
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public SimpleResponse updatePerson(ImagePerson person) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ServerUrl.getAipicUrl() + "face/person_update";
        HttpParams params = new HttpParams();
        // person must not be null, since its fields are read directly.
        params.add("person_id", person.personId);
        // Null fields are left out of the request rather than sent as empty. A caller therefore
        // sends only the fields it fills in. An empty string is not null and is still sent.
        if (person.name != null) {
            params.add("name", person.name);
        }
        if (person.phoneNum != null) {
            params.add("phone", person.phoneNum);
        }
        // A relation of "myself" is never sent, the same as a null relation. So updatePerson
        // cannot send that value through this parameter.
        if (person.relation != null && !"myself".equals(person.relation)) {
            params.add("relation", person.relation);
        }
        // person_uk has three cases. A positive uk is sent as its number, so 12345 becomes
        // "12345". Exactly -1 sends the parameter with an empty value. Zero and any other negative
        // leave the parameter out of the request entirely. Keep the -1 branch separate from the
        // omit case when editing this.
        if (person.uk > 0) {
            params.add("person_uk", String.valueOf(person.uk));
        } else if (person.uk == -1) {
            params.add("person_uk", "");
        }
        // multi is always sent as "1", whichever optional fields are present.
        params.add("multi", "1");
        return new NetworkClient<SimpleResponse>().send(buildPostRequest(url, params), new SimpleParser());
    }

    /**
     * 根据personId修改联系人或标签或组封面
     *
     * @param person
     *            人像数据实例
     * @return 返回操作结果
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public SimpleResponse updatePersonCover(ImagePerson person) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "face/cover_update";
        HttpParams params = new HttpParams();
        params.add("person_id", person.personId);
        // coverFsid is sent as decimal text, and personId selects the record whose cover changes.
        params.add("fs_id", String.valueOf(person.coverFsid));
        return new NetworkClient<SimpleResponse>().send(buildPostRequest(url, params), new SimpleParser());
    }

    /**
     * 合并两个联系人
     *
     * @param personId
     *            需要合并的人物id1
     * @param mergedPersonId
     *            需要合并的人物id2
     * @return 返回操作结果
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public SimpleResponse mergeCluster(String personId, String mergedPersonId) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "face/merge_cluster";
        HttpParams params = new HttpParams();
        params.add("person_id", personId);
        // The two ids go out under different names, so swapping the arguments swaps their roles in
        // the merge.
        params.add("merged_person_id", mergedPersonId);
        return new NetworkClient<SimpleResponse>().send(buildPostRequest(url, params), new SimpleParser());
    }

    /**
     * 获取相册配置信息
     *
     * @return 返回配置信息
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public AlbumConfigResponse getAlbumConfig() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/config";
        return new NetworkClient<AlbumConfigResponse>().send(buildGetRequest(url), new GetAlbumConfigParser());
    }

    /**
     * 删除标签接口
     *
     * @param fsId
     *            待删除文件fsid列表
     * @param tagId
     *            相册标签id
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public RemoveTagResponse removeTags(ArrayList<Long> fsId, String tagId) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/removetag";
        HttpParams params = new HttpParams();
        // The fsid list travels as the text of a JSON array, so [101, 102] becomes "[101,102]". An
        // empty list still makes the request, with "[]" as the value.
        params.add("fs_id", new JSONArray(fsId).toString());
        params.add("tag_id", tagId);
        return new NetworkClient<RemoveTagResponse>().send(buildPostRequest(url, params), new RemoveTagParser());
    }

    /**
     * 打开uid的推送开关
     *
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public void enableUidPush() throws KeyManagementException, UnrecoverableKeyException,
        UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
        RemoteException {
        String url = ServerUrl.getAipicUrl() + "task/uidpush";
        HttpParams params = new HttpParams();
        params.add("type", "1");
        // enableUidPush and disableUidPush hit the same endpoint and differ only in type, "1" here
        // and "0" there. The parsed response is dropped, so a caller learns of failure only
        // through a thrown exception.
        new NetworkClient<SimpleResponse>().send(buildGetRequest(url, params), new SimpleParser());
    }

    /**
     * 关闭uid的推送开关
     *
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public void disableUidPush() throws KeyManagementException, UnrecoverableKeyException,
        UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
        RemoteException {
        String url = ServerUrl.getAipicUrl() + "task/uidpush";
        HttpParams params = new HttpParams();
        params.add("type", "0");
        // Same endpoint and handling as enableUidPush, with type "0" instead of "1".
        new NetworkClient<SimpleResponse>().send(buildGetRequest(url, params), new SimpleParser());
    }

    /**
     * 对图片本身增加标签， 作品标签的增加减少都是传递全量的标签列表过去
     *
     * @param fid
     *            图片fid
     * @param tagArray
     *            图片的完整标签数组
     * @return 操作成功与否
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean operateTags(long fid, ArrayList<String> tagArray) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/optag";
        HttpParams params = new HttpParams();
        params.add("fid", String.valueOf(fid));
        // The tag list is sent as JSON array text, so ["sea", "sky"] becomes "[\"sea\",\"sky\"]".
        // Because this list is the full set, an empty list sends "[]" rather than skipping the
        // call.
        params.add("dst_tag", new JSONArray(tagArray).toString());
        return new NetworkClient<Boolean>().send(buildPostRequest(url, params), new ModifyTagParser());
    }


    /**
     * 获取标签编辑配置
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ModifyTagConfig getLabelTagConfig(Context context) throws KeyManagementException,
        UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
        IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/labeltag";
        // As with getTagConfigList, the parser receives context and mBduss for this user.
        return new NetworkClient<ModifyTagConfig>()
                .send(buildGetRequest(url), new ModifyTagsConfigParser(context, mBduss));
    }

    /**
     * 把相册中的文件变化信息传给服务端并同时收取新的cursor
     *
     * @param context
     *            Context实例
     * @param cursor
     *            云相册变化位置标记
     * @return Pair中的第一个参数代表cursor，boolean参数代表hasmore
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public Pair<String, Boolean> getVideoDiff(Context context, String cursor) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "video/diff";
        HttpParams params = new HttpParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // This differs from getImageDiff only in the path and in the parser's "video" argument.
        // Cursor handling is identical.
        return new NetworkClient<Pair<String, Boolean>>().send(buildGetRequest(url, params), new CloudImageDiffParser("video", context, mBduss));
    }

    /**
     * 设置标签分类/属性特征功能开关
     *
     * @param uid
     *          用户id
     * @param type
     *          功能类型
     * @return true or false
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean setAdvancedFunc(String uid, int type) throws KeyManagementException,
        UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
        IOException, JSONException, RemoteException {
        String url = ServerUrl.getAipicUrl() + "image/setadvancedfunc";
        HttpParams params = new HttpParams();
        params.add("uid", uid);
        params.add("type", String.valueOf(type));
        // This call changes a setting but is sent as a GET with query parameters, like the read
        // calls in this class. type goes out as its decimal value.
        return new NetworkClient<Boolean>().send(buildGetRequest(url, params), new SetClassificationSupportParser());
    }

    /**
     * 查询云相册产生缩略图是否完成，完成则可以网络获取到对应缩略图
     */
    public CheckThumbnailResult checkThumbnailStatus() throws JSONException, RemoteException,
        UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // Both thumbnail calls use the PCS base URL, not the aipic host that most of this class
        // uses.
        String url = ServerUrl.getPcsBaseUrl() + "checkthumbnailstatus";
        return new NetworkClient<CheckThumbnailResult>()
            .send(buildGetRequest(url), new CheckThumbnailStatusParser());
    }

    /**
     * 通知服务器清除缩略图
     */
    public ClearCacheDeletelResult clearThumbnail() throws JSONException, RemoteException,
        UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        String url = ServerUrl.getPcsBaseUrl() + "clearthumbnail";
        return new NetworkClient<ClearCacheDeletelResult>()
        .send(buildGetRequest(url), new ClearCacheDeleteParser());
    }

    /**
     * 判断是否之前导入过相册到易刻
     *
     * @return true or false
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean isSupportedByAction() throws JSONException, RemoteException,
        UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // This path starts with "/", while the other endpoints append a bare name to their base
        // URL. Check that form if the pan host URL changes.
        String url = ServerUrl.getPanHostUrl() + "/youai/support/v1/getbyaction";
        HttpParams params = new HttpParams();
        // action_id is fixed at "1" for this query.
        params.add("action_id", "1");
        return new NetworkClient<Boolean>()
                .send(buildGetRequest(url, params), new HasImportedAlbumToYiKeParser());
    }
}
