/*
 * The contract each container implements to live inside CommonFragment. The host calls setHost,
 * setInfo and onAttach, then onCreate, then either onCreateView(View) in page mode or the
 * deprecated four-argument onCreateView plus three init-data callbacks in root mode. After that,
 * lifecycle callbacks mirror the fragment. @Keep stops code shrinking from removing or renaming
 * the interface.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.uiframe.event.Message2;

import java.util.List;

@Keep
public interface Containerable {


    void onAttach(Context context);

    void setHost(Fragment fragment, IContainerHost host);

    /**
     * Returns child containers and their infos paired by index, or null for no children. The host
     * recurses into them only in root mode.
     */
    Pair<List<Containerable>, List<ContainerInfo>> onCreate(ContainerInfo info);

    @Deprecated
    View onCreateView();

    @Deprecated
    View onCreateView(Activity activity, Fragment fragment, IContainerHost host, Containerable parent);

    View getRootView();

    void onViewCreated();

    @Deprecated
    void onBeforeInitData();

    @Deprecated
    void onInitData();

    @Deprecated
    void onAfterInitData();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();


    void onDetach();

    /**
     * Return true to consume the back press; the host then stops asking the remaining containers.
     */
    boolean onBackPressed();

    /**
     * activity的resultCode为RESULT_OK时传{@link Activity#RESULT_OK}
     * 为RESULT_CANCELED时传{@link Activity#RESULT_CANCELED}
     *
     * @param requestCode 请求代码
     * @param resultCode 返回代码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @param newConfig 新的配置
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * In page mode the host calls this on every container and ignores the result.
     */
    boolean onCommonEvent(Message2 event);

    /**
     * Root-mode entry point for events the host posts to its root container.
     */
    boolean dispatchCommonEvent(Message2 message2);

    void setRunningData(String key, Object data);

    void postEventToPage(Message2 msg);

    Object getRunningData(String key);

    Activity getActivity();

    Fragment getFragment();

    IContainerHost getHost();

    ContainerInfo getInfo();

    @Deprecated
    int getContainerId();

    @Deprecated
    void decoratorView();

    void setInfo(ContainerInfo info);

    /**
     * Receives the view from the page layout whose id matches getInfo().getId(), which may be
     * null.
     */
    void onCreateView(View view);
}
