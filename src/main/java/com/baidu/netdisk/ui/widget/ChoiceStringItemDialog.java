/*
 * Shows a titled dialog that lists strings for the user to pick one, built on NewVersionDialog
 * with a RecyclerView as its custom content. The Builder gathers the title, subtitle, items,
 * pre-selected item, image loader and click listener, then creates this class and calls show().
 * show() configures a NewVersionDialog.Builder and registers this object as its custom-view
 * listener, so onCreateCustomView later receives the inflated layout and fills the list through
 * ItemAdapter. A row tap reports its position and text to the listener, then dismisses the stored
 * dialog. The row equal to the pre-selected string shows a check image, and lists longer than
 * seven rows get a capped height.
 */
package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示弹框
 */
public class ChoiceStringItemDialog implements NewVersionDialog.OnCreateCustomViewListener {
    /**
     * Called with the row's adapter position and its string, before the dialog is dismissed.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position,String item);
    }
    private Activity mActivity;
    private String mTitle;
    private RecyclerView mRecyclerView;
    private String mSubTitle;
    private Dialog mDialog;
    private boolean mNeedShowCloseImage;

    ItemAdapter adapter;

    private int headerResId;
    private String headerText;
    private List<String> items;
    // 之前选中的item
    private String selectedItem;
    private NewVersionDialog.ImageLoader imageLoader;

    public static class Builder {
        private Activity activity;
        private String title;
        private String subTitle;
        private int headerResId;
        private String headerText;
        private OnItemClickListener itemClickListener;
        private NewVersionDialog.ImageLoader imageLoader;
        private boolean showCloseImage = false;
        private List<String> items;
        private String selectedItem;

        public Builder(Activity mActivity) {
            // -1 is the "no image resource" marker that show() tests before falling back to
            // headerText.
            headerResId = -1;
            activity = mActivity;
        }

        public Builder setTitleResId(int titleResId) {
            this.title = activity.getResources().getString(titleResId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitleResId(int subTitleResId) {
            this.subTitle = activity.getResources().getString(subTitleResId);
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }


        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setSelectedItem(String selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public Builder setImageLoader(NewVersionDialog.ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * Each call builds a fresh ChoiceStringItemDialog from the builder's current values and
         * returns the Dialog that NewVersionDialog shows.
         */
        public Dialog show() {
            ChoiceStringItemDialog dialog = new ChoiceStringItemDialog(this);
            return dialog.show();
        }

    }

    private ChoiceStringItemDialog(Builder builder) {
        mActivity = builder.activity;
        mSubTitle = builder.subTitle;
        headerResId = builder.headerResId;
        headerText = builder.headerText;
        mTitle = builder.title;
        items = builder.items;
        selectedItem = builder.selectedItem;
        itemClickListener = builder.itemClickListener;
        imageLoader = builder.imageLoader;
        mNeedShowCloseImage = builder.showCloseImage;
    }

    private Dialog show() {

        NewVersionDialog.Builder newVersionDialogBuilder = new NewVersionDialog.Builder(mActivity);

        // A header resource id takes priority over headerText, which is passed as an image URL;
        // with neither set, no header image is configured.
        if(headerResId != -1 || !TextUtils.isEmpty(headerText)) {
            if (headerResId != -1) {
                newVersionDialogBuilder.setImageRes(headerResId);
            }else{
                newVersionDialogBuilder.setImageUrl(headerText);
            }
        }

        newVersionDialogBuilder.setTitle(mTitle);
        newVersionDialogBuilder.setSubTitle(mSubTitle);
        newVersionDialogBuilder.setCustomLayoutId(R.layout.recyclerview_layout);
        newVersionDialogBuilder.setCustomViewListener(this);
        newVersionDialogBuilder.setImageLoader(imageLoader);
        if(mNeedShowCloseImage){
            newVersionDialogBuilder.showCloseImage();
        }
        // Kept so the row click handler can dismiss the dialog it belongs to.
        mDialog = newVersionDialogBuilder.show();
        return mDialog;
    }

    @Override
    public void onCreateCustomView(View customView) {

        // mRecyclerView must be assigned before setData, because setData inflates rows against it
        // and resizes it; items must also be non-null here, since setData calls items.size().
        mRecyclerView = (RecyclerView) customView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ItemAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setData(items);
    }

    OnItemClickListener itemClickListener;


    class ItemAdapter extends RecyclerView.Adapter {
        /**
         * Once setData sets this true it stays true, so every row then uses NORMAL_TYPE and no row
         * gets the rounded bottom background.
         */
        boolean heightLimited = false;
        public static final int NORMAL_TYPE = 100;
        public static final int LAST_ITEM_TYPE = 101;

        public static final int MAX_VISIBLE_ITEMS = 7;

        private List<String> mItems = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder,position);
        }

        /**
         * For three items with no height limit, positions 0 and 1 give NORMAL_TYPE and position 2
         * gives LAST_ITEM_TYPE.
         */
        @Override
        public int getItemViewType(int position) {
           if(heightLimited){
               return NORMAL_TYPE;
           }else{
               if(position == mItems.size()-1){
                   return LAST_ITEM_TYPE;
               }else{
                   return NORMAL_TYPE;
               }
           }
        }

        /**
         * viewType is ignored: both types share one layout, and the type only picks the background
         * in bindItemViewHolder.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text_view, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItemViewHolder(final ItemViewHolder viewHolder, int position) {
            if(getItemViewType(position) == NORMAL_TYPE){
                viewHolder.getContentView().setBackgroundResource(R.drawable.list_item_white_gray_background);
            }else{
                viewHolder.getContentView().setBackgroundResource(R.drawable.btn_bottom_radian_background);
            }
            viewHolder.getTextView().setText(mItems.get(position));
            viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        // The position is read at click time instead of using the bound position,
                        // which can be stale if the data has changed since binding.
                        int position = viewHolder.getAdapterPosition();
                        itemClickListener.onItemClick(position,mItems.get(position));
                    }
                    // Dismissal comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    if(mDialog != null && mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
            });
            // Rows are matched by string equality, so duplicate strings all show the check; a null
            // or empty selectedItem shows it on no row.
            if (!TextUtils.isEmpty(selectedItem) && mItems.get(position).equals(selectedItem)) {
                viewHolder.getImageView().setVisibility(View.VISIBLE);
            } else{
                viewHolder.getImageView().setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // CollectionUtils2.isEmpty lets a null or empty mItems report zero rows.
            if (CollectionUtils2.isEmpty(mItems)) {
                return 0;
            } else {
                return mItems.size();
            }
        }

        public void setData(List<String> items) {
            // 条目过多时限制列表高度
            if (items.size() > MAX_VISIBLE_ITEMS) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_simple_text_view, mRecyclerView, false);
                // UNSPECIFIED in both directions lets the sample row report its natural height,
                // which is used as the height of one row.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredHeight = view.getMeasuredHeight();
                ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
                // With a 48px row, 48 * 7.75 = 372px, so seven full rows and three quarters of an
                // eighth are visible, showing that the list scrolls.
                lp.height = (int) (measuredHeight * (MAX_VISIBLE_ITEMS + 0.75));
                mRecyclerView.setLayoutParams(lp);
                // Bottom padding is only added on this limited-height path; shorter lists keep
                // their padding unchanged.
                mRecyclerView.setPadding(0,0,0,mActivity.getResources().getDimensionPixelSize(R.dimen.choice_dialog_padding_bottom));
                heightLimited = true;
            }
            // The adapter keeps the caller's list itself, so later changes to that list show up
            // only after another notify call.
            mItems = items;
            notifyDataSetChanged();
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            private View contentView;

            public View getContentView() {
                return contentView;
            }

            public TextView getTextView() {
                return mTextView;
            }

            public ImageView getImageView() {
                return mImageView;
            }

            private TextView mTextView;
            private ImageView mImageView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // The three ids must exist in item_simple_text_view, the layout inflated in
                // createItemViewHolder.
                this.mImageView = (ImageView) itemView.findViewById(R.id.item_selected);
                this.mTextView = (TextView) itemView.findViewById(R.id.item_text_view);
                this.contentView = itemView.findViewById(R.id.item_content);
            }

        }
    }
}
