/*
 * Shows a fixed list of search categories in a RecyclerView and reports taps by position. The
 * constructor fills categories with five entries whose ids do not follow their display order, so a
 * click handler receives a position and must call getItemCategory to turn it into the category id.
 * Rows are inflated from one layout and bound with a skin-aware icon. Clicks go to whatever
 * listener is set when the tap happens.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;

/**
 * 分类搜索视图Adapter
 *
 */

public class SearchCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display order is folder, video, document, audio, other with ids 0, 1, 4, 2, 6, so position 2
     * maps to id 4.
     */
    public ArrayList<SearchCategory> categories = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
    public SearchCategoryListAdapter(Context context) {
        categories.add(new SearchCategory(0, context.getString(R.string.search_category_folder), R.drawable.search_category_folder));
        categories.add(new SearchCategory(1, context.getString(R.string.search_category_video), R.drawable.search_category_video));
        categories.add(new SearchCategory(4, context.getString(R.string.search_category_document), R.drawable.search_category_document));
        categories.add(new SearchCategory(2, context.getString(R.string.search_category_audio), R.drawable.search_category_audio));
        categories.add(new SearchCategory(6, context.getString(R.string.search_category_other), R.drawable.search_category_other));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_list_item, parent, false);
        // Every holder is a CategoryViewHolder, which the unchecked cast in onBindViewHolder
        // relies on.
        RecyclerView.ViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderTemp, final int position) {
        SearchCategory category = categories.get(position);
        CategoryViewHolder holder = (CategoryViewHolder)holderTemp;
        holder.itemTitle.setText(category.getTitle());
        // The drawable comes from the theme skin loader rather than straight from resources, so
        // icons follow the skin active at bind time.
        holder.icon.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(category.getIcon()));
        holder.itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks, and with none set taps are ignored; the position passed is the
                // one captured at bind.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Maps a display position to its category id, e.g. 4 to 6; a position past the list end makes
     * ArrayList.get throw.
     */
    public int getItemCategory(int position) {
        return categories.get(position).getCategoryId();
    }

    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContent;
        public TextView itemTitle;
        public UISVGView icon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemContent = (RelativeLayout)itemView.findViewById(R.id.item_content);
            itemTitle = (TextView)itemView.findViewById(R.id.item_title);
            icon =(UISVGView) itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * Holds one category's id, display title and the drawable resource id used for its icon.
     */
    class SearchCategory {
        public int categoryId;
        public String title;
        public int icon;

        public SearchCategory(int categoryId ,String title, int icon) {
            this.categoryId = categoryId;
            this.title = title;
            this.icon = icon;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
