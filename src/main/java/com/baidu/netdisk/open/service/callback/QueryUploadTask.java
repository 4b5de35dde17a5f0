/*
 * Answers one app's query about an upload by remote URL. It finds the upload session, syncs all
 * its files, and reports them through CallbackHelper under the caller's session. A missing session
 * reports -6 and a failed sync reports -5, both through callbackOnError. Unlike the download and
 * preview queries, setNotified keys the uploads table on local_url with the file's local path,
 * still using this job's remoteUrl.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;

import java.util.ArrayList;

public class QueryUploadTask extends CallbackJob implements DownloadListener2 {
    public Session session;
    public String remoteUrl;
    public CallbackHelper callbackHelper;

    public QueryUploadTask(OpenService openService, Session session, String remoteUrl) {
        super(QueryUploadTask.class.getSimpleName(), openService);
        this.session = session;
        this.remoteUrl = remoteUrl;
        callbackHelper = new CallbackHelper(openService);
    }

    @Override
    public void performExecute() throws Exception {

        //1. 根据remoteUrl，callbackParams查询出所有session
        Session requestSession = callbackHelper.getUploadSessionTasks(session.callbackParams, remoteUrl);
        if (requestSession == null) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -6);
            return;
        }
        //2.获取文件列表，多个
        if (!callbackHelper.syncUploadTasks(requestSession.getFiles())) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -5);
            return;
        }
        ArrayList<Session> list = new ArrayList<>(1);
        // Reusing the caller's session keeps its id and callback params for the reply.
        session.setFiles(requestSession.getFiles());
        list.add(session);
        //4.回调主应用
        callbackHelper.callbackTransfers(list, this);
    }

    @Override
    public void setNotified(String remoteUrl, FileInfo info) {
        callbackHelper.markNotified(OpenContract.Transfers.UPLOADS_URI, this.remoteUrl, "local_url", info.localPath);
    }
}
