/*
 * Base for list adapters that keep rows in a List, inflate a fresh item view per row and bind it
 * through a ViewHolder stored in the view's tag. getView calls inflateItemView, which inflates the
 * subclass's getLayoutId layout, tags it with the subclass's createViewHolder result and runs
 * bindItemView; getView then binds the holder to getItem's value. add and clear change items under
 * the adapter's own lock, and notifyDataSetChanged tells an optional listener whether the list is
 * empty. Most methods first consult the static $ic hook and return its non-null result instead of
 * running their own body.
 */
package com.baidu.wallet.personal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    /**
     * When true, rows inflate against parent without attaching, so the root's layout params come
     * from parent; when false, the default, they inflate with no parent.
     */
    public boolean attachToParent;
    public LayoutInflater inflater;
    /**
     * Optional; notifyDataSetChanged skips it when null.
     */
    public OnDataChangedListener listener;
    /**
     * Starts empty and non-null; add and clear lock on the adapter itself while changing it.
     */
    public List<T> items = new ArrayList();

    public interface OnDataChangedListener {
        void onEmptyChanged(boolean isEmpty);
    }

    public interface ViewHolder<T> {
        void bind(int position, T item);

        void setGroupHeader(boolean isGroupHeader);

        void setItemView(View view);

        void setNewFlag(boolean isNew);

        void setShowDivider(boolean showDivider);
    }

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract ViewHolder<T> createViewHolder(int position, View convertView);

    public abstract int getLayoutId(int position);

    private View inflateItemView(ViewGroup parent, int position) {
        InterceptResult invokeLI;
        View convertView;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65537, this, parent, position)) != null) {
            return (View) invokeLI.objValue;
        }
        if (this.attachToParent) {
            convertView = this.inflater.inflate(getLayoutId(position), parent, false);
        } else {
            convertView = this.inflater.inflate(getLayoutId(position), (ViewGroup) null);
        }
        // The holder goes into the tag before binding so getView can find it later; a null holder
        // leaves the tag null.
        convertView.setTag(createViewHolder(position, convertView));
        if (convertView != null) {
            bindItemView(convertView, position);
        }
        return convertView;
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            synchronized (this) {
                if (this.items != null) {
                    this.items.clear();
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Does nothing unless the $ic hook is set; a subclass can override it to fill the view once
     * the view has its holder.
     */
    public void bindItemView(View itemView, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(1048579, this, itemView, position);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so callers adding several items should notify once
     * afterwards for the list to redraw.
     */
    public void add(T item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, item) == null) {
            synchronized (this) {
                if (this.items != null) {
                    this.items.add(item);
                }
            }
        }
    }

    @Override
    public int getCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return invokeV.intValue;
        }
        List<T> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048582, this, position)) != null) {
            return (T) invokeI.objValue;
        }
        List<T> list = this.items;
        // Out-of-range positions, such as -1 or getCount(), return null instead of throwing, and
        // that null is what bind receives.
        if (list == null || position >= list.size() || position < 0) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048583, this, position)) != null) {
            return invokeI.longValue;
        }
        // The row position doubles as its id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        InterceptResult invokeILL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeILL = interceptable.invokeILL(1048584, this, position, convertView, parent)) != null) {
            return (View) invokeILL.objValue;
        }
        // A new item view is inflated for every position; convertView is not reused.
        view = inflateItemView(parent, position);
        Object tag = view.getTag();
        // The instanceof check skips binding when createViewHolder returned null.
        if (tag != null && (tag instanceof ViewHolder)) {
            ((ViewHolder) tag).bind(position, getItem(position));
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
            super.notifyDataSetChanged();
            if (this.listener == null) {
                return;
            }
            // Fires after the base notification, reporting true for 0 items and false otherwise,
            // even when emptiness is unchanged since the last call.
            if (this.items.size() == 0) {
                this.listener.onEmptyChanged(true);
            } else if (this.items.size() > 0) {
                this.listener.onEmptyChanged(false);
            }
        }
    }
}
