/*
 * Builds child containers from a GroupContainerInfo and then acts as their parent. onCreate keeps
 * the children a ContainerFactory can build and returns them with the pruned info list.
 * onCreateView nests each child's view in the root that a subclass supplies through
 * createRootView. Later callbacks are forwarded to the children in list order, so onCreate must
 * run with a non-null info first.
 */
package com.baidu.netdisk.uiframe.container;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.uiframe.event.Message2;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupContainer extends BaseContainer {
    public List<Containerable> containers;

    @Override
    public Pair<List<Containerable>, List<ContainerInfo>> onCreate(ContainerInfo info) {
        super.onCreate(info);
        if (info == null) {
            return null;
        }
        // The info's data must be a GroupContainerInfo. Its mContainerInfos list is edited in
        // place, so entries that could not be built are removed from the caller's list too.
        GroupContainerInfo groupInfo = (GroupContainerInfo) info.getData();
        containers = new ArrayList<>();
        ContainerFactory factory = new ContainerFactory();
        // Walk backwards so entries that yield no container can be dropped from the info list in place
        for (int i = groupInfo.mContainerInfos.size() - 1; i >= 0 ; i--) {
            Containerable container = factory.createContainer(groupInfo.mContainerInfos.get(i));
            if (null == container) {
                groupInfo.mContainerInfos.remove(i);
            } else {
                // Prepending while walking backwards keeps the children in info order. For infos
                // A, B, C where B yields null, containers ends as A, C and the info list as A, C,
                // index for index.
                containers.add(0, container);
            }
        }
        return new Pair<>(containers, groupInfo.mContainerInfos);
    }

    @Override
    public View onCreateView() {
        mRoot = createRootView();
        for (int i = 0; i < containers.size(); i++) {
            Containerable container = containers.get(i);
            View view = container.onCreateView(getActivity(), getFragment(), getHost(), this);
            if (view != null) {
                ((ViewGroup)mRoot).addView(view);
                // decoratorView runs only after addView, so the child's view already carries
                // layout params generated by the root.
                container.decoratorView();
            }
        }
        return mRoot;
    }

    @Override
    public void onBeforeInitData() {
        for (Containerable container : containers) {
            container.onBeforeInitData();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void onInitData() {
        for (Containerable container : containers) {
            container.onInitData();
        }
    }

    @Override
    public void onAfterInitData() {
        for (Containerable container : containers) {
            container.onAfterInitData();
        }
    }

    @Override
    public void onResume() {
        // The base class's handler runs before the children's here, and the same order holds in
        // onPause, onStop, onDestroyView, onActivityResult and onConfigurationChanged.
        super.onResume();
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onDestroyView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onBackPressed() {
        // The first child that consumes the press stops the search, so later children never see
        // it; the base class is not consulted.
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchCommonEvent(Message2 message2) {
        // The group's own onCommonEvent gets the first chance; after that, children are tried in
        // order and the first that handles the message ends dispatch.
        if (onCommonEvent(message2)) {
            return true;
        }
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).dispatchCommonEvent(message2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search of the descendants, returning null when none matches. The group's own id
     * is never compared, and every child must be a BaseContainer because of the cast.
     */
    public BaseContainer findContainerById2(int id) {
        for (int i = 0; i < containers.size(); i++) {
            BaseContainer container = (BaseContainer) containers.get(i);
            if (container.getContainerId() == id) {
                return container;
            } else if (container instanceof GroupContainer) {
                BaseContainer resultContainer = ((GroupContainer) container).findContainerById2(id);
                if (resultContainer != null) {
                    return resultContainer;
                }
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).onConfigurationChanged(newConfig);
        }
    }

    public abstract ViewGroup createRootView();

}
