/*
 * Reruns the search screen's query whenever a broadcast reports a successful document delete, so
 * the results are refreshed afterwards. The constructor keeps the owning fragment, and onReceive
 * uses it on each broadcast. When $ic holds a patch, the patch can replace either body.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$1 extends BroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The owning fragment. It supplies the activity that is checked before rerunning and runs
     * startQuery; it is set once in the constructor.
     */
    public SearchFragment searchFragment;

    public SearchFragment$1(SearchFragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // A non-null result from the patch means the patch handled the broadcast, so the original
        // body is skipped.
        if (interceptable == null || interceptable.invokeLL(1048576, this, context, intent) == null) {
            // Every other action is ignored. The literal comes first, so a null action gives false
            // instead of throwing.
            if ("action_document_delete_success".equals(intent.getAction())) {
                Activity activity = this.searchFragment.getActivity();
                // getActivity is null once the fragment is detached, and a finishing activity is
                // going away, so the query is rerun only while the screen is still live.
                if (activity != null && !activity.isFinishing()) {
                    this.searchFragment.startQuery(activity);
                }
            }
        }
    }
}
