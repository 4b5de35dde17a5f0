/*
 * Wraps the album endpoints on the pan host. Each method builds a URL from
 * ServerUrl.getPanHostUrl(), fills a parameter map through the createRequest block, turns it into
 * a POST with buildPostRequest and runs it on a new NetworkClient. Create, list and photo queries
 * parse the body into a response model with SimpleGsonResultParser and return it, which may be
 * null. Delete, modify, remove and upload use DefaultResultParser and return nothing. The init
 * block sets a cookie derived from bduss before any method can build a request.
 */
package com.baidu.netdisk.album.service.job.api

import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumImageResponse
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.io.model.CloudAlbumResponse
import com.baidu.netdisk.album.io.model.CreateAlbumResponse
import com.baidu.netdisk.album.extension.createRequest
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.parser.DefaultResultParser
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.Gson
import org.json.JSONArray

@Tag("AlbumApi")
class AlbumApi(
        bduss: String,
        uid: String
) : BaseApi(bduss, uid, DefaultFallbackInterceptor()) {

    init {
        // Runs once per instance, so every request built afterwards starts from the same cookie.
        setCookie(CookieUtils.getCookieByBduss(bduss))
    }

    /**
     * 创建相册
     * @param type 相册类型
     * @param name 相册名字
     * @param attr 相册属性
     * @param cover 相册封面
     */
    fun createAlbum(type : Int, name: String?, attr : String?, cover : Long?) : CreateAlbumResponse? {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/create"
        val params = createRequest {
            "app_id" - "YOUR_APP_ID"
            "type" - type

            // A null or empty name leaves the field out rather than sending an empty string; attr
            // follows the same rule.
            if (!name.isNullOrEmpty())
                "name" - name!!

            if (!attr.isNullOrEmpty())
                "attr" - attr!!

            // Null, zero and negative covers all count as no cover: null becomes 0L and fails the
            // check, so cover = -1 also sends nothing.
            if ((cover ?: 0L) > 0L)
                "cover" - cover
        }
        val postRequest = buildPostRequest(url, params)
        return NetworkClient<CreateAlbumResponse?>().execute(postRequest, SimpleGsonResultParser(CreateAlbumResponse::class.java))
    }

    /**
     * Sends all four values unchanged; start and limit act as an offset page, with no bounds
     * checked here.
     */
    fun listAlbums(sort: Int, type : Int, start : Int, limit : Int) : CloudAlbumResponse? {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/listalbum"
        val params = createRequest {
            "app_id" - "YOUR_APP_ID"
            "sort" - sort
            "type" - type
            "start" - start
            "limit" - limit
        }

        val postRequest = buildPostRequest(url, params)
        return NetworkClient<CloudAlbumResponse?>().execute(postRequest, SimpleGsonResultParser(CloudAlbumResponse::class.java))
    }


    /**
     * 删除相册
     *
     * @param albumIds  相册id列表
     */
    fun deleteAlbums(albumIds : List<Long>) {
        // Here app_id travels in the query string, while createAlbum and listAlbums put it among
        // the form parameters.
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/delete?app_id=YOUR_APP_ID"
        // The ids go as one JSON array string, e.g. listOf(3L, 7L) becomes "[3,7]".
        val params = createRequest{
            "albums" - JSONArray(albumIds).toString()
        }
        NetworkClient<Any>().execute(buildPostRequest(url, params), DefaultResultParser())
    }

    /**
     * 获取相册照片列表
     *
     * @param albumId  相册albumId
     * @param cursor   搜索指针，为空时传"null"
     * @param sortType 搜索方式
     */
    fun listPhotos(albumId : Long, cursor : String? = "null", sortType : Int) : AlbumImageResponse? {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/listphoto?app_id=YOUR_APP_ID"
        val params = createRequest {
            "album_id" - albumId

            // A null or blank cursor becomes the literal text "null", e.g. "  " sends "null". The
            // page size is fixed at 100.
            val cureString = if (!cursor.isNullOrBlank()) cursor else "null"
            "cursor" - cureString!!

            "limit" - 100
            "sort" - sortType
        }
        val postRequest = buildPostRequest(url, params)
        return NetworkClient<AlbumImageResponse>().execute(postRequest, SimpleGsonResultParser(AlbumImageResponse::class.java))
    }

    fun modifyAlbum(albumId: Long, albumName: String?, cover: Long?, attrInfo: AlbumInfo?) {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/modify?app_id=YOUR_APP_ID"
        // Name and cover are omitted under the same rules as createAlbum, but attr is always sent,
        // and Gson turns a null attrInfo into the text "null".
        val params = createRequest {
            "album_id" - albumId

            if (!albumName.isNullOrEmpty())
                "name" - albumName!!

            if ((cover ?: 0L) > 0L)
                "cover" - cover

            "attr" - Gson().toJson(attrInfo)
        }
        NetworkClient<Any>().execute(buildPostRequest(url, params), DefaultResultParser())
    }


    /**
     * 删除相册照片
     * @param albumId   相册id
     * @param fsids   相册中的照片ID列表
     */
    fun removeMedias(albumId: Long, fsids : List<Long>) {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/remove?app_id=YOUR_APP_ID"
        // The photo ids are sent as a JSON array string of plain numbers.
        val params = createRequest{
            "album_id" - albumId
            "fsids" - JSONArray(fsids).toString()
        }
        NetworkClient<Any>().execute(buildPostRequest(url, params), DefaultResultParser())
    }


    /**
     * 向相册添加照片
     * @param albumId   相册id
     * @param medias    要添加的照片列表
     */
    fun uploadMedias(albumId: Long, medias : List<AddMedia>) {
        val url = "${ServerUrl.getPanHostUrl()}/aipic/album/upload?app_id=YOUR_APP_ID"
        // Unlike removeMedias, the "fsids" value here is Gson's JSON array of whole AddMedia
        // objects, not bare ids.
        val params = createRequest{
            "album_id" - albumId
            "fsids" - Gson().toJson(medias)
        }
        NetworkClient<Any>().execute(buildPostRequest(url, params), DefaultResultParser())
    }

}
