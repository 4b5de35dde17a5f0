/*
 * Acts as an androidx Observer<Boolean> that, when the observed value is true, asks the owning
 * BaseNetdiskFragment to play the captured cloud file with its name and path. The constructor
 * stores the fragment and the three values, and onChanged hands each value to playIfReady, which
 * reads them.
 */
package com.baidu.netdisk.ui.cloudfile;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$1 implements Observer<Boolean> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;
    public CloudFile val$file;
    public String val$name;
    public String val$path;

    /**
     * When the Titan hook $ic is set and its init flag has bit 1 on, invokeInitBody runs in place
     * of this body. The constructor then returns before any field is assigned, so this$0 and the
     * captured values stay null.
     */
    public BaseNetdiskFragment$1(BaseNetdiskFragment baseNetdiskFragment, CloudFile cloudFile, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = baseNetdiskFragment;
            args[1] = cloudFile;
            args[2] = str;
            args[3] = str2;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = baseNetdiskFragment;
        this.val$file = cloudFile;
        this.val$name = str;
        this.val$path = str2;
    }

    @Override
    public void onChanged(Boolean bool) {
        playIfReady(bool);
    }

    /**
     * The hook is asked first, so it also sees false values, and a non-null hook result skips
     * playback. Only true calls playMediaFile. A null bool would throw NullPointerException when
     * it is unboxed.
     */
    public void playIfReady(Boolean bool) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(1048576, this, bool) == null) && bool.booleanValue()) {
            this.this$0.playMediaFile(0, this.val$file, this.val$name, this.val$path);
        }
    }
}
