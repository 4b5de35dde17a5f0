/*
 * Turns a search API response body into rows for a content provider. parse() hands off to
 * parseSearchResponse, which decodes the JSON with Gson and throws on a null result or a non-zero
 * errno. It then filters the returned files by the category, directory and validity settings fixed
 * at construction, and converts each remaining file with toContentValues. mType picks both the
 * target URI and the column layout, so one value drives the insert and the conversion. The method
 * returns the count that bulkInsert reports, or 0 without touching the resolver when no file
 * passes the filters.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.utils.PathUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 *
 * 功能描述：解析搜索API的响应结果.
 *
 */
public class SearchParser implements IApiResultParseable {

    public static final String TAG = "SearchParser";
    public ContentResolver contentResolver;
    public String mBduss;
    /**
     * Category filter: 0 keeps only directories, a positive value keeps only files whose category
     * equals it, and a negative value applies no category filter.
     */
    public int mCategory;
    /**
     * When true, directories are dropped after the category checks have run.
     */
    public boolean mFilterDir;
    /**
     * 0 selects the safe-box search URI and its column layout; any other value selects the
     * cloud-file search URI with the extra flag columns.
     */
    public int mType;

    public SearchParser(ContentResolver contentResolver, String bduss, int category, boolean filterDir, int type) {
        this.contentResolver = contentResolver;
        mBduss = bduss;
        mCategory = category;
        mFilterDir = filterDir;
        mType = type;
    }

    /**
     * Returns the Integer row count from parseSearchResponse as a plain Object to fit the parser
     * interface.
     */
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSearchResponse(response);
    }

    /**
     * 解析搜索结果.
     */
    public Integer parseSearchResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        GetDirectoryFileListResponse fileListResponse;
        try {
            Gson gson = new Gson();
            String responseString = response.getContent();
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before it. I/O failures become IOException and every other decode or argument
            // failure becomes JSONException, which keeps to the declared throws clause.
            fileListResponse = gson.fromJson(responseString, GetDirectoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, which is reported as a parse failure rather than as
        // an empty result.
        if (null == fileListResponse) {
            throw new JSONException("SearchParser JsonParser is null.");
        }
        // A non-zero server errno is turned into a RemoteException, and nothing is written.
        if (0 != fileListResponse.errno) {
            throw ServiceErrorHandler.buildRemoteException(fileListResponse.errno, null, fileListResponse);
        }
        List<ContentValues> listContentValues = new LinkedList<ContentValues>();
        for (CloudFile cloudFile : fileListResponse.list) {
            //过滤掉fid无效或path为空的条目
            if (cloudFile.id <= 0 || TextUtils.isEmpty(cloudFile.path)) {
                KernelLog.i(TAG, "parse fid or path is invalid");
                continue;
            }
            //根据传入的类型过滤数据
            if (mCategory == 0 && !CloudFileContract.isDirectory(cloudFile.isDir)) {
                // With category 0, any entry that is not a directory is skipped, so only folders
                // remain.
                continue;
            }
            //根据传入的类型过滤数据
            if (mCategory > 0 && cloudFile.category != mCategory) {
                // Example: with category 3, an entry of category 1 is skipped and an entry of
                // category 3 goes on to the directory check.
                continue;
            }

            // 过滤掉文件夹
            if (mFilterDir && CloudFileContract.isDirectory(cloudFile.isDir)) {
                continue;
            }
            listContentValues.add(toContentValues(cloudFile));
        }
        // Returning early avoids a bulkInsert with an empty array.
        if (listContentValues.isEmpty()) {
            return Integer.valueOf(0);
        }
        Uri saveUri = null;
        if (mType == 0) {
            saveUri = SafeBoxContract.SearchUris.buildSearchUri(mBduss);
        } else {
            saveUri = CloudFileContract.Search.getSearchUri(mBduss);

        }
        // The count comes from the provider, so it can differ from the number of filtered rows;
        // the log compares it with the raw list length.
        int result = contentResolver.bulkInsert(saveUri, listContentValues.toArray(new ContentValues[0]));
        KernelLog.i("Search-Module",
                "parse list.size " + fileListResponse.list.length + " result size " + result);
        return Integer.valueOf(result);
    }

    /**
     * Builds one row. Both branches share the base columns, but the safe-box layout stores isdir
     * as a boolean. The other layout stores it as 1 or 0 and adds the shared, collection and
     * priority columns derived from property.
     */
    private ContentValues toContentValues(final CloudFile cloudFile) {
        ContentValues values = new ContentValues();
        if (mType == 0) {
            values.put("server_path", cloudFile.path);
            values.put("parent_path", PathUtils.getParentPath(cloudFile.path));
            values.put("file_name", cloudFile.filename);
            values.put("isdir", CloudFileContract.isDirectory(cloudFile.isDir));
            values.put("file_category", cloudFile.category);
            values.put("file_property", cloudFile.property);
            values.put("server_ctime", cloudFile.serverCTime);
            values.put("server_mtime", cloudFile.serverMTime);
            values.put("client_ctime", cloudFile.localCTime);
            values.put("client_mtime", cloudFile.localMTime);
            // The fid is stored as its decimal string.
            values.put("fid", String.valueOf(cloudFile.id));

            if (!TextUtils.isEmpty(cloudFile.md5)) {
                values.put("file_md5", cloudFile.md5);
            }
            // A negative size leaves file_size unset in the row.
            if (cloudFile.size >= 0) {
                values.put("file_size", cloudFile.size);
            }
        } else {
            values.put("server_path", cloudFile.path);
            values.put("parent_path", PathUtils.getParentPath(cloudFile.path));
            values.put("file_name", cloudFile.filename);
            values.put("isdir", CloudFileContract.isDirectory(cloudFile.isDir) ? 1 : 0);
            values.put("file_category", cloudFile.category);
            values.put("file_property", cloudFile.property);
            values.put("server_ctime", cloudFile.serverCTime);
            values.put("server_mtime", cloudFile.serverMTime);
            values.put("client_ctime", cloudFile.localCTime);
            values.put("client_mtime", cloudFile.localMTime);
            values.put("fid", String.valueOf(cloudFile.id));


            if (!TextUtils.isEmpty(cloudFile.md5)) {
                values.put("file_md5", cloudFile.md5);
            }
            if (cloudFile.size >= 0) {
                values.put("file_size", cloudFile.size);
            }
            // -1 marks an unknown property. It is checked explicitly because -1 has every bit set
            // and would otherwise yield 1 for both flags.
            if (-1 == cloudFile.property) {
                //属性为无效值时写入0
                values.put("is_my_shared_root_directory", 0);
            } else {
                values.put("is_my_shared_root_directory", getSharedRootDirectoryFlag(cloudFile.property));
            }
            if (-1 == cloudFile.property) {
                values.put("file_is_collection", 0);
            } else {
                values.put("file_is_collection", getCollectionFlag(cloudFile.property));
            }
            // show_priority receives the raw property value and is omitted for negative values.
            if (cloudFile.property >= 0) {
                values.put("show_priority", cloudFile.property);
            }

        }
        return values;
    }

    /*
     * 获取是否共享的标志位
     */
    private int getSharedRootDirectoryFlag(int fileProperty) {
        // Bit 0 of property is the shared-root flag; property 9 (binary 1001) gives 1, property 8
        // gives 0.
        if ((fileProperty & 1) == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * 获取是否收藏的标志位
     */
    private int getCollectionFlag(int fileProperty) {
        // Bit 3 (value 8) is the collection flag; property 9 gives 1, property 1 gives 0.
        if ((fileProperty & 8) == 8) {
            return 1;
        } else {
            return 0;
        }
    }
}
