/*
 * Base class for UI containers: it keeps the activity, fragment, host, root view, ContainerInfo
 * and a per-container key/value map, and gives empty default hooks for subclasses to override.
 * onCreate must run before anything that reads the info or the map, because it is what stores the
 * info and creates the map. Incoming events go through dispatchCommonEvent to onCommonEvent, and
 * outgoing ones go through postEventToPage to the host's root container. The deprecated
 * four-argument onCreateView sets activity, fragment and host in one call, registers the container
 * with its host and stores the view built by the no-argument onCreateView.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.uiframe.event.Message2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseContainer implements Containerable {
    public Activity mActivity;
    public ContainerInfo mInfo;
    public IContainerHost mHost;
    public Fragment mFragment;
    public View mRoot;
    /**
     * Set only by the deprecated four-argument onCreateView.
     */
    public Containerable mParent;
    /**
     * Running data keyed by string; it stays null until onCreate creates it, so setRunningData and
     * getRunningData need onCreate first.
     */
    public Map<String,Object> mDataInfo;

    // Falls back to the application context once the activity is finishing.
    public Context getContext(){
        // Null before onAttach has stored an activity and again after onDetach.
        if(mActivity == null) {
            return null;
        }
        if(!mActivity.isFinishing()){
            return mActivity;
        } else {
            return mActivity.getApplicationContext();
        }
    }

    @Override
    public void onAttach(Context context){
        // A context that is not an Activity leaves mActivity as it was.
        if(context instanceof Activity){
            mActivity = (Activity)context;
        }
    }

    @Override
    public void setHost(Fragment fragment, IContainerHost host) {
        mFragment = fragment;
        mHost = host;

    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public IContainerHost getHost() {
        return mHost;
    }

    @Deprecated
    public Containerable getParent() {
        return mParent;
    }

    @Override
    public View getRootView(){
        return mRoot;
    }

    @Override
    public boolean dispatchCommonEvent(Message2 msg) {
        return onCommonEvent(msg);
    }

    @Override
    public int getContainerId() {
        // Throws if no ContainerInfo has been set yet through onCreate or setInfo.
        return mInfo.getId();
    }

    @Override
    public void setRunningData(String key, Object data) {
        mDataInfo.put(key, data);
    }

    @Nullable
    @Override
    public Object getRunningData(String key) {
        // Scans every entry and matches keys with equals; the result is null both for a missing
        // key and for a key stored with a null value.
        for(Map.Entry<String, Object> entry : mDataInfo.entrySet()) {
            if(entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAfterInitData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onBeforeInitData() {

    }

    @Override
    public boolean onCommonEvent(Message2 msg) {
        // A visibility event addressed to this container sets the root view's visibility from arg1.
        if(msg.to != ContainerEventCodes.NO_ID && msg.to == getContainerId()) {
            // For example, a message with to 5, what 1016 and arg1 View.GONE (8), sent to
            // container 5, hides its root; a message with to -1 never reaches this check.
            if(msg.what == ContainerEventCodes.EVENT_SET_VISIBILITY) {
                if(mRoot != null){
                    mRoot.setVisibility(msg.arg1);
                }
            }
        }
        // Returns false even after changing visibility, so the event is not reported as handled.
        return false;
    }

    @Override
    public Pair<List<Containerable>, List<ContainerInfo>> onCreate(ContainerInfo info){
        mInfo = info;
        // Each call replaces the map and drops any running data set earlier; the base class
        // returns null instead of a pair of children.
        mDataInfo = new HashMap<>();
        return null;
    }

    @Deprecated
    @Override
    public View onCreateView(){
        return null;
    }

    @Override
    public void onCreateView(View v) {

    }

    @Deprecated
    @Override
    public final View onCreateView(Activity activity, Fragment fragment, IContainerHost host, Containerable parent) {
        mActivity = activity;
        mFragment = fragment;
        mHost = host;
        // Registration and the fragment-activity fallback happen only when a fragment is given;
        // mHost must then be non-null, and mInfo should already be set because its id is what gets
        // registered.
        if(mFragment != null){
            mHost.registerContainer(this, mInfo);
            // An activity passed in takes precedence over the fragment's activity.
            if(mActivity == null){
                mActivity = mFragment.getActivity();
            }
        }
        mParent = parent;
        // The no-argument onCreateView, overridden by subclasses, builds the root that is stored
        // and returned.
        mRoot = onCreateView();
        return mRoot;
    }

    @Override
    public void decoratorView() {
        if(mInfo == null){
            return;
        }
        // mRoot is passed even if no view has been created yet.
        new LayoutDecorator().applyDecorator(mRoot, mInfo.getDecorator(), getActivity());
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDetach(){
        // After detach, getContext returns null.
        mActivity = null;
    }

    @Deprecated
    @Override
    public void onInitData() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public ContainerInfo getInfo() {
        return mInfo;
    }

    @Override
    public void setInfo(ContainerInfo info) {
        this.mInfo = info;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void postEventToPage(Message2 msg){
        // Sets this container's id as the sender only when none was set, so a forwarded message
        // keeps its first sender; both mInfo and mHost must be set.
        if(msg.from == ContainerEventCodes.NO_ID){
            msg.from = mInfo.getId();
        }
        getHost().postEventToRootContainer(msg);
    }
}
