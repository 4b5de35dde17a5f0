/*
 * Builds and configures Android dialogs on top of the inherited DialogBuilder2 base: message and
 * confirm dialogs, list and single-choice pickers, image alert, guide and bottom dialogs,
 * authorization and download prompts, and loading spinners. The text-based builders go through
 * createDialog and buildDialog and show the dialog themselves unless the activity is finishing.
 * Every builder that inflates its own layout returns the dialog unshown and leaves showing it to
 * the caller. Button clicks go to small listener classes in this package. These read the inherited
 * dialogListener through currentDialogListener at click time, call its ok or cancel callback, and
 * then dismiss the dialog.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BulletSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 在DialogBuilder2的基础上，增加图文弹窗的支持
 */
public class DialogBuilder extends DialogBuilder2 {
    /**
     * Sentinel meaning "no resource". Passing it as a cancel, ok or title id hides or skips that
     * element. The image builders apply a custom confirm background only when the given drawable
     * id is greater than this value.
     */
    public static final int NO_BUTTON_ID = -1;

    public static final int DEFAULT_BUTTON_COUNT = 3;

    public static final String TAG = "DialogBuilder";

    public static final int CENTER_GRAVITY = Gravity.CENTER;

    public Dialog buildDialogWithCancelAndListener(Activity activity, int titleResId, int contentResId, int okBtnResId, int cancelBtnResId, final DialogInterface.OnShowListener listener) {
        // All four string ids are resolved against the activity. The show listener runs when the
        // dialog appears, and the dialog is shown before it is returned unless the activity is
        // finishing.
        return buildDialog(activity, activity.getString(titleResId), activity.getString(contentResId), activity.getString(okBtnResId), activity.getString(cancelBtnResId), true, listener);
    }

    public Dialog buildMessageDialogWithListener(Activity activity, int titleResId, int contentResId, int okBtnResId, DialogInterface.OnShowListener listener) {
        // Passing null cancel text together with showCancel false makes buildDialog hide the
        // cancel button entirely, which leaves a one-button message dialog.
        return buildDialog(activity, activity.getString(titleResId), activity.getString(contentResId), activity.getString(okBtnResId), null, false, listener);
    }

    public Dialog buildCheckBoxDialog(Activity activity, int titleResId, int contentResId, int okBtnResId, int cancelBtnResId,
                @StringRes int checkBoxTextResId, @Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // buildDialogWithCancel already shows the dialog when the activity is alive, so the check
        // box below is set up on a dialog that may already be visible.
        Dialog dialog = buildDialogWithCancel(activity, activity.getString(titleResId), activity.getString(contentResId),
                activity.getString(okBtnResId), activity.getString(cancelBtnResId));
        CheckBox checkBox = (CheckBox) dialog.findViewById(com.baidu.netdisk.component.base.R.id.check_box);
        // The check box is made visible only here; the cast and the lookup assume the base layout
        // has a view with the id check_box.
        checkBox.setText(checkBoxTextResId);
        checkBox.setVisibility(View.VISIBLE);
        // A null listener leaves the check box without change callbacks; its state can then only
        // be read back from the view.
        if (checkedChangeListener != null) {
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        return dialog;
    }

    public Dialog buildCheckBoxDialogWithText(Activity activity, String titleResId, String contentResId, String okBtnResId,
        String cancelBtnResId, String checkBoxText, boolean isChecked, @Nullable CompoundButton.OnCheckedChangeListener
        checkedChangeListener) {
        // Despite their names, the ...ResId arguments of this overload are literal strings and are
        // passed straight through.
        Dialog dialog = buildDialogWithCancel(activity, titleResId, contentResId,
            okBtnResId, cancelBtnResId);
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_box);
        checkBox.setText(checkBoxText);
        checkBox.setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached, so the initial value never
        // fires checkedChangeListener.
        checkBox.setChecked(isChecked);
        // Not cancelable, so neither the back key nor an outside tap closes it and the user has to
        // press a button.
        dialog.setCancelable(false);
        if (checkedChangeListener != null) {
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        return dialog;
    }

    @Override
    public Dialog buildMessageDialog(Activity activity, int titleResId, int contentResId, int okBtnResId) {
        // Resolves the ids to strings and reuses the text path, so the int and String variants
        // behave the same.
        return buildMessageDialogByText(activity, activity.getString(titleResId), activity.getString(contentResId), activity.getString(okBtnResId));
    }

    @Override
    public Dialog buildMessageDialogByText(Activity activity, String title, String content, String okBtnResId) {
        return buildDialog(activity, title, content, okBtnResId, null, false, null);
    }

    @Override
    public Dialog buildDialogWithCancel(Activity activity, int titleResId, int contentResId, int okBtnResId, int cancelBtnResId) {
        return buildDialog(activity, activity.getString(titleResId), activity.getString(contentResId), activity.getString(okBtnResId), activity.getString(cancelBtnResId), true, null);
    }

    @Override
    public Dialog buildDialogWithCancel(Activity activity, String title, String content, String okBtnResId, String cancelBtnResId) {
        return buildDialog(activity, title, content, okBtnResId, cancelBtnResId, true, null);
    }

    @Override
    public Dialog buildDialog(Activity activity, String title, String content, String okBtnResId, String cancelBtnResId, boolean showCancel, final DialogInterface.OnShowListener listener) {
        // createDialog comes from the base class and supplies the dialog with its title and ok
        // button. The cancel button and text_content views are then looked up in that dialog's
        // layout, so the layout must contain both ids.
        Dialog dialog = createDialog(activity, title, okBtnResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (showCancel) {
            // Empty or null cancel text falls back to the platform string; for example "" shows
            // android.R.string.cancel.
            cancelBtn.setText(TextUtils.isEmpty(cancelBtnResId) ? activity.getString(android.R.string.cancel) : cancelBtnResId);
            cancelBtn.setOnClickListener(new CancelDismissListener(this, dialog));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        // Lets long content scroll inside the text view instead of stretching the dialog.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);
        // A finishing activity gets no show call, but the configured dialog is still returned, so
        // callers cannot assume it is visible.
        if (!activity.isFinishing()) {
            applyCancelButtonStyle(activity);
            if (listener != null) {
                dialog.setOnShowListener(listener);
            }
            // A NullPointerException thrown by show is logged under TAG and swallowed; the unshown
            // dialog is still returned.
            try {
                dialog.show();
            } catch (NullPointerException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
        }
        return dialog;
    }

    private void onCancelClicked(Dialog dialog, View view) {
        // Used by the download dialog's cancel button: notifies the inherited listener if one is
        // set, then dismisses the dialog that was passed in.
        if (dialogListener != null) {
            dialogListener.onCancelBtnClick();
        }
        dialog.dismiss();
    }

    private void onOkClicked(Dialog dialog, View view) {
        // Used by the download dialog's ok button: notifies onOkBtnClick if a listener is set,
        // then dismisses the dialog that was passed in.
        if (dialogListener != null) {
            dialogListener.onOkBtnClick();
        }
        dialog.dismiss();
    }

    @Override
    public Dialog buildLoadingDialogWithText(Activity activity, int titleResId, int contentResId, int okBtnResId) {
        Dialog dialog = createDialog(activity, titleResId, okBtnResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        // The text content is swapped for the loading layout and the footer is hidden, so this
        // dialog offers no buttons to the user.
        View loadingLayout = dialog.findViewById(R.id.content_loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        View tv = dialog.findViewById(R.id.contentLayout);
        tv.setVisibility(View.GONE);
        View footLayout = dialog.findViewById(R.id.dialog_footer);
        footLayout.setVisibility(View.GONE);
        // Loaded with the application context and given a linear interpolator so the icon turns at
        // constant speed instead of easing in and out.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.clockwise_rotate_animation);
        animation.setInterpolator(new LinearInterpolator());
        View contentImageView = dialog.findViewById(android.R.id.icon);
        contentImageView.startAnimation(animation);
        cancelBtn.setVisibility(View.GONE);
        TextView contentView = (TextView) dialog.findViewById(R.id.text_loading_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A negative id means no text; for example -1 shows an empty line instead of failing the
        // resource lookup.
        contentView.setText(contentResId < 0 ? "" : activity.getString(contentResId));
        // Unlike buildDialog, the style step runs even when the activity is finishing; only show
        // is skipped.
        applyCancelButtonStyle(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog buildListDialog(Activity activity, int titleResId, int cancelResId, int okResId, int cancelBtnResId,
                                  String[] itemData, int defaultSelectedPosition, final AdapterView.OnItemClickListener listener) {
        // Passes no tag or double-text maps, so the rows come from itemData alone and the adapter
        // mode becomes 2 or 4.
        return buildListDialog(activity, titleResId, cancelResId, okResId, cancelBtnResId, itemData, null, null, defaultSelectedPosition, listener);
    }

    public Dialog buildListDialog(Activity activity, int titleResId, int cancelResId, int okResId, int cancelBtnResId, String[] itemData, Map<String, Integer> tagData,
                          Map<String, String> doubleText, int defaultSelectedPosition, final AdapterView.OnItemClickListener listener) {
        // The adapter mode is chosen from the inputs. Any tagData gives 7. No maps at all gives 4
        // when both the title and ok ids are NO_BUTTON_ID, otherwise 2. doubleText alone gives 0.
        // For example titleResId = -1, okResId = -1 and no maps selects mode 4.
        final int adapterMode;
        if (tagData != null) {
            adapterMode = 7;
        } else if (tagData == null && doubleText == null) {
            // 列表弹窗
            if (okResId == NO_BUTTON_ID && titleResId == NO_BUTTON_ID) {
                adapterMode = 4;
            } else {
                adapterMode = 2;
            }
        } else {
            adapterMode = 0;
        }
        Dialog dialog = createDialog(activity, titleResId, okResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        // NO_BUTTON_ID hides the cancel button and also its grandparent view, the footer row; the
        // null checks keep this from failing on a shallower layout.
        if (NO_BUTTON_ID == cancelBtnResId) {
            cancelBtn.setVisibility(View.GONE);
            //dialog的底部布局
            if (cancelBtn.getParent() != null && cancelBtn.getParent().getParent() != null) {
                ((View)cancelBtn.getParent().getParent()).setVisibility(View.GONE);
            }
        } else {
            // Otherwise the text comes from the resource id, and a click notifies cancel and
            // dismisses.
            cancelBtn.setText(cancelBtnResId);
            cancelBtn.setOnClickListener(new CancelListButtonListener(this, dialog));
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);
        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);
        // Each row is a map with the keys icon and text, plus tag or double_text, and the rows are
        // handed to CustomListAdapter. Rows built from a map follow that map's iteration order.
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        if (adapterMode == 7) {
            if (tagData != null) {
                Set<Entry<String, Integer>> entrySet = tagData.entrySet();
                for (Map.Entry<String, Integer> entry : entrySet) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                    item.put("text", entry.getKey());
                    item.put("tag", entry.getValue());
                    dataList.add(item);
                }
            }
        } else if (doubleText != null) {  //通过Map传递双行文字
            // A key becomes the row's first line and its value the second line.
            Set<Entry<String, String>> entrySet = doubleText.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                item.put("text", entry.getKey());
                item.put("double_text", entry.getValue());
                dataList.add(item);
            }
        } else {
            // When both maps are null, itemData must not be null, because the for-each would throw
            // on it.
            for (String str : itemData) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                item.put("text", str);
                dataList.add(item);
            }
        }
        // Five or more rows cap the list at dialog_list_max_height so it scrolls; 4 rows keep the
        // layout's height and 5 rows get the fixed size. The cast assumes the list sits in a
        // LinearLayout.
        if (dataList.size() >= 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            params.height = (int) activity.getResources().getDimension(R.dimen.dialog_list_max_height);
        }
        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout, dataList, adapterMode);
        // A negative default is clamped to the first row, so -1 selects row 0; values past the end
        // are passed on unchanged.
        adapter.setSelectedPosition(defaultSelectedPosition >= 0 ? defaultSelectedPosition : 0);
        listView.setAdapter(adapter);
        // The caller's listener receives raw clicks; this method does not move the adapter's
        // selected row on a click.
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        applyCancelButtonStyle(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog buildSingleChoiceDialog(Activity activity, int titleResId, int okResId, int cancelBtnResId,
                                          String[] itemData, int defaultSelectedPosition, final AdapterView.OnItemClickListener listener) {
        // Both buttons are optional here: NO_BUTTON_ID hides either one. Ok reports onOkBtnClick
        // and cancel reports onCancelBtnClick, and both dismiss the dialog.
        Dialog dialog = createDialog(activity, titleResId, okResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        if (NO_BUTTON_ID == cancelBtnResId) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelBtnResId);
            cancelBtn.setOnClickListener(new CancelOptionListener(this, dialog));
        }
        if (NO_BUTTON_ID == okResId) {
            okBtn.setVisibility(View.GONE);
        } else {
            okBtn.setText(okResId);
            okBtn.setOnClickListener(new OkOptionListener(this, dialog));
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);
        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // itemData must not be null; there is no map alternative in this builder.
        for (String str : itemData) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
            item.put("text", str);
            dataList.add(item);
        }

        // Fixed adapter mode 5 marks this single-choice layout apart from the list modes used
        // elsewhere.
        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout, dataList,
                5);
        adapter.setSelectedPosition(defaultSelectedPosition >= 0 ? defaultSelectedPosition : 0);
        listView.setAdapter(adapter);
        // The listener is attached directly, so the highlighted row stays at the default unless
        // the caller updates the adapter itself.
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        applyCancelButtonStyle(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog buildChoiceDialogWithMap(Activity activity, int titleResId, int okResId, int cancelBtnResId,
                                          String[] itemData, Map<String, String> doubleItemData, int defaultSelectedPosition,
                                          final AdapterView.OnItemClickListener listener) {

        // The ok button is not hidden here; okResId goes straight to createDialog.
        Dialog dialog = createDialog(activity, titleResId, okResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (NO_BUTTON_ID == cancelBtnResId) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelBtnResId);
            cancelBtn.setOnClickListener(new CancelListListener(this, dialog));
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);
        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // When both are given, the map wins and itemData is ignored.
        if (doubleItemData != null) {   // 通过Map传递双行文字
            Set<Entry<String, String>> entrySet = doubleItemData.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                item.put("text", entry.getKey());
                item.put("double_text", entry.getValue());
                dataList.add(item);
            }
        } else {
            for (String str : itemData) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                item.put("text", str);
                dataList.add(item);
            }
        }

        // Mode 2 is used for both single-line and double-line rows here, while buildListDialog
        // picks mode 0 for double text.
        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout, dataList,
                2);
        adapter.setSelectedPosition(defaultSelectedPosition >= 0 ? defaultSelectedPosition : 0);
        listView.setAdapter(adapter);
        // The wrapper moves the highlight to the tapped row and redraws the list before forwarding
        // the click; listener may be null.
        listView.setOnItemClickListener(new ListItemClickListener(this, adapter, listener));
        applyCancelButtonStyle(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 有一张图片的引导Dialog
     */
    public Dialog buildImageGuideDialog(Activity activity, String infoText, String content, String btnText, @DrawableRes int contentImg) {
        // A null activity returns null rather than a dialog, so callers must check for it;
        // otherwise the dialog comes back unshown.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_image_guide_layout, null);
        dialog.setContentView(dialogView);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_content_image);

        imageView.setImageResource(contentImg);
        Button oneBtn = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView infoTextView = (TextView) dialog.findViewById(R.id.content_info);
        TextView contentView = (TextView) dialog.findViewById(R.id.sub_content);
        View cancel = dialog.findViewById(R.id.dialog_cancel);
        View footers = dialog.findViewById(R.id.dialog_footer_one_button);
        if (!TextUtils.isEmpty(infoText)) {
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(infoText);
        } else {
            infoTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // With empty btnText the footer keeps its layout visibility and the button gets no click
        // handler.
        if (!TextUtils.isEmpty(btnText)) {
            footers.setVisibility(View.VISIBLE);
            //底部只有一个按钮
            oneBtn.setText(btnText);
            oneBtn.setOnClickListener(new OkImageGuideListener(this, dialog));
        }
        // The close control is always shown, and a click on it reports a cancel and then
        // dismisses.
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new CloseImageGuideListener(this, dialog));
        // Outside taps do not close the dialog, but the back key still can, because the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void showForceUpdateDialog(Activity activity) {
        // The title is app_check_title followed by the app's own label, which is resolved through
        // labelRes.
        Dialog dialog = buildMessageDialogByText(activity, activity.getResources().getString(R.string.app_check_title) +
                        activity.getResources().getString(activity.getApplicationInfo().labelRes),
                activity.getResources().getString(R.string.app_download_url),
                activity.getResources().getString(R.string.bind_alert_ok));
        // Any dismissal, whether by button or by the back key, ends the app process through
        // ProcessKillDismissListener.
        dialog.setOnDismissListener(new ProcessKillDismissListener(this));
        applyCancelButtonStyle(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 申请权限Dialog
     */
    public Dialog buildAuthorizationDialog(Activity activity, String okText, String title, @LayoutRes int subContentLayoutId) {
        // A null activity returns null; otherwise the dialog comes back unshown with its click
        // handlers already set.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_authorization_alert_layout, null);
        dialog.setContentView(dialogView);

        LinearLayout contentLayout = (LinearLayout) dialog.findViewById(R.id.sub_context);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView contentTitle = (TextView) dialog.findViewById(R.id.title_text);
        LinearLayout cannel = (LinearLayout) dialog.findViewById(R.id.cannel);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The caller's layout is inflated and attached under sub_context, so its root becomes a
        // child of that LinearLayout.
        inflater.inflate(subContentLayoutId, contentLayout);
        contentTitle.setText(title);
        okButton.setText(okText);

        // Both handlers skip dismissing when the activity is finishing or the dialog is not
        // showing.
        cannel.setOnClickListener(new CancelActivityListener(this, activity, dialog));
        okButton.setOnClickListener(new OkActivityListener(this, activity, dialog));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 图片提示Dialog
     */
    public Dialog buildImageAlertDialog(Activity activity, String okText, String cannelText, String contentText, String subContentText, @DrawableRes int contentImg,
                                        int confirmDrawableRes, boolean showCloseIcon) {
        // Delegates with bullets turned off and no bottom tip text.
        return buildImageAlertDialogFull(activity, okText, cannelText, contentText, subContentText, false, null,contentImg, confirmDrawableRes, showCloseIcon);
    }

    public Dialog buildImageAlertDialogFull(Activity activity, String okText, String cannelText, String contentText, String subContentText, boolean isBulleted,
                                            String bottomTipText, @DrawableRes int contentImg,
                                            int confirmDrawableRes, boolean showCloseIcon) {
        // A null activity returns null; the dialog is otherwise returned unshown.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_image_alert_layout, null);
        dialog.setContentView(dialogView);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_content_image);
        imageView.setImageResource(contentImg);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_confirm);
        Button oneBtn = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView infoTextView = (TextView) dialog.findViewById(R.id.content_info);
        TextView contentView = (TextView) dialog.findViewById(R.id.sub_content);
        TextView tipTextView = (TextView) dialog.findViewById(R.id.bottom_info);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.dialog_cancel);
        View footers = dialog.findViewById(R.id.dialog_footer);
        View footersOne = dialog.findViewById(R.id.dialog_footer_one_button);
        if (!TextUtils.isEmpty(contentText)) {
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(contentText);
        } else {
            infoTextView.setVisibility(View.GONE);
        }
        // When there is sub content it is shown either bulleted or plain, and the headline is
        // drawn fake bold; without sub content the headline keeps its normal weight.
        if (!TextUtils.isEmpty(subContentText)) {
            contentView.setVisibility(View.VISIBLE);
            if (isBulleted) {
                setBulletedText(contentView, subContentText);
            } else {
                contentView.setText(subContentText);
            }
            infoTextView.getPaint().setFakeBoldText(true);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomTipText)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(bottomTipText);
        } else {
            tipTextView.setVisibility(View.GONE);
        }

        // The cancel text decides which footer is used. For example cannelText "" with okText "OK"
        // shows footersOne with oneBtn reading OK, while cannelText "No" shows the two-button
        // footer with dialog_button_confirm.
        boolean onlyOkBtn = false;
        if (!TextUtils.isEmpty(cannelText)) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cannelText);
            cancelBtn.setOnClickListener(new CancelButtonListener(this, dialog));
            onlyOkBtn = false;
        } else {
            cancelBtn.setVisibility(View.GONE);
            onlyOkBtn = true;
        }

        if (!TextUtils.isEmpty(okText)) {
            if (onlyOkBtn) {
                footersOne.setVisibility(View.VISIBLE);
                footers.setVisibility(View.GONE);
                //底部只有一个按钮
                oneBtn.setText(okText);
                oneBtn.setOnClickListener(new OkButtonListener(this, dialog));
            } else {
                footers.setVisibility(View.VISIBLE);
                footersOne.setVisibility(View.GONE);
                okBtn.setVisibility(View.VISIBLE);
                // The custom background is applied only for ids above NO_BUTTON_ID, so -1 keeps
                // the layout's own confirm background.
                if (confirmDrawableRes > NO_BUTTON_ID) {
                    okBtn.setBackgroundResource(confirmDrawableRes);
                }
                okBtn.setText(okText);
                okBtn.setOnClickListener(new OkDismissListener(this, dialog));
            }
        } else {
            // Empty okText hides only the two-button confirm; both footers keep their layout
            // visibility.
            okBtn.setVisibility(View.GONE);
        }

        if (showCloseIcon) {
            cancel.setVisibility(View.VISIBLE);
            // The close icon reports a cancel to the listener and then dismisses.
            cancel.setOnClickListener(new CancelIconListener(this, dialog));
        } else {
            cancel.setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 将TextView的文字设置为圆点加文字
     */
    private void setBulletedText(TextView textView, String text) {
        // Puts a BulletSpan on each line. lineBreakIndex collects every newline position, and if
        // the text does not end in a newline its last index is added so the final line also gets a
        // bullet. For example "a\nb\n" (length 4) has newlines at 1 and 3, and 3 equals length
        // minus one, so nothing is appended and the spans are [0,1) and [2,3). The text must not
        // be empty, since "" would give an end of -1; both callers check it with TextUtils.isEmpty
        // first.
        SpannableString spannableString = new SpannableString(text);
        List<Integer> lineBreakIndex = new ArrayList<>();
        int index = 0;
        while ((index = text.indexOf("\n", index)) != -1 && index < text.length()) {
            lineBreakIndex.add(index);
            index += 1;
        }
        if (lineBreakIndex.isEmpty() || lineBreakIndex.get(lineBreakIndex.size() - 1) != text.length() - 1) {
            lineBreakIndex.add(Integer.valueOf(text.length() - 1));
        }

        for (int i = 0; i < lineBreakIndex.size(); i++) {
            int start;
            if (i == 0) {
                start = 0;
            } else {
                start = lineBreakIndex.get(i - 1) + 1;
            }
            // The bullet gap is 2 px, and the color is resolved through the application context
            // rather than the view's own context.
            spannableString.setSpan(new BulletSpan(2, ContextCompat.getColor(BaseApplication.getInstance(), R.color.light_black)),
                    start, lineBreakIndex.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 底部图文对话框
     * @param isContentTextBulleted 内容是否为圆点加文字
     * @return 底部图文对话框
     */
    public Dialog buildImageBottomDialog(Activity activity, String confirmDesc, String cancelDesc,
                                         String title, String content, boolean isContentTextBulleted, @DrawableRes int imageRes,
                                         int confirmBgRes, boolean showCloseIcon) {
        // A null activity returns null; the bottom dialog is otherwise returned unshown.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_image_bottom_layout, null);
        dialog.setContentView(dialogView);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_content_image);
        imageView.setImageResource(imageRes);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.dialog_button_cancel);
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.dialog_button_confirm);
        TextView contendTextView = (TextView) dialog.findViewById(R.id.content_info);
        TextView subContendTextView = (TextView) dialog.findViewById(R.id.sub_content);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.dialog_cancel);
        if (!TextUtils.isEmpty(title)) {
            contendTextView.setVisibility(View.VISIBLE);
            contendTextView.setText(title);
        } else {
            contendTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            subContendTextView.setVisibility(View.VISIBLE);
            if (isContentTextBulleted) {
                setBulletedText(subContendTextView, content);
            } else {
                subContendTextView.setText(content);
            }
            // The title is bolded only when content is shown below it.
            contendTextView.getPaint().setFakeBoldText(true);
        } else {
            subContendTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelDesc)) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelDesc);
            // The cancel text reports onCancelBtnClick and then dismisses.
            cancelBtn.setOnClickListener(new CancelTextListener(this, dialog));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmDesc)) {
            confirmBtn.setVisibility(View.VISIBLE);
            if (confirmBgRes > NO_BUTTON_ID) {
                confirmBtn.setBackgroundResource(confirmBgRes);
            }
            confirmBtn.setText(confirmDesc);
            // The confirm text reports onOkBtnClick and then dismisses; a background id above
            // NO_BUTTON_ID replaces the layout's default.
            confirmBtn.setOnClickListener(new OkTextListener(this, dialog));
        } else {
            confirmBtn.setVisibility(View.GONE);
        }

        if (showCloseIcon) {
            cancel.setVisibility(View.VISIBLE);
            // Unlike the cancel text, the close icon only dismisses and sends no callback to the
            // listener.
            cancel.setOnClickListener(new DismissOnlyListener(this, dialog));
        } else {
            cancel.setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(false);
        // Anchoring the window to the bottom and setting it to full screen width makes this a
        // bottom sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = DisplayUtils.getScreenWidth();
        return dialog;
    }

    public Dialog buildLoadingDialog(Activity activity) {
        // A spinner-only dialog: null activity gives null, the dialog is returned unshown, and
        // outside taps are ignored.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_loading_without_text, null);
        dialog.setContentView(dialogView);
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.clockwise_rotate_animation);
        animation.setInterpolator(new LinearInterpolator());
        dialog.setCanceledOnTouchOutside(false);
        View view = dialog.findViewById(R.id.loading_image);
        view.startAnimation(animation);
        return dialog;
    }

    private void applyCancelButtonStyle(Activity activity) {
        // Works on the inherited mDialog, not on any dialog passed in. When mDialog is non-null
        // and cancel is the only one of cancel, ok and center still visible, cancel takes the
        // confirm color selector. All three ids must exist in mDialog's layout, or the visibility
        // checks throw.
        if (mDialog != null) {
            Button tempCancel = (Button) mDialog.findViewById(R.id.dialog_button_cancel);
            Button tempOk = (Button) mDialog.findViewById(R.id.dialog_button_ok);
            Button okButton = (Button) mDialog.findViewById(R.id.dialog_button_center);
            //只有一个按钮的时候，按钮颜色需要变色
            if (tempCancel.getVisibility() == View.VISIBLE && okButton.getVisibility() == View.GONE
                    && tempOk.getVisibility() == View.GONE) {
                tempCancel.setTextColor(ContextCompat.getColorStateList(activity, R.color.normal_dialog_confirm_button_selector));
            }
        }
    }

    /**
     * 下载保存文件
     */
    public Dialog buildDownloadFileDialog(Activity activity, String okText, String cancelText, String fileName, String fileSize, @DrawableRes int fileTypeImg) {
        // A null activity returns null; the download dialog is otherwise returned unshown and
        // anchored to the bottom.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_download_file, null);
        dialog.setContentView(dialogView);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.file_type);
        imageView.setImageResource(fileTypeImg);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.dialog_button_cancel);
        TextView okBtn = (TextView) dialog.findViewById(R.id.dialog_button_confirm);
        TextView contentTextView = (TextView) dialog.findViewById(R.id.download_file_name);
        TextView subContentTextView = (TextView) dialog.findViewById(R.id.download_file_size);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        if (!TextUtils.isEmpty(fileName)) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(fileName);
        } else {
            contentTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fileSize)) {
            subContentTextView.setVisibility(View.VISIBLE);
            subContentTextView.setText(fileSize);
        } else {
            subContentTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
            // Each lambda captures this dialog, so a click reports to the builder's current
            // listener and closes this exact dialog.
            cancelBtn.setOnClickListener((v) -> onCancelClicked(dialog, v));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText(okText);
            okBtn.setOnClickListener((v) -> onOkClicked(dialog, v));
        } else {
            okBtn.setVisibility(View.GONE);
        }
        // The close area is always wired, whatever texts were given, and it reports a cancel.
        cancel.setOnClickListener((v) -> onLayoutCancelClicked(dialog, v));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = DisplayUtils.getScreenWidth();
        return dialog;
    }

    private void onLayoutCancelClicked(Dialog dialog, View view) {
        if (dialogListener != null) {
            dialogListener.onCancelBtnClick();
        }
        dialog.dismiss();
    }

    // lets the listener classes of this package reach the inherited protected listener
    DialogCtrListener currentDialogListener() {
        // Returns the field's value at call time, so the package listeners pick up a
        // dialogListener set after the dialog was built.
        return dialogListener;
    }

    // The click handlers of the three lambda classes of this package (buildDownloadFileDialog's
    // cancel, ok and close area, in that order).
    static void _lambda$Htksy_zCU6UacVXnpdAOBfedEaw(DialogBuilder builder, Dialog dialog, View view) {
        builder.onCancelClicked(dialog, view);
    }

    static void _lambda$TukO7feJbuFr3gXDTDsAtBQW7SM(DialogBuilder builder, Dialog dialog, View view) {
        builder.onOkClicked(dialog, view);
    }

    static void _lambda$bkmIOUvgCG_BqFZcclmTmc0jRwY(DialogBuilder builder, Dialog dialog, View view) {
        builder.onLayoutCancelClicked(dialog, view);
    }

}
