/*
 * Builds and shows a modal dialog from one inflated layout, revealing each section only when the
 * Builder gives it data. A caller fills a Builder or NewVersionDialogBuilder and calls show(),
 * which constructs a NewVersionDialog. The constructor wires every view in initDialogView, copies
 * the builder values into the views, and stores the listeners that the click handlers read at
 * click time. Image URLs for the title and the grid go through loadImageInto. User closes from the
 * close icon or a Dialog cancel are reported through OnCancelShowDialogListener, while button,
 * link and grid clicks dismiss the dialog around their own callbacks.
 */
package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.base.imageloader.ImageLoaderHelper;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewVersionDialog {
    public static final String TAG = "NewVersionDialog";
    public static final int defaultImageRes = R.drawable.default_user_head_icon;

    /**
     * Fallback that loadImageInto uses when the builder gave no ImageLoader; it passes
     * defaultImageRes in each of the three drawable slots of displayImage.
     */
    public static final ImageLoader defaultImageLoader = new ImageLoader() {
        @Override
        public void load(ImageView imageView, String imageUrl) {
            ImageLoaderHelper.getInstance().displayImage(imageUrl, getDefaultImageRes(), getDefaultImageRes(), getDefaultImageRes(), true, imageView, null);
        }
    };

    /**
     * Platform Dialog hosting the inflated layout; created once in the constructor and never
     * replaced.
     */
    public Dialog mDialog;

    public Activity mActivity;

    public TextView mTitle;

    public ImageView titleImage;

    public TextView subTitleView;

    /**
     * Wrapper around the title text and title image; it is made visible when either a title or a
     * title image is configured.
     */
    public View titleContent;

    public TextView contentView;

    public TextView bottomTitleView;

    /**
     * Row holding cancelButton and confirmButton; it becomes visible when either text is set, so
     * setting only one text still shows both buttons, and the other keeps the text from the
     * layout.
     */
    public View bottomTwoButtonLayout;

    public Button cancelButton;

    public Button confirmButton;

    /**
     * Row holding singleConfirmButton; it is independent of the two-button row, so both rows show
     * if both kinds of text are set.
     */
    public View mOneButtonLayout;

    public Button singleConfirmButton;

    public View defaultCheckLayout;

    public CheckBox mCheckBox;

    public TextView setDefaultText;

    /**
     * Copied from the Builder at the end of the constructor; the view handlers fetch these through
     * getters when clicked, so a null listener just skips its callback.
     */
    public OnClickListener cancelClickListener;

    public OnClickListener confirmClickListener;

    public OnClickListener bottomClickListener;

    public OnClickListener singleConfirmClickListener;

    /**
     * Invoked for every checked change of mCheckBox, including changes made by tapping
     * setDefaultText.
     */
    public OnCheckBoxChangeListener checkBoxListener;

    public OnItemClickListener itemClickListener;

    /**
     * Told when the user closes the dialog through the close image or a Dialog cancel, but not
     * when a button, link or grid item dismisses it.
     */
    public OnCancelShowDialogListener cancelShowDialogListener;

    /**
     * Per-dialog loader taken from the Builder; when it is null, loadImageInto falls back to
     * defaultImageLoader.
     */
    public ImageLoader imageLoader;

    public OnCreateCustomViewListener customViewListener;

    public FrameLayout mCustomLayout;

    public ImageView mImageCloseView;

    /**
     * Grid of images from Builder.imageList; the constructor sets its span count from the list
     * size.
     */
    public RecyclerView imageRecyclerView;

    public ImageAdapter imageAdapter;

    /**
     * Loads the image at imageUrl into imageView; it is used for the title image URL and for every
     * grid cell.
     */
    public interface ImageLoader {

        void load(ImageView imageView, String imageUrl);

    }

    public interface OnClickListener {

        void onClick();

    }

    public interface OnCheckBoxChangeListener {

        void onChange(boolean isChecked);

    }

    /**
     * Receives the adapter position of the tapped grid image, after the dialog has already been
     * dismissed.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * Called with the view that inflating the custom layout into mCustomLayout returns.
     */
    public interface OnCreateCustomViewListener {

        void onCreateCustomView(View contentView);

    }

    public interface OnCancelShowDialogListener {

        void onCancelShowDialog();

    }

    /**
     * Collects the dialog's options, and show() turns them into a NewVersionDialog. A string left
     * null or empty, or an id left at -1, leaves its section untouched. The *Res setters resolve
     * resources through activity as soon as they are called, so activity must be non-null at that
     * point.
     */
    public static class Builder {

        public Activity activity;

        public String title;

        public String subTitle;

        public String content;

        public SpannableStringBuilder contentSpannable;

        public boolean showCloseImage = false;

        public String bottomTitle;

        /**
         * Drawable id for the title image, where -1 means none; when both this and imageUrl are
         * set, this id wins.
         */
        public int imageResId = -1;

        public String imageUrl;

        public String cancelText;

        /**
         * Resolved ARGB color for the cancel button, where -1 means keep the layout color; opaque
         * white (0xFFFFFFFF) is -1 as an int, so it cannot be applied through this field.
         */
        public int cancelTextColor = -1;

        public String confirmText;

        public String singleConfirmText;

        public String defaultText;

        /**
         * Image URLs for the grid: 1 to 3 items give that many columns, exactly 4 give a 2x2 grid,
         * and 5 or more give 3 columns.
         */
        public List<String> imageList;

        public ImageLoader imageLoader;

        /**
         * Layout resource inflated into the custom area, where -1 means no custom area.
         */
        public int customLayoutId = -1;

        public OnCreateCustomViewListener customViewListener;




        public OnClickListener cancelClickListener;

        public OnClickListener confirmClickListener;

        public OnClickListener bottomClickListener;

        public OnClickListener singleConfirmClickListener;

        public OnCheckBoxChangeListener checkBoxListener;

        public OnItemClickListener itemClickListener;

        public DialogInterface.OnShowListener onShowListener;

        public DialogInterface.OnDismissListener dismissListener;

        public OnCancelShowDialogListener cancelShowDialogListener;

        /**
         * Passed to Dialog.setCanceledOnTouchOutside; an outside-touch cancel is then reported
         * through cancelShowDialogListener.
         */
        public boolean cancelOnTouchOutside = false;

        /**
         * The dialog's key listener reads this from the builder on every key event, so changing it
         * after show() still takes effect.
         */
        public boolean cancelOnBackKey = false;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setActivity(@NonNull Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setImageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        public Builder showCloseImage() {
            showCloseImage = true;
            return this;
        }

        public Builder setCustomViewListener(OnCreateCustomViewListener customViewListener) {
            this.customViewListener = customViewListener;
            return this;
        }

        /**
         * Resolves the string at once, so a later setActivity does not change it; the same holds
         * for every other *Res setter.
         */
        public Builder setTitleRes(int titleId) {
            title = activity.getResources().getString(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImageRes(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Builder setSubTitleRes(int subTitleId) {
            subTitle = activity.getResources().getString(subTitleId);
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setContentRes(int contentId) {
            content = activity.getResources().getString(contentId);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentSpannable(SpannableStringBuilder contentSpannable) {
            this.contentSpannable = contentSpannable;
            return this;
        }

        public Builder setBottomTitleRes(int bottomTitleId) {
            bottomTitle = activity.getResources().getString(bottomTitleId);
            return this;
        }

        public Builder setBottomTitle(String bottomTitle) {
            this.bottomTitle = bottomTitle;
            return this;
        }

        public Builder setCancelTextRes(int cancelTextId) {
            cancelText = activity.getResources().getString(cancelTextId);
            return this;
        }

        /**
         * Takes a color resource id and stores the resolved color value, not the id.
         */
        public Builder setCancelTextColorRes(int cancelTextColor) {
            this.cancelTextColor = activity.getResources().getColor(cancelTextColor);
            return this;
        }

        public Builder setDefaultTextRes(int defaultId) {
            defaultText = activity.getResources().getString(defaultId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmTextRes(int confirmTextId) {
            confirmText = activity.getResources().getString(confirmTextId);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setSingleConfirmTextRes(int confirmTextId) {
            singleConfirmText = activity.getResources().getString(confirmTextId);
            return this;
        }

        public Builder setSingleConfirmText(String confirmText) {
            this.singleConfirmText = confirmText;
            return this;
        }

        public Builder setCustomLayoutId(int customLayoutId) {
            this.customLayoutId = customLayoutId;
            return this;
        }

        public Builder setCancelClickListener(OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setConfirmClickListener(OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setCheckBoxListener(OnCheckBoxChangeListener checkBoxListener) {
            this.checkBoxListener = checkBoxListener;
            return this;
        }

        public void setBottomClickListener(OnClickListener bottomClickListener) {
            this.bottomClickListener = bottomClickListener;
        }

        public Builder setSingleConfirmClickListener(OnClickListener singleConfirmClickListener) {
            this.singleConfirmClickListener = singleConfirmClickListener;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setCancelShowDialogListener(OnCancelShowDialogListener cancelShowDialogListener) {
            this.cancelShowDialogListener = cancelShowDialogListener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setCancelOnBackKey(boolean cancelOnBackKey) {
            this.cancelOnBackKey = cancelOnBackKey;
            return this;
        }

        /** The texts by resource id, as the callers pass them. */
        public Builder setTitle(int titleId) {
            return setTitleRes(titleId);
        }

        public Builder setContent(int contentId) {
            return setContentRes(contentId);
        }

        public Builder setCancelText(int cancelTextId) {
            return setCancelTextRes(cancelTextId);
        }

        public Builder setConfirmText(int confirmTextId) {
            return setConfirmTextRes(confirmTextId);
        }

        public Builder setSingleConfirmText(int confirmTextId) {
            return setSingleConfirmTextRes(confirmTextId);
        }

        public Builder setSubTitle(int subTitleId) {
            return setSubTitleRes(subTitleId);
        }

        public Builder setCancelButtonText(int cancelTextId) {
            return setCancelTextRes(cancelTextId);
        }

        public Builder setConfirmButtonText(int confirmTextId) {
            return setConfirmTextRes(confirmTextId);
        }

        public Builder setSingleButtonText(int confirmTextId) {
            return setSingleConfirmTextRes(confirmTextId);
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * Reads the live check box of the dialog created by the most recent show(); dialog stays
         * null until a show() succeeds.
         */
        public boolean isChecked() {
            return dialog.getCheckBox().isChecked();
        }

        /**
         * Set by show() and read by the wrapped listeners of NewVersionDialogBuilder at click
         * time, so they receive the instance that is on screen.
         */
        public NewVersionDialog dialog;

        /**
         * Returns null without building anything when activity is null or finishing, so no window
         * is shown for an Activity that is going away. Each successful call builds a new
         * NewVersionDialog and overwrites dialog.
         */
        public Dialog show() {
            if (activity != null && !activity.isFinishing()) {
                dialog = new NewVersionDialog(this);
                // Assigned before show(), so any callback that reads the dialog field during or
                // after showing sees this instance.
                dialog.getDialog().show();
                return dialog.getDialog();
            }
            return null;
        }

    }

    /**
     * A builder whose texts are resource ids and whose button listeners get the dialog shown, to
     * dismiss it themselves.
     */
    public static class NewVersionDialogBuilder extends Builder {

        public interface OnDialogConfirmClickListener {
            void onConfirmClick(NewVersionDialog dialog);
        }

        public interface OnDialogCancelClickListener {
            void onCancelClick(NewVersionDialog dialog);
        }

        public NewVersionDialogBuilder(Activity activity) {
            super(activity);
        }

        /**
         * These overrides only narrow the return type, so call chains stay typed as
         * NewVersionDialogBuilder.
         */
        @Override
        public NewVersionDialogBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public NewVersionDialogBuilder setContent(int contentId) {
            super.setContent(contentId);
            return this;
        }

        @Override
        public NewVersionDialogBuilder setCancelText(int cancelTextId) {
            super.setCancelText(cancelTextId);
            return this;
        }

        @Override
        public NewVersionDialogBuilder setConfirmText(int confirmTextId) {
            super.setConfirmText(confirmTextId);
            return this;
        }

        @Override
        public NewVersionDialogBuilder setSingleConfirmText(int confirmTextId) {
            super.setSingleConfirmText(confirmTextId);
            return this;
        }

        /**
         * Delegates to the overridden setCancelText(int), so the text is resolved the same way and
         * the subclass type is returned.
         */
        public NewVersionDialogBuilder setCancelButtonText(int cancelTextId) {
            return setCancelText(cancelTextId);
        }

        public NewVersionDialogBuilder setConfirmButtonText(int confirmTextId) {
            return setConfirmText(confirmTextId);
        }

        /**
         * Passing an anonymous OnClickListener resolves to the inherited overload, not to this
         * method. The wrapper reads the builder's dialog field when clicked. The confirm button
         * dismisses before its callback, so the listener gets an already dismissed dialog.
         */
        public NewVersionDialogBuilder setConfirmClickListener(final OnDialogConfirmClickListener listener) {
            setConfirmClickListener(new OnClickListener() {
                @Override
                public void onClick() {
                    listener.onConfirmClick(dialog);
                }
            });
            return this;
        }

        public NewVersionDialogBuilder setCancelClickListener(final OnDialogCancelClickListener listener) {
            // Same wrapping for the cancel button, which also dismisses before calling back.
            setCancelClickListener(new OnClickListener() {
                @Override
                public void onClick() {
                    listener.onCancelClick(dialog);
                }
            });
            return this;
        }
    }

    /**
     * Order matters here. mActivity and mDialog must exist before initDialogView attaches the
     * layout, imageLoader must be set before the title URL is loaded, and customViewListener must
     * be set before the custom layout is inflated. Each section below only ever sets VISIBLE, so
     * any section left unconfigured keeps the visibility the layout gives it.
     */
    private NewVersionDialog(Builder builder) {
        mActivity = builder.activity;
        mDialog = new Dialog(mActivity, R.style.BaiduNetDiskDialogTheme);
        customViewListener = builder.customViewListener;
        imageLoader = builder.imageLoader;
        initDialogView();
        if (builder.title != null && !builder.title.isEmpty()) {
            titleContent.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(builder.title);
        }
        // Either source reveals the title area; the resource id is checked first, so when both are
        // given only the id is shown.
        if (builder.imageResId != -1 || !TextUtils.isEmpty(builder.imageUrl)) {
            titleContent.setVisibility(View.VISIBLE);
            if (builder.imageResId != -1) {
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setImageResource(builder.imageResId);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                loadImageInto(titleImage, builder.imageUrl);
            }
        }

        if (builder.subTitle != null && !builder.subTitle.isEmpty()) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(builder.subTitle);
        }
        if (builder.content != null && !builder.content.isEmpty()) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(builder.content);
        }
        // Runs after the plain content, so when both are given the spannable replaces the string.
        if(builder.contentSpannable != null){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(builder.contentSpannable);
        }
        if (builder.bottomTitle != null && !builder.bottomTitle.isEmpty()
                ) {
            bottomTitleView.setVisibility(View.VISIBLE);
            bottomTitleView.setText(builder.bottomTitle);
        }
        if (builder.cancelText != null && !builder.cancelText.isEmpty()) {
            bottomTwoButtonLayout.setVisibility(View.VISIBLE);
            cancelButton.setText(builder.cancelText);
        }
        // Applied whether or not cancelText was set.
        if (builder.cancelTextColor != -1) {
            cancelButton.setTextColor(builder.cancelTextColor);
        }
        if (builder.confirmText != null && !builder.confirmText.isEmpty()) {
            bottomTwoButtonLayout.setVisibility(View.VISIBLE);
            confirmButton.setText(builder.confirmText);
        }
        if (builder.singleConfirmText != null && !builder.singleConfirmText.isEmpty()) {
            mOneButtonLayout.setVisibility(View.VISIBLE);
            singleConfirmButton.setText(builder.singleConfirmText);
        }
        if (builder.defaultText != null && !builder.defaultText.isEmpty()) {
            defaultCheckLayout.setVisibility(View.VISIBLE);
            setDefaultText.setText(builder.defaultText);
        }
        // The close image dismisses and then reports a user close; dismiss() does not fire the
        // Dialog's cancel listener, so this close is reported once.
        if(builder.showCloseImage) {
            mImageCloseView.setVisibility(View.VISIBLE);
            mImageCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    notifyCloseDialogByUser();
                }
            });
        }
        if (!CollectionUtils2.isEmpty(builder.imageList)) {
            imageRecyclerView.setVisibility(View.VISIBLE);
            // Worked cases: 3 images give 3 columns in one row, 4 give 2 columns in two rows, and
            // 7 give 3 columns in three rows and trigger the height cap in ImageAdapter.setData.
            if (builder.imageList.size() < 4) {
                imageRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, builder.imageList.size()));
            } else if (builder.imageList.size() == 4) {
                imageRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            } else {
                imageRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            }
            // Reached only after CollectionUtils2.isEmpty reported the list as not empty, and
            // after the layout manager above is set.
            imageAdapter.setData(builder.imageList);
        }
        if(builder.customLayoutId != -1) {
            mCustomLayout.setVisibility(View.VISIBLE);
            // With a non-null root, the inflater attaches the layout and returns that root, so
            // customView is mCustomLayout itself rather than the inflated child; listeners must
            // find their views inside it.
            View customView = LayoutInflater.from(mActivity).inflate(builder.customLayoutId, mCustomLayout);
            if(customViewListener != null) {
                customViewListener.onCreateCustomView(customView);
            }
        }
        // Stored after all views are set up; the handlers attached in initDialogView read these
        // fields only when clicked.
        cancelClickListener = builder.cancelClickListener;
        confirmClickListener = builder.confirmClickListener;
        bottomClickListener = builder.bottomClickListener;
        singleConfirmClickListener = builder.singleConfirmClickListener;
        checkBoxListener = builder.checkBoxListener;
        itemClickListener = builder.itemClickListener;
        if (builder.onShowListener != null) {
            mDialog.setOnShowListener(builder.onShowListener);
        }

        // Unlike cancelShowDialogListener, this sees every dismissal, including those from
        // buttons, the link and grid taps.
        if(builder.dismissListener != null){
            mDialog.setOnDismissListener(builder.dismissListener);
        }
        cancelShowDialogListener = builder.cancelShowDialogListener;
        // Outside-touch and back-press cancels end in this listener and are reported as user
        // closes; plain dismiss() calls never reach it.
        mDialog.setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCloseDialogByUser();
            }
        });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back press that is not consumed cancels the Dialog, and the cancel listener
                // reports it once. Consume the back key when back-key cancelling is configured
                return builder.cancelOnBackKey && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Inner class so that it can use the dialog's activity, recycler view, image loader and item
     * listener; it holds the URL list and sizes each cell from the item count.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        /**
         * Item count above which the grid height is capped; with 3 columns, 6 items fill exactly
         * two rows.
         */
        public static final int MAX_ITEMS_SINGLE_ROW = 6;

        /**
         * Size tags returned by getSizeType and consumed by adjustImageSize; only their being
         * distinct matters.
         */
        public static final int SIZE_SINGLE = 100;

        public static final int SIZE_TWO = 101;

        public static final int SIZE_THREE = 102;

        public List<String> mItems = new ArrayList<>();

        private ImageAdapter() {
        }

        /**
         * The parameter shadows the field, so the size check reads the incoming list. The cap
         * writes into the recycler view's existing layout params, which come from the already
         * inflated layout.
         */
        public void setData(List<String> mItems) {
            if (mItems.size() > MAX_ITEMS_SINGLE_ROW) {
                // Cap the list height at about three and three-quarter rows
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_information, getImageRecyclerView(), false);
                // Measures one unconstrained item to learn its natural height. Example: an item
                // measuring 120 px gives a list height of 450 px, which is three full rows plus
                // three quarters of a fourth, so the list scrolls.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ViewGroup.LayoutParams layoutParams = getImageRecyclerView().getLayoutParams();
                layoutParams.height = (int) (view.getMeasuredHeight() * 3.75);
                getImageRecyclerView().setLayoutParams(layoutParams);
                // Bottom padding from choice_dialog_padding_bottom is added only to the capped
                // list.
                getImageRecyclerView().setPadding(0, 0, 0, getActivity().getResources().
                        getDimensionPixelSize(R.dimen.choice_dialog_padding_bottom));
            }
            this.mItems = mItems;
            notifyDataSetChanged();
        }

        @Override
        public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_information, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder viewHolder, int position) {
            // Each bind sizes the cell from the whole list size, so every cell in one list shares
            // the same size.
            String image = mItems.get(position);
            adjustImageSize(viewHolder.imageView);
            loadImageInto(viewHolder.imageView, image);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no item listener, taps do nothing and the dialog stays open; otherwise
                    // it dismisses first and then reports the holder's current adapter position.
                    if(getItemClickListener() != null){
                        dismiss();
                        getItemClickListener().onItemClick(viewHolder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 whenever CollectionUtils2.isEmpty reports the list empty, before size() is
            // called.
            if (CollectionUtils2.isEmpty(mItems)) {
                return 0;
            }
            return mItems.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image);
            }
        }

        /**
         * Width and height come from the same dimension, so every grid image is square. 1 item
         * uses the single size, 2 or 4 items use the two-image size, and every other count uses
         * the three-image size.
         */
        private void adjustImageSize(ImageView imageView) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            switch (getSizeType(mItems.size())) {
                case SIZE_SINGLE:
                    layoutParams.height = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_single_image_size);
                    layoutParams.width = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_single_image_size);
                    break;
                case SIZE_TWO:
                    layoutParams.height = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_two_image_size);
                    layoutParams.width = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_two_image_size);
                    break;
                default:
                    layoutParams.height = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_three_image_size);
                    layoutParams.width = getActivity().getResources().
                            getDimensionPixelSize(R.dimen.new_dialog_three_image_size);
                    break;
            }
            imageView.setLayoutParams(layoutParams);
        }

        /**
         * Example: 4 items return SIZE_TWO, which matches the 2x2 grid, and 5 items fall to
         * SIZE_THREE, which matches the 3 columns.
         */
        private int getSizeType(int m) {
            switch (m) {
                case 1:
                    return SIZE_SINGLE;
                case 2:
                case 4:
                    return SIZE_TWO;
                default:
                    return SIZE_THREE;
            }
        }
    }

    private static int getDefaultImageRes() {
        return defaultImageRes;
    }

    private Activity getActivity() {
        return mActivity;
    }

    private RecyclerView getImageRecyclerView() {
        return imageRecyclerView;
    }

    private OnCheckBoxChangeListener getCheckBoxListener() {
        return checkBoxListener;
    }

    private CheckBox getCheckBox() {
        return mCheckBox;
    }

    private OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Inflates the whole layout once with no parent, caches each view, and attaches handlers that
     * read the listener fields lazily. It then installs the view as the Dialog content.
     */
    private void initDialogView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.new_version_dialog, null);
        titleContent = view.findViewById(R.id.title_content);
        mTitle = (TextView) view.findViewById(R.id.title);
        titleImage =(ImageView) view.findViewById(R.id.image_title);
        subTitleView = (TextView) view.findViewById(R.id.sub_title);
        contentView = (TextView) view.findViewById(R.id.content_text);
        bottomTitleView = (TextView) view.findViewById(R.id.bottom_title);
        // The bottom link dismisses before calling its listener.
        bottomTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getBottomClickListener() != null) {
                    getBottomClickListener().onClick();
                }
            }
        });
        bottomTwoButtonLayout = view.findViewById(R.id.bottom_two_button_layout);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        // Dismisses both before and after the callback; dismiss() checks isShowing, so the second
        // call acts only if the callback showed this dialog again.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getCancelClickListener() != null) {
                    getCancelClickListener().onClick();
                }
                dismiss();
            }
        });
        confirmButton = (Button) view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getConfirmClickListener() != null) {
                    getConfirmClickListener().onClick();
                }
                dismiss();
            }
        });
        mImageCloseView = (ImageView) view.findViewById(R.id.img_close);

        mOneButtonLayout = view.findViewById(R.id.bottom_one_button_layout);
        singleConfirmButton = (Button) view.findViewById(R.id.single_confirm_button);
        // Unlike the two-button row, this listener runs while the dialog is still showing, and
        // dismissal follows it.
        singleConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSingleConfirmClickListener() != null) {
                    getSingleConfirmClickListener().onClick();
                }
                dismiss();
            }
        });

        defaultCheckLayout = view.findViewById(R.id.default_check_layout);
        mCheckBox = (CheckBox) view.findViewById(R.id.set_default_checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getCheckBoxListener() != null) {
                    getCheckBoxListener().onChange(isChecked);
                }
            }
        });
        setDefaultText = (TextView) view.findViewById(R.id.set_default_text);
        // Tapping the label toggles the box, and the toggle goes through the checked-change
        // listener above.
        setDefaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckBox().setChecked(!getCheckBox().isChecked());
            }
        });
        mCustomLayout = (FrameLayout)view.findViewById(R.id.customContent);
        imageRecyclerView = (RecyclerView) view.findViewById(R.id.content_item);
        // Must run before the constructor's image setup, which replaces the layout manager and
        // feeds the adapter created here.
        initRecyclerView();
        mDialog.setContentView(view);
        // Read after setContentView, which gives the view layout params from its new parent; the
        // width is then forced to the full display width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // Centres the window and applies the dialog's enter and exit animation style when a window
        // exists.
        if(mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setWindowAnimations(R.style.NewVersionDialog_Animation);
        }
    }

    private void initRecyclerView() {
        imageAdapter = new ImageAdapter();
        // Default three-column grid; the constructor replaces it whenever images are supplied.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Dismisses only a showing dialog, so repeated calls, such as those the cancel and confirm
     * buttons make, do nothing after the first.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Reports a user close, from the close image or a cancel. It is a no-op without a listener.
     */
    private void notifyCloseDialogByUser(){
        if(cancelShowDialogListener != null) {
            cancelShowDialogListener.onCancelShowDialog();
        }
    }

    private OnClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    private OnClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    private OnClickListener getBottomClickListener() {
        return bottomClickListener;
    }

    private OnClickListener getSingleConfirmClickListener() {
        return singleConfirmClickListener;
    }

    private OnCancelShowDialogListener getCancelShowDialogListener() {
        return cancelShowDialogListener;
    }

    /**
     * Builder.show reaches this private accessor directly, because nested classes can use private
     * members of the outer class.
     */
    private Dialog getDialog() {
        return mDialog;
    }

    /**
     * Prefers the builder's loader and falls back to defaultImageLoader, so a missing loader still
     * gets the image loaded.
     */
    private void loadImageInto(ImageView imageView, String imageUrl) {
        if (imageLoader != null) {
            imageLoader.load(imageView, imageUrl);
        } else {
            defaultImageLoader.load(imageView, imageUrl);
        }
    }

}
