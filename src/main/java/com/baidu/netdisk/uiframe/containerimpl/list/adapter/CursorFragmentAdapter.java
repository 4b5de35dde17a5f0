/*
 * Serves a RecyclerView list from a database cursor: it wraps a CursorListAdapter built from the
 * CursorInfo in the list data, loads cursors through the fragment's LoaderManager, and reports
 * list state to the root container. Attaching registers dataObserver on the inner adapter,
 * installs a CursorLoaderCallback and starts the loader under the proxy's load id. Each finished
 * load swaps the cursor into the inner adapter, notifies, and posts status and visibility
 * messages. Detaching destroys that loader and drops the observer, so attach and detach must
 * alternate. Row counts, types and binding are all answered by the inner adapter.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.uiframe.card.CommonViewHolder;
import com.baidu.netdisk.uiframe.container.CommonFragment;
import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorProxyFactory;
import com.baidu.netdisk.uiframe.containerimpl.list.ICursorProxy;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CursorFragmentAdapter extends AbstractListAdapterProxy {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Supplies the Context in the constructor and the LoaderManager in attach and detach;
     * setFragment can replace it later, and the next attach or detach then uses the new fragment's
     * loaders.
     */
    public CommonFragment fragment;

    public CursorListAdapter cursorAdapter;
    public CursorLoaderCallback loaderCallback;
    /**
     * Tracks whether dataObserver is currently on cursorAdapter; the adapter's observable throws
     * IllegalStateException when the same observer is added twice or removed while absent, so
     * attach must not run again before detach.
     */
    private boolean observerRegistered;

    /**
     * Mirrors each change the inner cursor adapter reports onto adapter with the same positions,
     * e.g. 3 rows inserted at position 5 becomes notifyItemRangeInserted(5, 3). Here the hook test
     * is inverted: the body runs when the hook is null or returns null.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        @Override
        public void onChanged() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
                super.onChanged();
                adapter.notifyDataSetChanged();
                return;
            }
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeII(1048577, this, positionStart, itemCount) == null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
                return;
            }
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeII(1048578, this, positionStart, itemCount) == null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                return;
            }
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeII(1048580, this, positionStart, itemCount) == null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                return;
            }
        }

        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {

            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeIII(1048579, this, fromPosition, toPosition, itemCount) == null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
                return;
            }
        }
    };

    public CursorFragmentAdapter(final CommonFragment fragment, final Containerable parent,
                                 final ListDataInfo dataInfo) {
        this.mContainer = parent;
        this.fragment = fragment;
        // The list data must hold a CursorInfo; any other type throws ClassCastException here,
        // before the proxy is built.
        CursorInfo cursorInfo = (CursorInfo) dataInfo.data;
        ICursorProxy cursorProxy = new CursorProxyFactory().createCursorProxy(cursorInfo);
        // Reads the fragment's Context, so the fragment must be non-null at construction.
        cursorAdapter = new CursorListAdapter(this.fragment.getContext(), cursorProxy, parent);

    }

    public void setFragment(final CommonFragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(1048576, this, fragment) != null) {
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.intValue;
        }
        // Goes through CursorListAdapter.getItemCount, which uses the proxy's own count when it is
        // zero or more and only otherwise falls back to the base cursor adapter.
        return cursorAdapter.getItemCount();
    }

    @Override
    public int getSelectedItems() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return invokeV.intValue;
        }
        // Returns the proxy's getAdapterItemCount via CursorListAdapter; postListStatus sends this
        // value as the message obj.
        return cursorAdapter.getSelectedItems();
    }

    @Override
    public int getItemViewType(final int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048578, this, position)) != null) {
            return invokeI.intValue;
        }
        return cursorAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048580, this, recyclerView) != null) {
            return;
        }
        //注册数据观察者，更新界面

        cursorAdapter.registerAdapterDataObserver(dataObserver);
        observerRegistered = true;

        // The callback gets the adapter and proxy before initLoader runs, because initLoader calls
        // onCreateLoader at once when no loader with this id exists, and onCreateLoader reads
        // cursorProxy.
        loaderCallback = new CursorLoaderCallback();

        loaderCallback.setCursorAdapter(cursorAdapter);
        loaderCallback.setCursorProxy(cursorAdapter.getCursorListProxy());
        // When the proxy reports more data, any loader kept under this id is destroyed first;
        // initLoader would otherwise reuse that loader and its last cursor instead of creating a
        // fresh one.
        if (cursorAdapter.getCursorListProxy().hasMoreData()) {
            fragment.getLoaderManager().destroyLoader(cursorAdapter.getCursorListProxy().getLoadID());
        }
        fragment.getLoaderManager().initLoader(cursorAdapter.getCursorListProxy().getLoadID(), null, loaderCallback);

        // Posts event 1007 with arg1 1 right after starting the load; each finished load later
        // posts 1007 with arg1 2 and the counts.
        postInitialStatus();
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048581, this, holder, position) != null) {
            return;
        }
        cursorAdapter.onBindViewHolder(holder, position);
    }




    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048582, this, recyclerView) != null) {
            return;
        }
        // The loader for this id is destroyed before the observer is dropped. Clearing
        // observerRegistered means a repeated detach skips the unregister.
        fragment.getLoaderManager().destroyLoader(cursorAdapter.getCursorListProxy().getLoadID());
        if (observerRegistered) {
            cursorAdapter.unregisterAdapterDataObserver(dataObserver);
            observerRegistered = false;
        }
    }

    @Override
    public Object getListData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.objValue;
        }
        // Returns the inner adapter's current cursor, which onLoaderReset sets to null.
        return cursorAdapter.getCursor();
    }

    /**
     * Receives the LoaderManager callbacks for the proxy's load id; both setters must run before
     * the loader starts, since the callback methods use cursorAdapter and cursorProxy without null
     * checks.
     */
    private class CursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public RecyclerCursorAdapter cursorAdapter;
        public ICursorProxy cursorProxy;

        private CursorLoaderCallback() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                newInitContext.initArgs = new Object[]{CursorFragmentAdapter.this};
                interceptable.invokeUnInit(65536, newInitContext);
                int i = newInitContext.flag;
                if ((i & 1) != 0) {
                    int i2 = i & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }

        }

        public void setCursorAdapter(final RecyclerCursorAdapter adapter) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048576, this, adapter) == null) {
                this.cursorAdapter = adapter;
                return;
            }
        }

        public void setCursorProxy(final ICursorProxy proxy) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048577, this, proxy) == null) {
                this.cursorProxy = proxy;
                return;
            }
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            InterceptResult invokeIL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeIL = interceptable.invokeIL(1048578, this, id, args)) != null) {
                return (Loader) invokeIL.objValue;
            }
            // The loader comes from the proxy, built with the outer fragment's Context and the id
            // LoaderManager passes in; a null loader is returned as is, without a throttle.
            SafeCursorLoader loader = cursorProxy.createLoader(CursorFragmentAdapter.getFragment(CursorFragmentAdapter.this).getContext(), id
            );
            if (loader != null) {
                //设置最小延迟为2s，防止多次刷新
                loader.setUpdateThrottle(2 * 1000);
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048579, this, loader, cursor) == null) {
                // The count is read before the swap because afterwards getItemCount reflects the
                // new cursor; the call resolves to the outer class and on through
                // CursorListAdapter. Example: with 12 rows shown and a null cursor arriving,
                // positions 0 to 11 are reported removed, while any non-null cursor triggers a
                // full notifyDataSetChanged instead.
                int oldCount = getItemCount();
                cursorAdapter.swapCursor(cursor);
                if (null != cursor) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeRemoved(0, oldCount);
                }
                // After notifying, the proxy sees the result, then list status (1007, arg1 2, arg2
                // the item count, obj getSelectedItems) is posted and visibility is sent as false,
                // which puts 8 in arg1.
                cursorProxy.onLoadFinished(loader, cursor);
                postListStatus(CursorFragmentAdapter.this);
                CursorFragmentAdapter.setVisibility(CursorFragmentAdapter.this, false);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048581, this, loader) == null) {
                // Same order as a null load: old count first, then the cursor is cleared and every
                // old position is reported removed, but no status or visibility message is posted.
                int oldCount = getItemCount();
                cursorAdapter.swapCursor(null);
                adapter.notifyItemRangeRemoved(0, oldCount);
                cursorProxy.onLoaderReset(loader);
            }
        }
    }

    /**
     * Returns without posting when there is no fragment; otherwise the message goes to the root
     * container with from set to this container's id.
     */
    private void postListStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65541, this) != null) {
            return;
        }
        if (fragment == null) {
            return;
        }
        Message2 message = new Message2();
        message.what = 1007;
        message.arg1 = 2;
        message.arg2 = getItemCount();
        message.obj = getSelectedItems();
        message.from = mContainer.getContainerId();
        fragment.postEventToRootContainer(message);
    }

    /**
     * Sends event 1037 with arg1 0 for visible and 8 for hidden; in this code it is reached
     * through the static setVisibility, which onLoadFinished calls with false.
     */
    private void postVisibility(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(65542, this, visible) != null) {
            return;
        }
        Message2 message = new Message2();
        message.what = 1037;
        message.arg1 = visible ? 0 : 8;
        message.from = mContainer.getContainerId();
        fragment.postEventToRootContainer(message);
    }

    private void postInitialStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65540, this) != null) {
            return;
        }
        if (fragment == null) {
            return;
        }
        Message2 message = new Message2();
        message.what = 1007;
        message.arg1 = 1;
        message.from = mContainer.getContainerId();
        fragment.postEventToRootContainer(message);
    }

    /**
     * These static accessors give the inner callback class a route to the outer fragment,
     * postVisibility and postListStatus; each dereferences adapter, so passing null throws
     * NullPointerException.
     */
    public static CommonFragment getFragment(final CursorFragmentAdapter adapter) {
        return adapter.fragment;
    }

    public static void setVisibility(final CursorFragmentAdapter adapter, final boolean visible) {
        adapter.postVisibility(visible);
    }

    public static void postListStatus(final CursorFragmentAdapter adapter) {
        adapter.postListStatus();
    }
}
