/*
 * A fragment that hosts UI containers in one of two modes. If the arguments hold a CommonPageInfo
 * under "key_common_page_info", onAttach creates each listed container class by reflection and
 * binds it to this fragment, and onCreateView inflates the page layout and gives each container
 * the view whose id matches its info. Otherwise onCreate builds one root container from mInfo and
 * creates its children recursively, and onCreateView runs the root's view-and-data sequence. Most
 * later callbacks go to the container list when it exists and to the root when it doesn't.
 * mRunningData is a key-value map filled from the arguments and read through getRunningData.
 */
package com.baidu.netdisk.uiframe.container;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.uiframe.event.Message2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用的fragment类, 可以直接添加containerable
 */
public class CommonFragment extends BaseFragment implements IContainerHost {

    /**
     * Describes the root container. Only the two-argument getFragment sets it, and it is used only
     * when no page info produced a container list.
     */
    public ContainerInfo mInfo;
    public Containerable mContainerable;
    /**
     * Non-null only after onAttach finds page info, even when every entry failed and the list is
     * empty. Each lifecycle method checks for null here to choose page mode over root mode.
     */
    public List<Containerable> mContainerImpls;
    /**
     * Filled in onAttach from the nested "key_page_running_data" bundle, and in root mode also
     * from every top-level argument in onCreate. A later put replaces an earlier value with the
     * same key.
     */
    public Map<String, Object> mRunningData = new HashMap<>();

    /**
     * Created in onCreate, so registerContainer and findContainerById need onCreate to have run
     * first.
     */
    public ContainerRegistry containerManager;

    /**
     * With null arguments the fragment has no arguments, so onAttach returns early and onCreate
     * builds the root from info.
     */
    public static CommonFragment getFragment(ContainerInfo info, Bundle arguments) {
        CommonFragment fragment = new CommonFragment();
        fragment.mInfo = info;
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * mInfo stays null here, so unless the arguments carry page info, onCreate passes null to the
     * factory.
     */
    public static CommonFragment getFragment(Bundle arguments) {
        CommonFragment fragment = new CommonFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Copied before the page-info check, so running data also reaches containers in root mode.
        Bundle bundle = arguments.getBundle("key_page_running_data");
        if (bundle != null) {
            for (String k : bundle.keySet()) {
                Object value = bundle.get(k);
                mRunningData.put(k, value);
            }
        }
        CommonPageInfo pageInfo = (CommonPageInfo) arguments
                .getSerializable("key_common_page_info");
        if (pageInfo == null) {
            return;
        }
        mContainerImpls = new ArrayList<>();
        for (ContainerInfo info : pageInfo.getContainerInfo()) {
            Containerable containerable;
            // A class that can't be created, is null or doesn't implement Containerable throws
            // into the catch and is skipped. The list can therefore be shorter than the page info.
            try {
                containerable = (Containerable) info.getContainerType().newInstance();
            } catch (Exception e) {
                continue;
            }
            mContainerImpls.add(containerable);
            // Host and info are set before the container's own onAttach, so it can read both
            // there.
            containerable.setHost(this, this);
            containerable.setInfo(info);
            containerable.onAttach(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerManager = new ContainerRegistry();
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                // In page mode the children pair returned by onCreate is ignored; only root mode
                // recurses through initChild.
                containerable.onCreate(containerable.getInfo());
            }
            return;
        }

        // no page info: build a single root container from mInfo
        ContainerFactory factory = new ContainerFactory();
        // If the factory returns null, initChild returns at once and onCreateView later returns an
        // empty View.
        mContainerable = factory.createContainer(mInfo);
        initChild(mContainerable, mInfo);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Copies every argument, nested bundles included, as a running-data entry. Only root mode
        // does this step.
        for (String k : arguments.keySet()) {
            Object value = arguments.get(k);
            mRunningData.put(k, value);
        }
    }

    // recursively creates the children returned by each container's onCreate
    private void initChild(Containerable root, ContainerInfo info) {
        if (root == null) {
            return;
        }
        Pair<List<Containerable>, List<ContainerInfo>> pair = root.onCreate(info);
        if (pair == null) {
            return;
        }
        List<Containerable> containerList = pair.first;
        List<ContainerInfo> infoList = pair.second;
        for (int i = 0; i < containerList.size(); i++) {
            initChild(containerList.get(i), infoList.get(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            CommonPageInfo pageInfo = (CommonPageInfo) getArguments()
                    .getSerializable("key_common_page_info");
            if (pageInfo != null) {
                View view = inflater.inflate(pageInfo.getLayoutRes(), null);
                // findViewById returns null when the layout has no view with that id, and the
                // container then receives null.
                for (Containerable containerable : mContainerImpls) {
                    containerable.onCreateView(view.findViewById(containerable.getInfo().getId()));
                }
                return view;
            }
        }
        if (mContainerable == null) {
            return new View(getActivity());
        }

        // Root mode: the view is built with activity, fragment and host and no parent. The three
        // init-data callbacks then run in fixed order before the view is returned.
        View view = mContainerable.onCreateView(getActivity(), this, this, null);
        mContainerable.onBeforeInitData();
        mContainerable.onInitData();
        mContainerable.onAfterInitData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Root mode gets decoratorView and page mode gets onViewCreated. Only the page-info path
        // fills the list, so in practice just one of these runs.
        if (mContainerable != null) {
            mContainerable.decoratorView();
        }
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onViewCreated();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list takes priority; the root is used only when the list is null. The same rule
        // holds for onPause, onStop, onDestroyView, onActivityResult and onConfigurationChanged.
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onResume();
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onPause();
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onStop();
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onDestroyView();
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onDestroyView();
        }
    }


    @Override
    public boolean onBackKeyPressed() {
        // Containers are asked in list order, and the first one to return true consumes the press,
        // so later ones are not asked.
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                boolean tmp = containerable.onBackPressed();
                if (tmp) {
                    return true;
                }
            }
            return false;
        }
        if (mContainerable == null) {
            return false;
        }
        return mContainerable.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onConfigurationChanged(newConfig);
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only page-mode containers get onDetach; the root container gets none from here.
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onDetach();
            }
        }
    }


    @Override
    public void postEventToRootContainer(Message2 event) {
        // In page mode every container gets onCommonEvent and its boolean result is ignored. In
        // root mode the event enters through the root's dispatchCommonEvent.
        if (mContainerImpls != null) {
            for (Containerable containerable : mContainerImpls) {
                containerable.onCommonEvent(event);
            }
            return;
        }
        if (mContainerable != null) {
            mContainerable.dispatchCommonEvent(event);
        }
    }

    @Override
    public Object getRunningData(String key) {
        // Returns null for a missing key or a key stored with a null value.
        return mRunningData.get(key);
    }

    @Override
    public void registerContainer(Containerable containerable, ContainerInfo info) {
        containerManager.registerContainer(containerable, info);
    }

    @Override
    public Containerable findContainer(int id) {
        // Searches only page-mode containers, linearly, and returns the first whose info id
        // matches. It returns null in root mode or when nothing matches.
        if (mContainerImpls == null) {
            return null;
        }
        for (Containerable containerable : mContainerImpls) {
            if (containerable.getInfo().getId() != id) {
                continue;
            }
            return containerable;
        }
        return null;
    }

    @Override
    @Deprecated
    @Nullable
    public Containerable findContainerById(int id) {
        // Delegates to the registry created in onCreate.
        return containerManager.findContainerById(id);
    }
}
