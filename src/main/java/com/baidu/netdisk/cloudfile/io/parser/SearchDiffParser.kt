/*
 * Parses a search-diff page and writes its recognition rows into the cloud file content provider.
 * It returns the next cursor and the has-more flag as a Pair. Valid rows are sorted into delete
 * and insert lists. A list is flushed each time its own running count reaches a multiple of
 * SearchBatchConstants.batchSize, and both lists are flushed once more at the end. A single
 * operations list is shared by every flush. On reset, a clear operation is put at its front, so it
 * is applied together with the first flush. applyOperations is the only place that sends that list
 * to the resolver and empties it.
 */
package com.baidu.netdisk.cloudfile.io.parser

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.text.TextUtils
import android.util.Pair
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.model.SearchDiffResponse
import com.baidu.netdisk.cloudfile.io.model.SearchRecognition
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import java.io.IOException
import org.json.JSONException

/**
 * With a null resolver the batched operations are dropped without being applied. The bulk insert
 * path in flushUpserts still writes through the helper.
 */
class SearchDiffParser(private val resolver: ContentResolver?, private val bduss: String?) :
    IApiResultParseable<Any?> {

    @Throws(IOException::class)
    override fun parse(apiResponse: ApiResponse): Any? {
        return parseSearchDiff(apiResponse)
    }

    @Throws(IOException::class)
    fun parseSearchDiff(s: ApiResponse): Pair<String, Boolean>? {

        val searchResponse: SearchDiffResponse? = try {
            val jsonString = s.content
            Gson().fromJson(jsonString, SearchDiffResponse::class.java)
        } catch (e: com.google.gson.JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e2: com.google.gson.JsonIOException) {
            throw java.io.IOException(e2.message)
        } catch (e3: com.google.gson.JsonParseException) {
            throw JSONException(e3.message)
        } catch (e4: IllegalArgumentException) {
            throw JSONException(e4.message)
        }
        // Gson yields null for empty content, and that case is reported as a JSONException.
        searchResponse ?: throw JSONException("SearchDiffParser JsonParser is null.")
        "Search-Diff search diff response${searchResponse.d()}"

        // A non-zero errno becomes a remote exception that carries errmsg and the parsed response.
        if (searchResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(
                searchResponse.errno,
                searchResponse.errmsg,
                searchResponse
            )
        } else {
            val operations = ArrayList<ContentProviderOperation>()
            val helper = CloudFileProviderHelper(bduss)
            val recognitions = searchResponse.data

            if (searchResponse.reset) {
                "Search-Diff reset data".d()

                // Index 0 keeps the clear ahead of any row operation added later in the same
                // batch.
                operations.add(0, helper.buildClearRecognitionOperation())
                CloudImageDiffConfig.resetSearchDiffState()
            }

            val insertRecognitions: ArrayList<SearchRecognition> = arrayListOf()
            val deleteRecognitions: ArrayList<SearchRecognition> = arrayListOf()
            var insertCount = 0
            var deleteCount = 0

            recognitions.forEach {
                // Rows with a negative fsId, a negative operator or empty recognition text are
                // skipped and are not counted toward a batch.
                if (it.fsId < 0 || it.operator < 0 || TextUtils.isEmpty(it.recognitions)) {
                    return@forEach
                }
                // Any non-zero isDelete counts as a delete.
                if (it.isDelete != 0) {
                    deleteRecognitions.add(it)
                    deleteCount++
                    if (deleteCount % SearchBatchConstants.batchSize == 0) {
                        flushDeletes(operations, helper, deleteRecognitions)
                    }
                } else {
                    insertRecognitions.add(it)
                    insertCount++
                    if (insertCount % SearchBatchConstants.batchSize == 0) {
                        // The counts are cumulative, so with a size of 400, 1000 inserts flush at
                        // 400 and 800, and the last 200 flush after the loop.
                        flushUpserts(operations, helper, insertRecognitions)
                    }
                }
            }
            // The remainders are written with deletes first, then inserts.
            flushDeletes(operations, helper, deleteRecognitions)
            flushUpserts(operations, helper, insertRecognitions)

            // This empties the response's own data list after its rows are written.
            recognitions.clear()
            // Any operation still pending at this point is dropped.
            operations.clear()

            return Pair(searchResponse.cursor, searchResponse.hasMore)
        }
    }

    /**
     * 批量做插入识别结果数据操作
     */
    private fun flushUpserts(
        operations: ArrayList<ContentProviderOperation>,
        helper: CloudFileProviderHelper,
        recognitions: ArrayList<SearchRecognition>
    ) {
        if (recognitions.isEmpty()) {
            return
        }
        // A single row goes through the pending operations batch, so it is applied together with
        // any queued clear. Larger sets apply the pending operations first, then use the helper's
        // bulk insert, which does not touch operations.
        if (recognitions.size == 1) {
            val recognition = recognitions[0]
            operations.add(
                helper.buildRecognitionInsert(
                    recognition.fsId.toString(),
                    recognition.operator,
                    recognition.recognitions
                )
            )
            applyOperations(operations)
        } else {
            applyOperations(operations)
            // The bulk insert uses the application context. Exceptions from it are not caught here
            // and reach the caller of parseSearchDiff.
            helper.insertRecognitions(BaseApplication.getInstance(), recognitions)
        }
        // 清空
        recognitions.clear()
    }

    /**
     * 批量做删除识别结果数据操作
     */
    private fun flushDeletes(
        operations: ArrayList<ContentProviderOperation>,
        helper: CloudFileProviderHelper,
        recognitions: ArrayList<SearchRecognition>
    ) {
        if (recognitions.isEmpty()) {
            return
        }
        try {
            // The whole pending delete list becomes one operation, applied with anything already
            // queued.
            operations.add(helper.buildRecognitionDelete(recognitions))
            applyOperations(operations)
        } catch (e: android.os.RemoteException) {
            e.e()
        } catch (e: android.content.OperationApplicationException) {
            e.e()
        }
        // 清空
        recognitions.clear()
    }

    @Throws(JSONException::class)
    private fun applyOperations(operations: ArrayList<ContentProviderOperation>) {
        // An empty list returns early, so flushes with nothing queued cost no provider call.
        if (operations.isEmpty()) {
            return
        }
        try {
            resolver?.applyBatch(CloudFileContract.AUTHORITY, operations)
            // The list is emptied only after a successful applyBatch. A failure leaves the
            // operations in place and throws.
            operations.clear()
        } catch (e: android.os.RemoteException) {
            e.e()
            // Provider failures are rethrown as JSONException, the only checked type this method
            // declares.
            throw JSONException(e.message)
        } catch (e2: android.content.OperationApplicationException) {
            e2.e()
            throw JSONException(e2.message)
        }
    }

}
