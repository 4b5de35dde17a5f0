/*
 * Receives the file list from an fsid lookup and queues the files for download with the activity
 * given to FSExtConstantApi.downloadFileList. It first splits the list into plain files and
 * folders. Folders are kept or dropped according to the skipDirectories flag captured at call
 * time. Both lists and their counts then go to a download helper from CreateObjectCaller.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public final class FSExtConstantApi$6 implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Activity activity;
    public boolean val$skipDirectories;

    public FSExtConstantApi$6(boolean z, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{Boolean.valueOf(z), activity};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // The flag is stored before the lookup reply arrives and is applied in downloadFiles.
        this.val$skipDirectories = z;
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        downloadFiles((List) obj);
    }

    public void downloadFiles(List<CloudFile> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, list) == null) {
            // A list that CollectionUtils2 reports as empty queues nothing and creates no helper.
            if (!CollectionUtils2.isEmpty(list)) {
                ArrayList<CloudFile> arrayList = new ArrayList<>();
                ArrayList<CloudFile> arrayList2 = new ArrayList<>();
                // The counters start from the new empty lists, so both start at 0 and end equal to
                // their list's size.
                int size = arrayList.size();
                int size2 = arrayList2.size();
                for (CloudFile cloudFile : list) {
                    // Null entries are skipped and counted nowhere.
                    if (cloudFile != null) {
                        if (cloudFile.isDir()) {
                            // For example, three files and two folders give size 3 and size2 2
                            // when skipDirectories is false. When it is true they give size 3 and
                            // size2 0.
                            if (!this.val$skipDirectories) {
                                size2++;
                                arrayList2.add(cloudFile);
                            }
                        } else {
                            arrayList.add(cloudFile);
                            size++;
                        }
                    }
                }
                IDownloadFileHelper createDownloadFileHelper = CreateObjectCaller.createDownloadFileHelper(new FSExtConstantApi$6$1(this), null);
                // If CreateObjectCaller returns no helper, the split lists are dropped and nothing
                // is downloaded.
                if (createDownloadFileHelper != null) {
                    createDownloadFileHelper.enqueueDownloads(arrayList, arrayList2, size, size2);
                }
            }
        }
    }
}
