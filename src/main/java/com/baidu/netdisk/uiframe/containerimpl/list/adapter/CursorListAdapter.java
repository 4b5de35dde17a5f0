/*
 * Adapts a cursor to CommonViewHolder cards and leaves data decisions to an ICursorProxy: the
 * proxy gives the row count, resolves each row's view type from the cursor, and converts the
 * cursor into the item a holder binds. onCreateViewHolder turns a view type into a card through
 * CardCreatorFactory, and onBindViewHolder runs the base cursor binding before handing the
 * converted item to the holder. The cursor itself is held by the base class, starting from the
 * null passed to super and replaced by swapCursor calls from the loader callback.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.card.CardCreator;
import com.baidu.netdisk.uiframe.card.CardCreatorFactory;
import com.baidu.netdisk.uiframe.card.CommonViewHolder;
import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.containerimpl.list.ICursorProxy;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class CursorListAdapter extends RecyclerCursorAdapter<CommonViewHolder> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Set once; it also supplies the load id and the loader to CursorFragmentAdapter through
     * getCursorListProxy.
     */
    public ICursorProxy cursorProxy;
    public Context mContext;
    public Containerable mContainer;

    public CursorListAdapter(final Context context, final ICursorProxy proxy, final Containerable container) {
        super(null);
        this.mContext = context;
        this.mContainer = container;
        this.cursorProxy = proxy;
    }

    public ICursorProxy getCursorListProxy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (ICursorProxy) invokeV.objValue;
        }
        return cursorProxy;
    }

    @Override
    public ImageView getImageView(final CommonViewHolder holder) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048578, this, holder)) != null) {
            return (ImageView) invokeL.objValue;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.intValue;
        }
        // A proxy count of zero or more wins even when the cursor holds a different number of
        // rows; a negative value such as -1 defers to the base class count.
        if (cursorProxy.getItemCount() >= 0) {
            return cursorProxy.getItemCount();
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(final int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048580, this, position)) != null) {
            return invokeI.intValue;
        }
        // The returned view type also serves as the card id: onCreateViewHolder passes it to
        // CardCreatorFactory.createCreator, so every value returned here reaches that factory.
        return cursorProxy.resolveCursorId(position, getCursor());
    }

    public int getSelectedItems() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048587, this)) != null) {
            return invokeV.intValue;
        }
        return cursorProxy.getAdapterItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, final int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048582, this, holder, position) != null) {
            return;
        }
        KernelLog.d("container", "position : " + position + "  holder : " + holder);
        // The base bind runs first and the proxy converts getCursor() afterwards, so the item the
        // holder receives reflects the cursor as the base call leaves it.
        super.onBindViewHolder(holder, position);
        holder.onBindViewHolder(cursorProxy.convertCursorItem(getCursor()), position);
    }

    @Override
    public void onBindViewHolderCursor(@NonNull final CommonViewHolder holder, final Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048584, this, holder, cursor) != null) {
            return;
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(1048586, this, parent, viewType)) != null) {
            return (CommonViewHolder) invokeLI.objValue;
        }
        // A new factory is built for each holder; an exception while constructing the holder is
        // rethrown as a RuntimeException naming the view type, e.g. type 7 gives "create Card
        // Exception, cardID:7".
        CardCreator cardCreator = new CardCreatorFactory().createCreator(viewType);
        CommonViewHolder holder;
        try {
            holder = new CommonViewHolder(mContext, cardCreator, parent, mContainer);
        } catch (Exception e) {
            throw new RuntimeException("create Card Exception, cardID:" + String.valueOf(viewType), e);
        }
        KernelLog.d("container", "parent : " + parent + "  holder : " + holder);
        return holder;
    }

}
