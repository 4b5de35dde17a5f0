/*
 * Item-click handler for the activity's menu dialog that adds the current image to the download
 * list. It first logs a statistics event and dismisses the dialog. It then returns early if there
 * is no current bean, if the bean is already downloaded, or if the bean is local, showing a toast
 * in the last two cases. Otherwise it wraps the bean's CloudFile in a one-element list, resets
 * NetworkVerifier, builds a download processor factory with a RejectAddTaskListener and queues the
 * task through ActivityDownloadTaskManager.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity$3 implements AdapterView.OnItemClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$3(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // If the $ic hook is set and bit 1 of its flag is on, the hook runs the init body and this$0
      // is not assigned.
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         (context.initArgs = new Object[1])[0] = activity;
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

      this.this$0 = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{parent, view, position, id}) == null) {
         // The event is logged and the dialog dismissed before any check, so every click is
         // counted and closes the menu even when nothing is queued.
         NetdiskStatisticsLogForMutilFields.getInstance().logEvent("card_preview_image_download");
         this.this$0.mMenuDialog.dismiss();
         // With no current bean, the handler returns without showing any toast.
         if(this.this$0.mCurrentBean == null) {
            return;
         }

         // isDownloaded is checked before isLocal, so a bean that satisfies both gets the
         // already_in_download_list message.
         if(this.this$0.mCurrentBean.isDownloaded()) {
            ToastHelper.showResToast(this.this$0.getActivity(), R.string.already_in_download_list);
            return;
         }

         if(this.this$0.mCurrentBean.isLocal()) {
            ToastHelper.showResToast(this.this$0.getActivity(), R.string.already_has_downloaded);
            return;
         }

         List<CloudFile> files = new ArrayList<>(1);
         // A single file is queued per click: only the bean currently shown, whatever the dialog
         // item position was.
         files.add(this.this$0.mCurrentBean.getFile());
         NetworkVerifier.reset();
         if(!CollectionUtils2.isEmpty(files)) {
            IDownloadProcessorFactory factory = TransferServiceFactory.createCloudFileDownloadProcessorFactory(files, 1, null, new RejectAddTaskListener());
            (new ActivityDownloadTaskManager(this.this$0.getActivity())).addTasksWithReceiver(files, factory, null, 0);
         }

         // Any click that gets past the early returns reaches this toast; nothing shown here reads
         // back the result of addTasksWithReceiver.
         ToastHelper.showResToast(this.this$0.getActivity(), R.string.added_in_download_list);
      }
   }
}
