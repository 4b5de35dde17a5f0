/*
 * Bridges RecyclerView to an IListAdapterProxy: each adapter callback it overrides, from counting
 * and typing rows to creating, binding and attaching views, is passed unchanged to the proxy given
 * at construction, so the proxy decides how the list behaves. Each method first asks the static
 * $ic hook. When the hook is set and returns a non-null result, that result is returned, or for
 * void methods the body is skipped, and the proxy is not called; otherwise the call falls through
 * to the proxy.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.card.CommonViewHolder;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class CommonListAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Set once in the constructor and never checked, so a null proxy makes each delegating method
     * throw NullPointerException whenever the hook does not answer first.
     */
    public IListAdapterProxy proxy;

    public CommonListAdapter(final IListAdapterProxy proxy) {
        this.proxy = proxy;

    }

    /**
     * Hands back the proxy typed as Object, so callers must cast it to reach proxy-only methods
     * such as getSelectedItems, which this adapter does not forward.
     */
    public Object getAdapterProxy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.objValue;
        }
        return proxy;
    }
    @Override
    public int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.intValue;
        }
        return proxy.getItemCount();
    }

    @Override
    public int getItemViewType(final int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048578, this, position)) != null) {
            return invokeI.intValue;
        }
        return proxy.getItemViewType(position);
    }

    /**
     * Returns whatever the proxy exposes as its backing data; for a CursorFragmentAdapter proxy
     * this is the current Cursor, which becomes null after a loader reset.
     */
    public Object getListData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.objValue;
        }
        return proxy.getListData();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048580, this, recyclerView) != null) {
            return;
        }
        proxy.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, final int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048582, this, holder, position) != null) {
            return;
        }
        proxy.onBindViewHolder(holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048585, this, recyclerView) != null) {
            return;
        }
        proxy.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The viewType passed here is the value getItemViewType returned for that row, so the proxy
     * must be able to create a holder for every type it reports.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(1048584, this, parent, viewType)) != null) {
            return (CommonViewHolder) invokeLI.objValue;
        }
        return proxy.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final CommonViewHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048587, this, holder) != null) {
            return;
        }
        proxy.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final CommonViewHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048589, this, holder) != null) {
            return;
        }
        proxy.onViewDetachedFromWindow(holder);
    }
}
