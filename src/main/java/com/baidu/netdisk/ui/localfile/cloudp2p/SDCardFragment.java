/*
 * Lets the user browse folders from "/" and pick files, but not folders, in a list. A stack of
 * visited paths drives navigation: tapping a folder pushes its path and starts a loader keyed by
 * the path's hashCode, back pops it, and tapping a path-header entry unwinds the stack to that
 * folder. Each move clears selection, sets mCurrentPath before calling initLoader, and refreshes
 * the header. Results arrive through SDCardFragment$1 into the SDCardAdapter made in
 * onViewCreated. Tapping a file toggles its marker and reports selected and selectable counts to
 * the listener.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.Stack;

public class SDCardFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener, FolderItemClickListener {
    public static Interceptable $ic = null;
    /**
     * Bundle key for the folder path read by SDCardFragment$1; the navigation methods spell out
     * the same literal, so both must stay equal.
     */
    public static final String EXTRA_PATH = "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.SDCardFragment.EXTRA_PATH";
    public static final String TAG = "SDCardFragment";
    public transient FieldHolder $fh;
    /**
     * Path whose loader results are accepted; null until the first navigation, and while null any
     * result is accepted.
     */
    public String mCurrentPath;
    public Stack<String> mHistoryPath;
    public FSFolderPathLayout mPathHeader;

    public SDCardFragment() {
    }

    @Override
    public void initLoader(int i, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, i, bundle) == null) {
            // A new callback is created per call; when the id is already in use, LoaderManager
            // reuses that loader and redelivers its last data.
            getLoaderManager().initLoader(i, bundle, new SDCardFragment$1(this, i));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, bundle) == null) {
            super.onCreate(bundle);
            this.mHistoryPath = new Stack<>();
            // Starts with the root alone, so back presses and header clicks can detect the top
            // level.
            this.mHistoryPath.push("/");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(1048579, this, layoutInflater, viewGroup, bundle);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        return layoutInflater.inflate(R.layout.local_file_sdcard_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048582, this, view, bundle) == null) {
            super.onViewCreated(view, bundle);
            ListView listView = (ListView) view.findViewById(R.id.file_list);
            listView.setOnItemClickListener(this);
            listView.setEmptyView(this.mEmptyView);
            this.mPathHeader = (FSFolderPathLayout) view.findViewById(R.id.local_folder_path);
            this.mPathHeader.setFirstItemText(R.string.my_phone);
            this.mPathHeader.setFolderItemClickListener(this);
            this.mPathHeader.refreshViews("/");
            // The adapter exists only after the view is created, so item clicks and load results
            // depend on this having run.
            this.mAdapter = new SDCardAdapter(getContext());
            listView.setAdapter(this.mAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{adapterView, view, Integer.valueOf(i), Long.valueOf(id)}) == null) {
            if (((SDCardAdapter) this.mAdapter).isDir(i)) {
                selectAll(false);
                // getSelectedFile is called twice and returns a new FileItem each time; the first
                // call only guards against null.
                if (this.mAdapter.getSelectedFile(i) == null) {
                    return;
                }
                String filePath = this.mAdapter.getSelectedFile(i).getFilePath();
                int hashCode = filePath.hashCode();
                Bundle bundle = new Bundle();
                bundle.putString("com.baidu.netdisk.localfilesystem.p2plocalfile.ui.SDCardFragment.EXTRA_PATH", filePath);
                // Set before initLoader, so a result redelivered at once for a reused id already
                // matches the current path.
                this.mCurrentPath = filePath;
                initLoader(hashCode, bundle);
                this.mHistoryPath.push(filePath);
                this.mPathHeader.refreshViews(filePath);
            } else {
                View selectionView = view.findViewById(R.id.selection_frag_view);
                // The new state comes from the view's marker; the adapter then decides whether to
                // record the position.
                boolean selected = !selectionView.isSelected();
                selectionView.setSelected(selected);
                if (selected) {
                    this.mAdapter.addSelectedPosition(i);
                } else {
                    this.mAdapter.removeSelectedPosition(i);
                }
                if (this.mSelectChangeListener != null) {
                    this.mSelectChangeListener.onSelectedCountChanged(this.mAdapter.getSelectedFilesCount(), this.mAdapter.getSelectableCount());
                }
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.booleanValue;
        }
        if (this.mHistoryPath.isEmpty()) {
            getActivity().finish();
            return true;
        }
        String pop = this.mHistoryPath.pop();
        // Example: with ["/", "/a"], back pops "/a" and loads "/"; the next back pops "/" and
        // finishes the activity.
        if (pop.equals("/") || this.mHistoryPath.isEmpty()) {
            getActivity().finish();
            return true;
        } else {
            selectAll(false);
            // Only the popped folder's loader is destroyed before the folder beneath it is loaded.
            getLoaderManager().destroyLoader(pop.hashCode());
            String peek = this.mHistoryPath.peek();
            int hashCode = peek.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString("com.baidu.netdisk.localfilesystem.p2plocalfile.ui.SDCardFragment.EXTRA_PATH", peek);
            this.mCurrentPath = peek;
            initLoader(hashCode, bundle);
            this.mPathHeader.refreshViews(peek);
            return true;
        }
    }

    @Override
    public void onFolderItemClicked(View view, String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048580, this, view, path) == null) {
            if (this.mHistoryPath.size() == 0) {
                getActivity().finish();
                return;
            }
            String peek = this.mHistoryPath.peek();
            // A header click while at the root finishes the activity.
            if (peek.equals("/")) {
                getActivity().finish();
                return;
            }
            String target = null;
            // Example: with ["/", "/a", "/a/b"], clicking "/a" pops "/a/b", finds "/a" on top and
            // loads it; clicking the top folder itself just reloads it.
            if (!peek.equals(path)) {
                // Unwind the history until the clicked folder or the root is on top
                while (!this.mHistoryPath.empty()) {
                    this.mHistoryPath.pop();
                    target = this.mHistoryPath.peek();
                    if (TextUtils.isEmpty(target) || target.equals("/") || target.equals(path)) {
                        break;
                    }
                }
            } else {
                target = peek;
            }
            selectAll(false);
            // The loader of the folder that was on top before unwinding is destroyed.
            getLoaderManager().destroyLoader(peek.hashCode());
            int hashCode = target.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString("com.baidu.netdisk.localfilesystem.p2plocalfile.ui.SDCardFragment.EXTRA_PATH", target);
            this.mCurrentPath = target;
            initLoader(hashCode, bundle);
            this.mPathHeader.refreshViews(target);
        }
    }
}
