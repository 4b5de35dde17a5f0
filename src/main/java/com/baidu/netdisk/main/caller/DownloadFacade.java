/*
 * Forwards download queries and commands to whichever component has registered FDCommonApiGen,
 * which is fetched through CommunicationManager's API factory on every call. Each method passes
 * its arguments on unchanged and hands back any result. When the factory returns null, meaning no
 * provider is available, each method falls back by type: Cursor, Uri and String calls return null,
 * int calls return -1, the boolean check returns false, and void calls do nothing. The methods
 * share no state and need no call order, but callers must handle these fallback values.
 */
package com.baidu.netdisk.main.caller;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask2;

import java.util.ArrayList;
import java.util.List;

public final class DownloadFacade {


    public static Cursor getDownloadFileCursorByServerPath(String serverPath) {

        // The interface is looked up on every call rather than cached, so a provider registered
        // after this class is first used is still found.
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            Cursor cursor = gen.getDownloadFileCursorByServerPath(serverPath);
            return cursor;
        }
        return null;
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            Cursor cursor = gen.getDownloadFinishedFileCursorByServerPath(serverPath);
            return cursor;
        }
        return null;
    }

    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> fileList) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            Cursor cursor = gen.getDownloadFilesCursorByCloudFileList(fileList);
            return cursor;
        }
        return null;
    }

    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String localurl, String serverName) {

        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            Cursor cursor = gen.getDownloadFinishFilesCursorByLocalUrl(localurl, serverName);
            return cursor;
        }
        return null;
    }

    /**
     * A provider that itself returns -1 cannot be told apart from the case where no provider was
     * available.
     */
    public static int getDownloadTaskStateByServerPath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            int value = gen.getDownloadTaskStateByServerPath(serverPath);
            return value;
        }
        return -1;
    }
    /**
     * The result is a Cursor, not an int, and it is null when no provider is registered.
     */
    public static Cursor getDownloadingTaskNum() {

        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            Cursor cursor = gen.getDownloadingTaskNum();
            return cursor;
        }
        return null;
    }

    public static String getLocalImagePath(String fsId) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            String tmp = gen.getLocalImagePath(fsId);
            return tmp;
        }
        return null;
    }

    /**
     * With no provider this returns quietly, so the caller gets no sign that nothing was shut
     * down.
     */
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.shutdownDownloadTaskExecutor();
        }

    }

    /**
     * False covers two cases: the task is absent, or no provider could be reached.
     */
    public static boolean isDownloadTaskExist(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            boolean value = gen.isDownloadTaskExist(serverPath);
            return value;
        }
        return false;
    }

    public static void setP2PEncodeSK(String sk) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.setP2PEncodeSK(sk);
        }
    }

    /**
     * Both flags are passed on unchanged. A null result means no provider was available and no
     * task was added.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask2 downloadTask2, boolean isNeedScan,
                                                boolean isAnalysisLink) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.addDownloadTaskToProvider(downloadTask2, isNeedScan, isAnalysisLink);
        }
        return null;
    }

    /**
     * -1 means no provider handled the update. Otherwise the provider's own int result is
     * returned.
     */
    public static int updateDownloadTaskToProvider(Uri uri, long taskId, ContentValues contentValues) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.updateDownloadTaskToProvider(uri, taskId, contentValues);
        }
        return -1;
    }

    /**
     * With no provider, nothing is deleted or stopped and no error is raised.
     */
    public static void deleteDownloadTaskToProvider(boolean alsoDeleteFile, List<Integer> serverPathFsid,
                                                    boolean stopTaskOnly) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.deleteDownloadTaskToProvider(alsoDeleteFile, serverPathFsid, stopTaskOnly);
        }
    }

    /**
     * -1 means no provider was available to update the URL.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long localTaskId, String url) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.updateDownloadingRemoteUrlbyTaskId(localTaskId, url);
        }
        return -1;
    }
}
