/*
 * Binds a list of TypeItem entries to rows for popup menus, styling each row by a window type
 * code. The adapter registers itself as the update listener on each item, so an item can request a
 * redraw through onUpdateItem or remove itself through onDismiss. getView reuses rows through a
 * ViewHolder. On each bind it resets text, id, badge and color before applying the window type's
 * icon or selection rule.
 */
package com.baidu.netdisk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;

public class TypeAdapter extends BaseAdapter implements TypeItem.OnItemUpdateListener {

    public ArrayList<TypeItem> mItems;
    public LayoutInflater mInflater;
    public final static String TAG = "TypeAdapter";
    /**
     * -1 means getView falls back to the default list_type_item layout.
     */
    public int mItemLayout = -1;

    public int mWindowType = -1;
    public static final int POPUP_WINDOW_SHARE = 3;
    public static final int POPUP_WINDOW_UPLOAD = 4;
    /**
     * Shares the value 4 with POPUP_WINDOW_UPLOAD, so both window types take the icon branch in
     * getView.
     */
    public static final int POPUP_WINDOW_VIDEO_PLAYER = 4;
    public static final int POPUP_WINDOW_SORT = 6;
    public static final int POPUP_WINDOW_OBTAIN_RESOURCE = 7;

    /**
     * Row index drawn in blue in the sort window; -1 matches no row.
     */
    public int mSelectedPostion = -1;

    public int mWidth = 0;

    public boolean mFrom = false;

    /**
     * All three constructors store the given list without copying it and register this adapter on
     * every item. The other two also keep a width or a flag.
     */
    public TypeAdapter(Context context, ArrayList<TypeItem> items, int layout, int windowType) {
        mItems = items;
        mItemLayout = layout;
        mWindowType = windowType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setUpdateListener();
    }

    public TypeAdapter(Context context, ArrayList<TypeItem> items, int layout, int windowType, int width) {
        mItems = items;
        mItemLayout = layout;
        mWindowType = windowType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWidth = width;
        setUpdateListener();
    }

    public TypeAdapter(Context context, ArrayList<TypeItem> items, int layout, int windowType, boolean from) {
        mItems = items;
        mItemLayout = layout;
        mWindowType = windowType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFrom = from;
        setUpdateListener();
    }

    /**
     * A null or empty list keeps the current items. Listeners are still registered again on
     * whichever list is kept.
     */
    public void updateItems(ArrayList<TypeItem> items) {
        if (items != null && items.size() > 0) {
            mItems = items;
        }
        setUpdateListener();
    }

    /**
     * Skipped for a null or empty list. Afterwards, each item calls back onUpdateItem or onDismiss
     * on this adapter.
     */
    private void setUpdateListener() {
        if (CollectionUtils2.isNotEmpty(mItems)) {
            for (TypeItem item : mItems) {
                item.setOnItemUpdateListener(this);
        }
        }
    }

    /**
     * 设置选择项
     *
     * @param postion
     */
    public void setSelected(int postion) {
        // Only stores the index, so the highlight appears at the next getView and callers need to
        // refresh the list.
        mSelectedPostion = postion;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since its size is read directly.
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder;
        // New rows are inflated and their child views cached in a holder. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            if (mItemLayout != -1) {
            view = mInflater.inflate(mItemLayout, parent, false);
            } else {
                view = mInflater.inflate(R.layout.list_type_item, parent, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.type_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.image);
            viewHolder.newBadge = view.findViewById(R.id.is_new);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(mItems.get(position).text);
        // The row's view id becomes the item's typeId, so click handlers can tell items apart by
        // view id.
        view.setId(mItems.get(position).typeId);

        // A custom layout may lack the is_new badge, in which case this step is skipped.
        if (viewHolder.newBadge != null) {
            viewHolder.newBadge.setVisibility(mItems.get(position).isNew ? View.VISIBLE : View.GONE);
        }

        // Reset on every bind because a recycled row may still carry the sort window's blue or
        // white.
        viewHolder.textView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.text_content_color));

        // Types 3 and 4 show the item's icon. Type 6 colors row mSelectedPostion blue and the rest
        // white, without touching icon visibility. Any other type hides the icon.
        if (mWindowType == POPUP_WINDOW_SHARE || mWindowType == POPUP_WINDOW_VIDEO_PLAYER) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(mItems.get(position).resourceId));
        } else if(mWindowType == POPUP_WINDOW_SORT){
          if(position == mSelectedPostion){
            viewHolder.textView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.blue));
          }else {
            viewHolder.textView.setTextColor((BaseApplication.getInstance().getResources().getColor(R.color.white)));
          }

        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        public TextView textView;
        public ImageView icon;
        public View newBadge;
    }

    @Override
    public void onUpdateItem() {
        notifyDataSetChanged();
    }

    @Override
    public void onDismiss(TypeItem item) {
        if (CollectionUtils2.isNotEmpty(mItems)) {
            // Removes the dismissed item from the shared list. An item not found leaves the list
            // unchanged, but the redraw below still runs.
            mItems.remove(item);
        }
        notifyDataSetChanged();
    }
}
