/*
 * Item click handler for the upload chooser list, holding an array of filter types indexed by the
 * clicked position. Each click first dismisses and clears the upload dialog, then stops with a
 * toast if external storage is not mounted. Position 3 goes to the privilege upload dialog when
 * the account's upload config does not allow video. Position 0 opens BucketActivity for the
 * current upload folder, and any other position opens UploadFileSelectActivity with the matching
 * filter type; both are started with request code 0.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashSet;

public class NetdiskFileFragment$9 implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    public int[] val$filterTypes;
    
    public NetdiskFileFragment$9(final NetdiskFileFragment this$0, final int[] val$filterTypes) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = this$0;
            os[1] = val$filterTypes;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$filterTypes = val$filterTypes;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{adapterView, view, n, n2}) == null) {
            // The dialog is closed before any check, so it goes away even when the click then
            // stops on the storage or privilege test; nulling the field keeps a later click from
            // dismissing it again.
            if (this.this$0.mUploadDialog != null) {
                this.this$0.mUploadDialog.dismiss();
                this.this$0.mUploadDialog = null;
            }
            // This compares the state with the literal "mounted"; any other storage state shows
            // the sd_inval toast and starts no picker.
            if (!"mounted".equals(StorageUtil.getExternalStorageState())) {
                ToastHelper.showResToast(this.this$0.getContext(), R.string.sd_inval);
                return;
            }
            // Only position 3 is gated on the video privilege; when video is allowed, it falls
            // through to the file picker below like any other nonzero position.
            if (n == 3 && !((ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload")).video) {
                final HashSet<Byte> set = new HashSet<Byte>();
                set.add((byte)52);
                PrivilegeCaller.startUploadDialogActivity(this.this$0.getActivity(), set, null);
                return;
            }
            if (n != 0) {
                final Intent intent = new Intent(this.this$0.getActivity(), UploadFileSelectActivity.class);
                intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", this.this$0.getCurrentUploadFile());
                // val$filterTypes needs an entry for every clickable nonzero position; a click at
                // position 2, for example, sends val$filterTypes[2] as the filter type.
                intent.putExtra("com.baidu.netdisk.FITER_TYPE", this.val$filterTypes[n]);
                this.this$0.startActivityForResult(intent, 0);
                return;
            }
            // Only position 0 reaches this line, and it uses the bucket picker instead of a filter
            // type.
            BucketActivity.startActivityForUpload(this.this$0.getActivity(), this.this$0.getCurrentUploadFile(), 0);
        }
    }
}
