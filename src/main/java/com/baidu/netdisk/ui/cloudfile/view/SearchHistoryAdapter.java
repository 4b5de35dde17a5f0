/*
 * Binds rows of a search-history cursor into a recycler list, one text item per row with its own
 * delete button. Each bind reads the row's text, reapplies the themed background and installs
 * fresh click handlers that capture the cursor position and text at that moment. Row clicks go to
 * the item listener held by the base adapter, delete clicks to the listener set here; either
 * listener may be null and the click is then ignored.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class SearchHistoryAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SearchHistoryAdapter";
    public OnItemDeleteClickListener deleteClickListener;

    public interface OnItemDeleteClickListener {
        void onDeleteClicked(View view, int position, String key);
    }

    public SearchHistoryAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Captured now because the cursor moves on after binding; the handlers report the position
        // the row had when it was last bound.
        final int position = cursor.getPosition();
        SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) holder;
        // Read from the skin loader on every bind so a theme change also shows on recycled rows.
        searchHistoryViewHolder.rootLayout.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_history_item_bg));
        // Column index 1 holds the history text; it is both shown and handed to the delete
        // listener as the key.
        final String string = cursor.getString(1);
        searchHistoryViewHolder.title.setText(string);
        searchHistoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The bound position is passed for both arguments.
                    mOnItemClickListener.onItemClick(view, position, position);
                }
            }
        });
        searchHistoryViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClicked(view, position, string);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hint_item, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    private static class SearchHistoryViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView deleteButton;
        public LinearLayout rootLayout;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.search_root);
            deleteButton = (ImageView) itemView.findViewById(R.id.search_history_delete);
            title = (TextView) itemView.findViewById(R.id.search_history_text);
        }
    }

    @Override
    public ImageView getImageView(RecyclerView.ViewHolder holder) {
        // Rows expose no image to the base adapter, so null is returned.
        return null;
    }
}
