/*
 * Answers one app's query about a download by remote URL. It finds the matching download session,
 * syncs all its files, and reports them through CallbackHelper under the caller's session. A
 * failed lookup reports -6 and a failed sync reports -5, each through callbackOnError and with no
 * transfer callback. setNotified marks rows in the downloads table using this job's own remoteUrl
 * and the file's server path.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;

import java.util.ArrayList;

public class QueryDownloadTask extends CallbackJob implements DownloadListener2 {

    public Session session;
    public String remoteUrl;
    public CallbackHelper callbackHelper;

    public QueryDownloadTask(OpenService openService, Session session, String remoteUrl) {
        super(QueryDownloadTask.class.getSimpleName(), openService);
        this.session = session;
        this.remoteUrl = remoteUrl;
        callbackHelper = new CallbackHelper(openService);
    }

    @Override
    public void performExecute() throws Exception {

        //1. 根据remoteUrl，callbackParams查询出所有session
        Session requestSession = callbackHelper.getDownloadSessionTask(session.callbackParams, remoteUrl);
        if (requestSession == null) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -6);
            return;
        }
        //2.同步下载文件列表，多个
        if (!callbackHelper.syncDownloadTasks(requestSession.getFiles())) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -5);
            return;
        }
        ArrayList<Session> list = new ArrayList<>(1);
        // The found session's files are moved onto the caller's session, so the reply carries the
        // caller's id and callback params.
        session.setFiles(requestSession.getFiles());
        list.add(session);
        //4.回调主应用
        callbackHelper.callbackTransfers(list, this);
    }

    @Override
    public void setNotified(String remoteUrl, FileInfo info) {
        callbackHelper.markNotified(OpenContract.Transfers.DOWNLOADS_URI, this.remoteUrl, "remote_url", info.serverPath);
    }
}
