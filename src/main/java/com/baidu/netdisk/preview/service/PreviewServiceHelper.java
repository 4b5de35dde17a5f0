/*
 * Wraps the archive and SInfo calls of PreviewApi behind one pattern: each method builds a fresh
 * PreviewApi from the bduss and uid it is given, forwards its arguments unchanged and returns the
 * parsed response. RemoteException and IOException are declared and pass straight through to the
 * caller. The key store, key management, encoding and JSON exceptions in each catch chain are
 * logged under TAG and turned into a null return. No state is kept between calls; GetSInfoJob
 * creates one instance per job and treats null as failure code 2.
 */
package com.baidu.netdisk.preview.service;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.PreviewApi;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.preview.io.model.UnzipCopyTaskResponse;
import com.baidu.netdisk.preview.io.model.UnzipFileCopyResponse;
import com.baidu.netdisk.preview.io.model.UnzipFileListResponse;
import com.baidu.netdisk.preview.io.model.UnzipListTaskResponse;
import com.baidu.netdisk.preview.io.model.UnzipResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 文件解压功能处理类
 *
 */
public class PreviewServiceHelper {
    public static final String TAG = "PreviewServiceHelper";
    
    /**
     * 打开解压文件列表
     * @param bduss
     * @param uid
     * @param path 解压文件路径
     * @param subPath 解压子目录路径
     * @param start 起始位置
     * @param limit 读取文件条数
     * @param product pan-pcs
     * @param fsid 文件在pcs的fsid
     * @param uk 用户的uk
     * @param extra 解压接口时返回的extra
     * @param password 密码 
     * @throws RemoteException
     * @throws IOException
     */
    public UnzipFileListResponse unzipFileList(String bduss, String uid, String path, String subPath, int start, int limit, String product, String fsid, long primaryId, long uk, String extra, String password) throws RemoteException, IOException {
        try {
            // A new PreviewApi per call means nothing here caches credentials; every request uses
            // exactly the bduss and uid the caller passes in.
            PreviewApi api = new PreviewApi(bduss, uid);
            // Per the Javadoc, start is the offset and limit the count, so start 20 with limit 20
            // asks for entries 20 through 39; fsid is a String while primaryId and uk are longs,
            // all passed as received.
            return api.listZipFiles(path, subPath, start, limit, product, fsid, primaryId, uk, extra, password);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Reached only after one of the caught exceptions was logged, so for those failures
        // callers see a null return rather than an exception and must check for it before using
        // the response.
        return null;
    }
    
    /**
     * 文件解压
     * @param bduss
     * @param uid
     * @param path 解压文件路径
     * @param subPath 解压子目录路径
     * @param start 起始位置
     * @param limit 本次解压文件个数
     * @param extra 解压接口时返回的extra
     * @param unzipPassword 密码
     * @throws RemoteException
     * @throws IOException
     */
    public UnzipResponse unzip(String bduss, String uid, String path, String subPath, int start, int limit, int total, String extra, String unzipPassword) throws RemoteException, IOException {
        try {
            PreviewApi api = new PreviewApi(bduss, uid);
            // total travels with start and limit so an archive can be unpacked in batches; extra
            // is the value an earlier unzip reply returned, per the Javadoc, and is sent back as
            // is.
            return api.unzip(path, subPath, start, limit, total, extra, unzipPassword);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Same null contract as unzipFileList; UnsupportedOperationException is unchecked yet
        // caught explicitly, so it also becomes null instead of reaching the caller.
        return null;
    }
    
    /**
     * 文件解压缩成功后复制单个或多个文件到指定文件夹
     * @param bduss
     * @param uid
     * @param path 解压文件路径
     * @param subPaths 解压文件夹下一级文件列表
     * @param toPath 要复制到的文件夹
     * @param product pan-pcs
     * @param fsid 文件在pcs的fsid
     * @param uk 用户的uk
     * @param extra 解压接口时返回的extra
     * @param password 密码
     * @throws RemoteException
     * @throws IOException
     */
    public UnzipFileCopyResponse unzipFileCopy(String bduss, String uid, String path, ArrayList<String> subPaths, String toPath, String product, String fsid, long primaryId, long uk, String extra, String password) throws RemoteException, IOException {
        try {
            PreviewApi api = new PreviewApi(bduss, uid);
            // Nothing here checks subPaths, toPath or password for null or empty; they reach
            // copyZipFiles exactly as given.
            return api.copyZipFiles(path, subPaths, toPath, product, fsid, primaryId, uk, extra, password);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 文件解压缩成功后获取taskId, 用于在打开解压文件列表的时候调用
     * @param bduss
     * @param uid
     * @param taskId
     * @throws RemoteException
     * @throws IOException
     */
    public UnzipListTaskResponse unzipListTask(String bduss, String uid, String taskId) throws RemoteException, IOException {
        try {
            PreviewApi api = new PreviewApi(bduss, uid);
            // The delegate's intent for this action also carries path and subPath, but this call
            // takes only the task id, so anything else the handler needs must come from the
            // intent.
            return api.queryUnzipListTask(taskId);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }
    
    /**
     * 文件解压缩成功后轮询复制任务
     * @param bduss
     * @param uid
     * @param taskId
     * @throws RemoteException
     * @throws IOException
     */
    public UnzipCopyTaskResponse unzipCopyTask(String bduss, String uid, String taskId) throws RemoteException, IOException {
        try {
            PreviewApi api = new PreviewApi(bduss, uid);
            // Every poll of the copy task constructs another PreviewApi, so repeated polling
            // repeats that construction each round.
            return api.queryUnzipCopyTask(taskId);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 获取sinfo
     * @param bduss
     * @param uid
     * @param path 文件路径
     * @param type 文件类型
     * @return
     * @throws RemoteException
     * @throws IOException
     */
    public QuerySInfoResponse querySInfo(String bduss, String uid, String path, int type) throws RemoteException, IOException {
        try {
            PreviewApi api = new PreviewApi(bduss, uid);
            // This chain has no UnsupportedEncodingException catch, so that exception, being an
            // IOException, is thrown to the caller, where GetSInfoJob routes it to
            // handleIOException instead of sending code 2.
            return api.querySInfo(path, type);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // A null here makes GetSInfoJob send code 2 with an empty bundle.
        return null;
    }
}
