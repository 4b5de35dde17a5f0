package com.baidu.netdisk.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;

import java.util.List;
import java.util.Map;

/**
 * 对话框列表的适配器。每行是一个 Map："icon"（资源 id 或 Drawable）、"text"，可选 "double_text"。
 * 模式 1 是应用列表：每行都显示自己的图标；模式 4 是纯文本列表；其余模式是选择列表，图标（选中标记）
 * 只在选中行显示。
 */
public class CustomListAdapter extends BaseAdapter {
    /** 应用列表：每行显示自己的图标 */
    private static final int MODE_APP_LIST = 1;
    /** 纯文本列表，不显示图标 */
    private static final int MODE_TEXT_ONLY = 4;

    private final LayoutInflater mInflater;
    private final int mLayoutId;
    private final List<? extends Map<String, Object>> mData;
    private final int mMode;
    private int mSelectedPosition;

    public CustomListAdapter(Context context, int layoutId, List<? extends Map<String, Object>> data, int mode) {
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mData = data;
        mMode = mode;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(mLayoutId, parent, false);
        Map<String, Object> item = getItem(position);
        TextView text = view.findViewById(R.id.item_text);
        text.setText(String.valueOf(item.get("text")));
        TextView doubleText = view.findViewById(R.id.item_double_text);
        Object secondLine = item.get("double_text");
        doubleText.setVisibility(secondLine == null ? View.GONE : View.VISIBLE);
        doubleText.setText(secondLine == null ? null : String.valueOf(secondLine));

        ImageView icon = view.findViewById(R.id.item_icon);
        boolean showIcon = mMode == MODE_APP_LIST || (mMode != MODE_TEXT_ONLY && position == mSelectedPosition);
        Object image = item.get("icon");
        if (showIcon && image instanceof Drawable) {
            icon.setImageDrawable((Drawable) image);
        } else if (showIcon && image instanceof Integer) {
            icon.setImageResource((Integer) image);
        } else {
            showIcon = false;
        }
        icon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
        view.setSelected(position == mSelectedPosition);
        return view;
    }
}
