/*
 * Collects a tree of container descriptions plus page options, then either launches CommonActivity
 * with them as Intent extras or builds a fragment from them. pushGroup and pushGroupInfo record a
 * group and make it current, addContainer records into the current group, and popGroup returns to
 * the enclosing group, so pushes and pops must pair up in nesting order. The first container
 * recorded becomes rootInfo, which is what show, putExtras, getInfo and createFragment pass on.
 * Setters return this for chaining and only store values until putExtras or show reads them.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.fragment.app.Fragment;

import java.util.Stack;

@Deprecated
public class ContainerBuilder{
    /**
     * Extra keys written by putExtras, one per option field below.
     */
    public static final String KEY_INFO = "info";
    public static final String KEY_BACK_COVER = "back_cover";
    public static final String KEY_ENTER_ANIM = "enter_anim";
    public static final String KEY_EXIT_ANIM = "exit_anim";
    public static final String KEY_SOFTINPUT_MODE = "softinput_mode";
    public static final String KEY_PAGE_THEME = "key_page_theme";
    public Activity mActivity;
    /**
     * Top of the stack is the group now receiving containers; it is empty before the first push
     * and after every push has been popped.
     */
    public Stack<GroupContainerInfo> groupStack;
    /**
     * Set once, by the first recordContainer call, and never replaced afterwards.
     */
    public ContainerInfo rootInfo;

    /**
     * Optional; putExtras only writes it when it is non-null.
     */
    public Bundle runningData = null;

    /**
     * Zero means no animation: applyEnterAnimation returns early when mEnterAnim is 0.
     */
    public int mEnterAnim;
    public int mExitAnim;
    public boolean backCover;
    public int mSoftInputMode;
    public int mThemeID;

    @Deprecated
    public ContainerBuilder(Activity activity) {
        groupStack = new Stack<GroupContainerInfo>();
        runningData = null;
        mEnterAnim = 0;
        mExitAnim = 0;
        backCover = false;
        mSoftInputMode = 0;
        mThemeID = 0;
        mActivity = activity;
    }

    /**
     * Leaves mActivity null, so setActivity must be called before show or putExtras.
     */
    @Deprecated
    public ContainerBuilder(){
        groupStack = new Stack<GroupContainerInfo>();
        runningData = null;
        mEnterAnim = 0;
        mExitAnim = 0;
        backCover = false;
        mSoftInputMode = 0;
        mThemeID = 0;
    }

    public ContainerBuilder setActivity(Activity activity){
        this.mActivity = activity;
        return this;
    }

    /**
     * 记录一个Group信息
     * @param groupContainerInfo group信息
     * @return this
     */
    @Deprecated
    public ContainerBuilder pushGroupInfo(ContainerInfo groupContainerInfo) {
        // Data that is not a GroupContainerInfo is ignored; nothing is recorded and no group is
        // opened.
        if(!(groupContainerInfo.getData() instanceof GroupContainerInfo)) {
            return this;
        }

        GroupContainerInfo info = (GroupContainerInfo)groupContainerInfo.getData();
        // Recording comes before the push, so the group is added to the enclosing group (or
        // becomes the root) rather than to its own list.
        recordContainer(groupContainerInfo.getId(), groupContainerInfo.getType(), info, groupContainerInfo.getDecorator());
        groupStack.push(info);
        return this;
    }

    /**
     * 在当前Group里面新加一个Group
     * @param id id
     * @param info Container info
     * @return this
     */
    @Deprecated
    public ContainerBuilder pushGroup(int id, GroupContainerInfo info) {
        return pushGroup(id, info, null);
    }
    /**
     * 在当前Group里面新加一个Group
     * @param id id
     * @param info Container info
     * @param layoutRule 布局方式
     * @return this
     */
    @Deprecated
    public ContainerBuilder pushGroup(int id, GroupContainerInfo info, LayoutDecoratorInfo layoutRule) {
        if(info == null){
            return this;
        }
        return pushGroup(-1, id, info, layoutRule);
    }

    /**
     * 在当前Group里面新加一个Group
     * @param id id
     * @param type Container type
     * @param info Container info
     * @param layoutRule 布局方式
     * @return this
     */
    @Deprecated
    public ContainerBuilder pushGroup(int id, int type, GroupContainerInfo info, LayoutDecoratorInfo layoutRule) {
        if(info == null){
            return this;
        }
        recordContainer(id, type, info, layoutRule);
        groupStack.push(info);
        return this;
    }

    /**
     * 加入一个Container
     * @param id id
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(int id) {
        return addContainer(id, (LayoutDecoratorInfo)null);
    }

    /**
     * 加入一个Container
     * @param id id
     * @param data data
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(int id, Object data){
        return addContainer(-1, id, data,null);
    }

    /**
     * 加入一个Container
     * @param id id
     * @param type type
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(int id, int type){
        return addContainer(id, type, null, null);
    }

    /**
     * 加入一个Container
     * @param id id
     * @param data data
     * @param layoutRule 布局方式
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(int id, Object data, LayoutDecoratorInfo layoutRule) {
        return addContainer(-1, id, data, layoutRule);
    }

    /**
     * 加入一个Container
     * @param id id
     * @param type type
     * @param data data
     * @param layoutRule 布局方式
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(int id, int type, Object data, LayoutDecoratorInfo layoutRule) {
        recordContainer(id, type, data, layoutRule);
        return this;
    }

    /**
     * 加一个container
     * @param info container信息
     * @return this
     */
    @Deprecated
    public ContainerBuilder addContainer(ContainerInfo info) {
        if(info == null){
            return this;
        }
        recordContainer(info.getId(), info.getType(), info.getData(), info.getDecorator());
        return this;
    }

    /**
     * Wraps the arguments in a ContainerInfo and files it. For example, pushGroup on group A, then
     * addContainer for B: A becomes rootInfo while the stack is still empty, A is pushed, and B is
     * then added to A's mContainerInfos.
     */
    private void recordContainer(int id, int type, Object data, LayoutDecoratorInfo layoutRule) {
        ContainerInfo cInfo = new ContainerInfo(id, type, data, layoutRule);
        if (rootInfo == null) {
            rootInfo = cInfo;
        }

        // With an empty stack and rootInfo already set, the new ContainerInfo is kept nowhere and
        // is dropped.
        if (!groupStack.isEmpty()) {
            groupStack.peek().mContainerInfos.add(cInfo);
        }
    }

    /**
     *  结束向当前Group加Container
     * @return this
     */
    @Deprecated
    public ContainerBuilder popGroup() {
        // Popping an empty stack does nothing, so an extra popGroup is harmless.
        if (!groupStack.isEmpty()) {
            groupStack.pop();
        }
        return this;
    }

    public ContainerBuilder setEnterAnim(@AnimRes int enterAnim) {
        this.mEnterAnim = enterAnim;
        return this;
    }

    @Deprecated
    public ContainerBuilder setExitAnim(@AnimRes int exitAnim) {
        this.mExitAnim = exitAnim;
        return this;
    }

    @Deprecated
    public ContainerBuilder setBackCover(boolean backCover) {
        this.backCover = backCover;
        return this;
    }

    @Deprecated
    public ContainerBuilder setSoftInputMode(int softInputMode) {
        this.mSoftInputMode = softInputMode;
        return this;
    }

    /**
     * 设置页面的运行/启动数据
     * @param runningData 可以为空
     * @return this
     */
    public ContainerBuilder setRunningData(Bundle runningData) {
        this.runningData = runningData;
        return this;
    }

    @Deprecated
    public ContainerBuilder setThemeId(int themeId) {
        mThemeID = themeId;
        return this;
    }

    /**
     * Applies only the enter animation; the exit animation is passed as 0, and mExitAnim travels
     * in the extras instead.
     */
    public void applyEnterAnimation() {
        if (mEnterAnim == 0) {
            return;
        }
        Activity activity = mActivity;
        // Walks up the parent chain so the transition is set on the outermost activity rather than
        // on an embedded child.
        while (activity.isChild()) {
            activity = activity.getParent();
        }
        activity.overridePendingTransition(mEnterAnim, 0);
    }

    @Deprecated
    public void show() {
        // Without a host activity or any recorded container, nothing is launched and no error is
        // raised.
        if(mActivity == null || rootInfo == null) {
            return;
        }
        Intent intent = new Intent(mActivity, CommonActivity.class);
        putExtras(intent);
        mActivity.startActivity(intent);
        // Must follow startActivity, since overridePendingTransition affects the transition just
        // started.
        applyEnterAnimation();
    }

    @Deprecated
    public ContainerBuilder putExtras(Intent intent) {
        intent.putExtra(KEY_INFO, rootInfo);
        intent.putExtra(KEY_BACK_COVER, backCover);
        intent.putExtra(KEY_ENTER_ANIM, mEnterAnim);
        intent.putExtra(KEY_EXIT_ANIM, mExitAnim);
        intent.putExtra(KEY_SOFTINPUT_MODE, mSoftInputMode);
        intent.putExtra(KEY_PAGE_THEME, mThemeID);
        // Limits the Intent to the caller's own package; this line needs mActivity to be set.
        intent.setPackage(mActivity.getPackageName());
        if(runningData != null) {
            // Written under a literal key rather than one of the constants above.
            intent.putExtra("key_page_running_data", runningData);
        }
        return this;
    }


    @Deprecated
    public ContainerInfo getInfo() {
        return rootInfo;
    }

    /**
     * Unlike show, this needs no activity; it uses only rootInfo and runningData, whatever their
     * current values.
     */
    public Fragment createFragment(){
        return CommonFragment.getFragment(rootInfo, runningData);
    }

}
