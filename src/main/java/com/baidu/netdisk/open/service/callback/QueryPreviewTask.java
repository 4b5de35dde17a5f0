/*
 * Answers one app's query about a preview by remote URL. It finds the preview session, syncs only
 * its first file, and reports the files through CallbackHelper under the caller's session. A
 * missing session reports -6 and a failed sync reports -5, both through callbackOnError.
 * setNotified marks the previews table using this job's remoteUrl, ignoring the remoteUrl
 * argument, plus the file's server path.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;

import java.util.ArrayList;

public class QueryPreviewTask extends CallbackJob implements DownloadListener2 {
    public Session session;
    public String remoteUrl;
    public CallbackHelper callbackHelper;

    public QueryPreviewTask(OpenService openService, Session session, String remoteUrl) {
        super(QueryPreviewTask.class.getSimpleName(), openService);
        this.session = session;
        this.remoteUrl = remoteUrl;
        callbackHelper = new CallbackHelper(openService);
    }

    @Override
    public void performExecute() throws Exception {

        //1. 根据remoteUrl，callbackParams查询session
        Session requestSession = callbackHelper.getPreviewTask(session.callbackParams, remoteUrl);
        if (requestSession == null) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -6);
            return;
        }
        //只同步第一个文件
        if (!callbackHelper.syncSingleDownloadTask(requestSession.getFiles().get(0))) {
            callbackHelper.callbackOnError(session.callbackParams, session.id, -5);
            return;
        }
        ArrayList<Session> list = new ArrayList<>(1);
        // Every file of the found session is returned, although only the first one was synced
        // above.
        session.setFiles(requestSession.getFiles());
        list.add(session);
        //4. 回调主应用
        callbackHelper.callbackTransfers(list, this);
    }

    @Override
    public void setNotified(String remoteUrl, FileInfo info) {
        callbackHelper.markNotified(OpenContract.Transfers.PREVIEWS_URI, this.remoteUrl, "remote_url", info.serverPath);
    }
}
