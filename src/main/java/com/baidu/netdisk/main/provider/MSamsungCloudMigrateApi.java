/*
 * Lets other components post one space-full entry to the priority floating bar, tied to an
 * evidence object built from the account instance. As in the other providers, the constructor and
 * showVideoFreeSpaceFullNotify defer to the static Interceptable $ic when it is set and answers
 * non-null, and otherwise run their local body.
 */
package com.baidu.netdisk.main.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceKt;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.prioritybar.PriorityFloatingBarClient;
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

import kotlin.Unit;

@Keep
@Provider("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public class MSamsungCloudMigrateApi {
    /**
     * A static hook shared by every instance; when it is null, the local bodies always run.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Construction passes through invokeUnInit. Only when bit 1 of the flag is set is the body
     * handed to invokeInitBody.
     */
    public MSamsungCloudMigrateApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @CompApiMethod
    public void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        // A null result from invokeV means the call was not taken over, so the bar is built and
        // inserted below.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The evidence is built from the AccountUtils instance, with the static method below
            // (through its function wrapper) as its callback.
            Evidence evidence = EvidenceKt.toEvidence(AccountUtils.getInstance(), ShowVideoFreeSpaceFullNotifyFunction.INSTANCE);
            // The bar info is built with 1 as both its first and third argument and "space full"
            // as its second. It is wrapped in a one-element list because insertBarInfoList takes a
            // list.
            PriorityBarInfo info = new PriorityBarInfo(1, "space full", 1);
            ArrayList<PriorityBarInfo> infoList = new ArrayList<>();
            infoList.add(info);
            // BaseApplication.mContext is used instead of a caller context, so this method needs
            // no Activity. A new client is made on each call.
            new PriorityFloatingBarClient(BaseApplication.mContext).insertBarInfoList(infoList, evidence);
            return;
        }
    }

    static Unit _lambda$showVideoFreeSpaceFullNotify$0(){
        return null;
    }
}
