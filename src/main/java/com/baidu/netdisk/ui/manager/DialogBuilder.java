/*
 * Builds the app's common dialogs on top of DialogBuilder2: message and confirm boxes, check-box
 * variants, loading spinners, single-choice and map lists, image alerts, image guides and an
 * authorization prompt. Text dialogs go through showDialogWithOptions; list and loading dialogs
 * start from buildDialogFromRes; image, guide, authorization and custom dialogs inflate their own
 * layout into a Dialog with the BaiduNetDiskDialogTheme style. Button clicks go through small
 * listener classes that report to the inherited dialogListener and then dismiss the dialog. Some
 * methods show the dialog only while the activity isn't finishing, while showImageGuideDialog,
 * showImageAlertDialogFull, showAuthorizationDialog, showLoadingWithoutText and the create methods
 * just return it for the caller to show.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BulletSpan;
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

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.dialog.CustomListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 主要用于创建系统内经常用到的Dialog
 */
public class DialogBuilder extends DialogBuilder2 {
    public static final String TAG = "DialogBuilder";
    /**
     * Marks an absent resource id. showAlertDialog then drops the title, and
     * createCompressGuideDialog then hides the cancel button or the content text. Other methods
     * compare against the literal -1, which is the same value.
     */
    public static final int NO_RESOURCE = -1;
    public static final int BUTTON_STYLE_OK_CANCEL = 3;
    public static final int BUTTON_STYLE_ALL = 17;

    public DialogBuilder() {
        super();
    }

    /**
     * 显示带复选框的双按钮Dialog
     */
    public Dialog showCheckBoxDialog(Activity activity, int title, int content, int ok, int cancel,
                                     @StringRes int checkBoxText,
                                     @Nullable CompoundButton.OnCheckedChangeListener listener) {
        // showTwoButtonDialog has already called show() unless the activity is finishing, so the
        // check box below is set up on a dialog already on screen. The layout must contain
        // check_box; otherwise the lookup returns null and setText throws.
        Dialog dialog = showTwoButtonDialog(activity, activity.getString(title), activity.getString(content),
                activity.getString(ok), activity.getString(cancel));
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_box);
        checkBox.setText(checkBoxText);
        checkBox.setVisibility(View.VISIBLE);
        if (listener != null) {
            // With a null listener the check box still toggles, but nothing is told about the
            // change.
            checkBox.setOnCheckedChangeListener(listener);
        }
        return dialog;
    }

    /**
     * 显示带复选框且不可取消的双按钮Dialog
     */
    public Dialog showUncancelableCheckBoxDialog(Activity activity, String title, String content, String ok,
                                                 String cancel, String checkBoxText, boolean checked,
                                                 @Nullable CompoundButton.OnCheckedChangeListener listener) {
        // As in showCheckBoxDialog, the dialog may already be showing when the check box state and
        // cancelable flag are applied.
        Dialog dialog = showTwoButtonDialog(activity, title, content, ok, cancel);
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_box);
        checkBox.setText(checkBoxText);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(checked);
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so
        // only its buttons or a dismiss call can end it.
        dialog.setCancelable(false);
        if (listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
        return dialog;
    }

    /**
     * 显示警告Dialog
     *
     * @param title   标题，不传时用 NO_RESOURCE
     * @param content 内容
     * @param button  按钮文字
     * @return Dialog对象
     */
    @Override
    public Dialog showAlertDialog(Activity activity, int title, int content, int button) {
        // If title is NO_RESOURCE, showMessageDialog gets a null title; any other id is looked up
        // with getString. The content and button ids are always looked up, so they must be real
        // string ids.
        return showMessageDialog(activity, title == NO_RESOURCE ? null : activity.getString(title),
                activity.getString(content), activity.getString(button));
    }

    /**
     * Shows a one-button message dialog. Because the cancel button is hidden, the listener is
     * attached before show() and fires for this showing.
     */
    public Dialog showDialogWithShowListener(Activity activity, int titleId, int contentId, int leftButtonId,
                                             DialogInterface.OnShowListener listener) {
        return showDialogWithOptions(activity,
                activity.getString(titleId), activity.getString(contentId), activity.getString(leftButtonId), null, false,
                listener);
    }

    @Override
    public Dialog showMessageDialog(Activity activity, String title, String content, String leftBtn) {
        // showCancel false hides the cancel button, so only the leftBtn button set up by
        // buildDialog remains. No rightBtn is needed.
        return showDialogWithOptions(activity, title, content, leftBtn, null, false, null);
    }

    /**
     * 显示确认Dialog
     *
     * @param title   标题
     * @param content 内容
     * @param ok      确定按钮文字
     * @param cancel  取消按钮文字
     * @return Dialog对象
     */
    @Override
    public Dialog showConfirmDialog(Activity activity, int title, int content, int ok, int cancel) {
        // Both ok and cancel ids are looked up, and showCancel true gives the two-button layout
        // with a MessageCancelListener on cancel.
        return showDialogWithOptions(activity, activity.getString(title), activity.getString(content),
                activity.getString(ok), activity.getString(cancel), true, null);
    }


    public Dialog showConfirmDialogWithShowListener(Activity activity, int title,
                                                    int content,
                                                    int ok, int cancel,
                                                    DialogInterface.OnShowListener listener) {
        return showDialogWithOptions(activity, activity.getString(title), activity.getString(content),
                activity.getString(ok), activity.getString(cancel),
                true, listener);
    }

    @Override
    public Dialog showTwoButtonDialog(Activity activity, String title, String content, String leftBtn, String rightBtn) {
        return showDialogWithOptions(activity, title, content, leftBtn, rightBtn, true, null);
    }

    /**
     * Every string-based text dialog above ends here. It builds the dialog, sets up or hides the
     * cancel button, fills the scrollable content, then shows it when the activity allows.
     */
    @Override
    public Dialog showDialogWithOptions(Activity activity, String title, String content, String leftBtn, String rightBtn,
                                        boolean showCancel,
                                        DialogInterface.OnShowListener showListener) {

        // buildDialog receives the title and the left button text. This method only configures the
        // cancel button and the content text.
        Dialog dialog = buildDialog(activity, title, leftBtn);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (showCancel) {
            // A null or empty rightBtn falls back to the platform cancel string. For example,
            // rightBtn "" shows the text of android.R.string.cancel.
            cancelButton.setText(TextUtils.isEmpty(rightBtn) ? activity.getString(android.R.string.cancel) : rightBtn);
            cancelButton.setOnClickListener(new MessageCancelListener(this, dialog));
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        // The movement method lets long content scroll inside the TextView instead of being cut
        // off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);

        // When the activity is finishing, show() is skipped but the built dialog is still
        // returned. Callers therefore get a non-null dialog that is not on screen.
        if (!activity.isFinishing()) {
            // This recolors the cancel button of mDialog, the base class's dialog, before the
            // dialog is first drawn.
            applyCancelButtonColor(activity);
            if (showListener != null) {
                // The show listener is set before show() so that it runs for this showing.
                dialog.setOnShowListener(showListener);
            }
            // A NullPointerException from show() is logged, not rethrown, and the dialog is still
            // returned.
            try {
                dialog.show();
            } catch (NullPointerException npe) {
                KernelLog.e(TAG, npe.getMessage(), npe);
            }
        }

        return dialog;
    }

    /**
     * 压缩引导Dialog：标题、确定按钮，内容区为 layout 的视图（如画质选项）；cancel、content 为
     * NO_RESOURCE 时不显示取消按钮、文字内容。Dialog 只创建，由调用方显示。
     */
    public Dialog createCompressGuideDialog(Activity activity, @StringRes int title, @StringRes int ok,
                                            int cancel, int content, @LayoutRes int layout) {
        // createDialog supplies the title and ok text. Unlike the show methods, nothing here calls
        // show().
        Dialog dialog = createDialog(activity, title, ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (cancel == NO_RESOURCE) {
            cancelButton.setVisibility(View.GONE);
        } else {
            // This branch sets only the cancel button's text; no click listener is set in this
            // method.
            cancelButton.setText(cancel);
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        if (content == NO_RESOURCE) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        LinearLayout contentLayout = (LinearLayout) dialog.findViewById(R.id.contentLayout);
        // Inflating with attachToRoot true appends the given layout's views to contentLayout after
        // the views it already holds, such as text_content.
        LayoutInflater.from(activity).inflate(layout, contentLayout, true);
        return dialog;
    }

    /**
     * 需要用户做出选择的Dialog：点击外部不关闭，返回键仍会取消
     */
    public Dialog decorateDialog(Dialog dialog) {
        // A null dialog is returned unchanged, so the result of a method that can return null may
        // be passed straight in.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * 显示带进度条的Dialog
     *
     * @param title   标题
     * @param message 描述
     * @param cancel  取消按钮文字
     * @return Dialog对象
     */
    @Override
    public Dialog showLoadingDialog(Activity activity, int title, int message, int cancel) {
        // The dialog starts from the same resource-based layout as the list dialogs. The loading
        // part is then switched on and the normal parts off.
        Dialog dialog = buildDialogFromRes(activity, title, cancel);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);

        // These three visibility changes leave only the spinner and its message. There is no
        // footer, so the dialog has no visible buttons.
        dialog.findViewById(R.id.content_loading_layout).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.contentLayout).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_footer).setVisibility(View.GONE);
        //启动动画
        Animation rotate = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.clockwise_rotate_animation); //加载动画资源文件
        // A linear interpolator makes each turn run at even speed instead of easing in and out.
        rotate.setInterpolator(new LinearInterpolator());
        // android.R.id.icon in this layout is the spinner image that rotates.
        dialog.findViewById(android.R.id.icon).startAnimation(rotate);
        cancelButton.setVisibility(View.GONE);
        TextView contentView = (TextView) dialog.findViewById(R.id.text_loading_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A negative message id, such as NO_RESOURCE, shows an empty message instead of being
        // looked up.
        contentView.setText(message >= 0 ? activity.getString(message) : "");

        applyCancelButtonColor(activity);

        // When the activity is finishing the dialog is not shown, but it is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * 显示带列表的Dialog
     *
     * @param title         标题
     * @param ok            确认按钮文字
     * @param cancel        取消按钮文字
     * @param items         列表项内容
     * @param selectedIndex 默认选中项index
     * @return Dialog对象
     */
    public Dialog showSingleChoiceDialog(Activity activity, int title,
                                         int ok, int cancel,
                                         String[] items,
                                         int selectedIndex,
                                         AdapterView.OnItemClickListener listener) {

        Dialog dialog = buildDialogFromRes(activity, title, ok);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);

        // A -1 id hides a button entirely. Otherwise the id becomes its text and a list listener
        // reports the click and dismisses the dialog.
        if (-1 == cancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(new ButtonListCancelListener(this, dialog));
        }

        if (-1 == ok) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setText(ok);
            okButton.setOnClickListener(new ButtonListOkListener(this, dialog));
        }

        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);

        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);

        // Each item becomes one row map with the keys icon and text, and every row gets the same
        // radio drawable. items must be non-null because the loop reads it directly.
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (String item : items) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
            row.put("text", item);
            data.add(row);
        }

        // The last argument is the style value that buildListDialog computes as buttonStyle; here
        // it is fixed at 5.
        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout, data, 5);
        // A negative selectedIndex falls back to row 0; for example, -1 selects the first row. A
        // non-negative index is passed on unchanged.
        adapter.setSelectedPosition(selectedIndex >= 0 ? selectedIndex : 0);
        listView.setAdapter(adapter);
        // Item clicks go straight to the caller's listener. No selection change is made in this
        // method, unlike the forwarding listener used by showMapChoiceDialog.
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }

        applyCancelButtonColor(activity);

        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Passes null for both maps, so the rows come from items and the style becomes 4 or 2.
     */
    public Dialog buildListDialog(Activity activity,
                                  int title, int content,
                                  int ok, int cancel,
                                  String[] items,
                                  int selectedIndex,
                                  AdapterView.OnItemClickListener listener) {
        return buildListDialog(activity, title, content, ok, cancel, items, null, null, selectedIndex, listener);
    }

    public Dialog buildListDialog(Activity activity,
                                  int title, int content,
                                  int ok, int cancel,
                                  String[] items,
                                  Map<String, Integer> tagItems,
                                  Map<String, String> subTitles,
                                  int selectedIndex,
                                  AdapterView.OnItemClickListener listener) {

        // buttonStyle selects the adapter style. It is 7 when tagItems is given, and 4 when there
        // are no maps and both ok and title are -1. It is 2 when there are no maps but ok or title
        // is set, and it stays 0 when only subTitles is given. Example: title set and ok -1 with
        // no maps gives 2.
        int buttonStyle = 0;
        if (tagItems != null) {
            buttonStyle = 7;
        } else if (tagItems == null && subTitles == null) {
            if (ok == -1 && title == -1) {
                buttonStyle = 4;
            } else {
                buttonStyle = 2;
            }
        }

        Dialog dialog = buildDialogFromRes(activity, title, ok);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        // With no cancel button, the cancel button's grandparent view is hidden too, along with
        // anything else it contains.
        if (-1 == cancel) {
            cancelButton.setVisibility(View.GONE);
            // The null checks avoid a crash when the cancel button is not nested two levels deep.
            if (cancelButton.getParent() != null && cancelButton.getParent().getParent() != null) {
                View buttonsLayout = (View) cancelButton.getParent().getParent();
                buttonsLayout.setVisibility(View.GONE);
            }
        } else {
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(new ChoiceListCancelListener(this, dialog));
        }

        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);

        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // Rows come from tagItems first, then from subTitles, and only then from items. Map rows
        // follow the map's iteration order, so selectedIndex counts in that order; a HashMap, for
        // example, need not keep insertion order.
        if (buttonStyle == 7) {
            if (tagItems != null) {
                for (Map.Entry<String, Integer> entry : tagItems.entrySet()) {
                    Map<String, Object> row = new HashMap<String, Object>();
                    row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                    // For tagged rows the key is the shown text and the Integer value is stored
                    // under the tag key.
                    row.put("text", entry.getKey());
                    row.put("tag", entry.getValue());
                    data.add(row);
                }
            }
        } else {
            if (subTitles != null) {
                for (Map.Entry<String, String> entry : subTitles.entrySet()) {
                    Map<String, Object> row = new HashMap<String, Object>();
                    row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                    row.put("text", entry.getKey());
                    // For subtitle rows the key is the main text and the value is stored as
                    // double_text.
                    row.put("double_text", entry.getValue());
                    data.add(row);
                }
            } else {
                // On this path items must be non-null, since the loop reads it directly.
                for (String item : items) {
                    Map<String, Object> row = new HashMap<String, Object>();
                    row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                    row.put("text", item);
                    data.add(row);
                }
            }
        }

        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout,
                data, buttonStyle);
        // A negative selectedIndex selects row 0, as in showSingleChoiceDialog.
        adapter.setSelectedPosition(selectedIndex >= 0 ? selectedIndex : 0);
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }

        applyCancelButtonColor(activity);

        if (!activity.isFinishing()) {
            // As elsewhere, the dialog is only shown while the activity is not finishing, but it
            // is returned either way.
            dialog.show();
        }

        return dialog;
    }



    public Dialog showMapChoiceDialog(Activity activity,
                                      int title, int ok, int cancel,
                                      String[] items,
                                      Map<String, String> mapItems,
                                      int selectedIndex,
                                      AdapterView.OnItemClickListener listener) {


        // The ok id goes to buildDialogFromRes. Only the cancel button, the content and the list
        // are configured in this method.
        Dialog dialog = buildDialogFromRes(activity, title, ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (-1 == cancel) {
            cancelButton.setVisibility(View.GONE);

        } else {
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(new ItemListCancelListener(this, dialog));
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setVisibility(View.GONE);

        ListView listView = (ListView) dialog.findViewById(R.id.list_content);
        listView.setVisibility(View.VISIBLE);

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // mapItems takes priority, and items is read only when mapItems is null. Map rows carry
        // text from the key and double_text from the value, in the map's iteration order.
        if (mapItems != null) {
            Iterator<Entry<String, String>> iterator = mapItems.entrySet().iterator();
            Map<String, Object> row = null;
            Entry<String, String> entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                row = new HashMap<String, Object>();
                row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                row.put("text", entry.getKey());
                row.put("double_text", entry.getValue());
                data.add(row);
            }
        } else {
            for (String item : items) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("icon", R.drawable.rice_ic_element_radiobtn_active);
                row.put("text", item);
                data.add(row);
            }
        }

        CustomListAdapter adapter = new CustomListAdapter(activity, R.layout.icon_text_horizontal_item_layout,
                data, 2);
        adapter.setSelectedPosition(selectedIndex >= 0 ? selectedIndex : 0);
        listView.setAdapter(adapter);
        // Clicks go through ItemClickForwardListener. It moves the adapter's selection to the
        // tapped row and redraws the rows before calling the caller's listener, so the selection
        // updates even when listener is null.
        listView.setOnItemClickListener(new ItemClickForwardListener(this, adapter, listener));

        applyCancelButtonColor(activity);

        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * 图片引导弹框，标题、子标题均可配置
     *
     * @param title       标题
     * @param messageBody 子标题
     * @param leftButton  按钮文字
     * @param imgResId    内容图片
     * @return Dialog对象
     */
    public Dialog showImageGuideDialog(Activity activity, String title, String messageBody,
                                       String leftButton, @DrawableRes int imgResId) {

        // Without an activity this returns null. Otherwise the dialog is built but not shown, so
        // the caller must call show().
        if (activity == null) {
            return null;
        }

        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.dialog_image_guide_layout, null));

        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_content_image);
        imageView.setImageResource(imgResId);

        Button leftButtonView = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView contentInfoView = (TextView) dialog.findViewById(R.id.content_info);
        TextView contentSubInfoView = (TextView) dialog.findViewById(R.id.sub_content);

        View dialogCance = dialog.findViewById(R.id.dialog_cancel);
        View footView = dialog.findViewById(R.id.dialog_footer_one_button);

        //重设标题
        if (!TextUtils.isEmpty(title)) {
            contentInfoView.setVisibility(View.VISIBLE);
            contentInfoView.setText(title);
        } else {
            contentInfoView.setVisibility(View.GONE);
        }

        //重设文案
        if (!TextUtils.isEmpty(messageBody)) {
            contentSubInfoView.setVisibility(View.VISIBLE);
            contentSubInfoView.setText(messageBody);
        } else {
            contentSubInfoView.setVisibility(View.GONE);
        }

        //重设按钮
        if (!TextUtils.isEmpty(leftButton)) {
            footView.setVisibility(View.VISIBLE);
            leftButtonView.setText(leftButton);
            leftButtonView.setOnClickListener(new ImageGuideOkListener(this, dialog));
        }


        // The close view is always shown and reports a cancel before dismissing. Outside taps are
        // ignored, but the back key still cancels without calling dialogListener.
        dialogCance.setVisibility(View.VISIBLE);
        dialogCance.setOnClickListener(new ImageGuideCloseListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 显示应用版本检查提示，弹框关闭后结束进程
     */
    public void showUpdateRequiredDialog(Activity activity) {
        // The title joins app_check_title and the application's label string directly, with no
        // separator added.
        Dialog dialog = showMessageDialog(activity,
                activity.getResources().getString(R.string.app_check_title) + activity.getResources().getString(activity
                        .getApplicationInfo().labelRes),
                activity.getResources().getString(R.string.app_download_url),
                activity.getResources().getString(R.string.bind_alert_ok));

        // Whatever closes this dialog, the dismiss listener then ends the app's process.
        dialog.setOnDismissListener(new ProcessKillOnDismissListener(this));
        applyCancelButtonColor(activity);

        // show() is skipped for a finishing activity, but the dismiss listener is already
        // attached.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 显示带图片的提示Dialog
     *
     * @param confirmButton 确定按钮文字
     * @param cancelButton  取消按钮文字
     * @param title         标题
     * @param content       内容
     * @return Dialog对象
     */
    public Dialog showImageAlertDialog(Activity activity, String confirmButton, String cancelButton,
                                       String title, String content, @DrawableRes int imgResId,
                                       int backgroudResId, boolean hasCancelBtnInTop) {
        // Delegates with stressArea false and no foot text, so the content is shown as plain text.
        return showImageAlertDialogFull(activity, confirmButton, cancelButton, title, content, false,
                null, imgResId, backgroudResId, hasCancelBtnInTop);
    }


    public Dialog showAuthorizationDialog(Activity activity, String leftBtn,
                                          String title, @LayoutRes int subResId) {
        // Without an activity this returns null. Otherwise the dialog is returned unshown, with
        // outside taps ignored.
        if (activity == null) {
            return null;
        }

        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.dialog_authorization_alert_layout, null));
        LinearLayout subLayout = (LinearLayout) dialog.findViewById(R.id.sub_context);
        Button leftButtonView = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
        LinearLayout cannel = (LinearLayout) dialog.findViewById(R.id.cannel);
        // The caller's layout is inflated into sub_context and attached there, below whatever the
        // base layout places around it.
        LayoutInflater.from(activity).inflate(subResId, subLayout);


        //重设文案
        titleView.setText(title);
        //重设按钮
        leftButtonView.setText(leftBtn);

        // Both listeners check isFinishing and whether the dialog is showing before dismissing.
        // The callback still runs either way.
        cannel.setOnClickListener(new AuthCancelListener(this, activity, dialog));
        leftButtonView.setOnClickListener(new AuthConfirmListener(this, activity, dialog));
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 显示带图片的提示Dialog
     *
     * @param okBtn             确定按钮文字
     * @param cancelBtn         取消按钮文字
     * @param title             标题
     * @param content           内容
     * @param stressArea        内容是否按行显示项目符号
     * @param footInfo          脚注文案
     * @param backgroudResId    确定按钮背景
     * @param hasCancelBtnInTop 是否显示顶部关闭按钮
     * @return Dialog对象
     */
    public Dialog showImageAlertDialogFull(Activity activity, String okBtn, String cancelBtn,
                                           String title, String content, boolean stressArea, String footInfo,
                                           @DrawableRes int imageResId, int backgroudResId,
                                           boolean hasCancelBtnInTop) {
        // Returns null without an activity. Otherwise it builds the dialog and returns it unshown,
        // with outside taps ignored.
        if (activity == null) {
            return null;
        }

        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.dialog_image_alert_layout, null));

        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_content_image);
        dialogImage.setImageResource(imageResId);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_confirm);
        Button okOnlyButton = (Button) dialog.findViewById(R.id.dialog_button_one);
        TextView contentInfoView = (TextView) dialog.findViewById(R.id.content_info);
        TextView contentSubInfoView = (TextView) dialog.findViewById(R.id.sub_content);
        TextView footInfoText = (TextView) dialog.findViewById(R.id.bottom_info);
        ImageView cancelIcon = (ImageView) dialog.findViewById(R.id.dialog_cancel);
        View footView = dialog.findViewById(R.id.dialog_footer);
        View footonToneView = dialog.findViewById(R.id.dialog_footer_one_button);

        //重设标题
        if (!TextUtils.isEmpty(title)) {
            contentInfoView.setVisibility(View.VISIBLE);
            contentInfoView.setText(title);
        } else {
            contentInfoView.setVisibility(View.GONE);
        }
        //重设文案
        if (!TextUtils.isEmpty(content)) {
            contentSubInfoView.setVisibility(View.VISIBLE);
            // With stressArea true, each newline-separated line gets a bullet through
            // setBulletText. Otherwise the content is set as plain text.
            if (stressArea) {
                setBulletText(contentSubInfoView, content);
            } else {
                contentSubInfoView.setText(content);
            }
            // The title turns bold only when there is content below it.
            contentInfoView.getPaint().setFakeBoldText(true);
        } else {
            contentSubInfoView.setVisibility(View.GONE);
        }
        //重设脚注文案
        if (!TextUtils.isEmpty(footInfo)) {
            footInfoText.setVisibility(View.VISIBLE);
            footInfoText.setText(footInfo);
        } else {
            footInfoText.setVisibility(View.GONE);
        }
        //重设按钮
        boolean hasLeftBtn = false;
        if (!TextUtils.isEmpty(cancelBtn)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelBtn);
            cancelButton.setOnClickListener(new ButtonCancelListener(this, dialog));
        } else {
            hasLeftBtn = true;
            cancelButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okBtn)) {
            if (hasLeftBtn) {
                footonToneView.setVisibility(View.VISIBLE);
                footView.setVisibility(View.GONE);
                okOnlyButton.setText(okBtn);
                okOnlyButton.setOnClickListener(new ButtonTwoOkListener(this, dialog));
            } else {
                footView.setVisibility(View.VISIBLE);
                footonToneView.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                // A backgroudResId of -1 or lower keeps the layout's background. Any other value
                // is applied, and 0 removes the background.
                if (backgroudResId > -1) {
                    okButton.setBackgroundResource(backgroudResId);
                }
                okButton.setText(okBtn);
                okButton.setOnClickListener(new ButtonConfirmListener(this, dialog));
            }
        } else {
            // With no okBtn only okButton is hidden, and both footer views keep the visibility
            // their layout gives them.
            okButton.setVisibility(View.GONE);
        }

        // The top close icon reports a cancel through CloseIconListener before dismissing.
        if (hasCancelBtnInTop) {
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setOnClickListener(new CloseIconListener(this, dialog));
        } else {
            cancelIcon.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 按换行把内容分段，每段前加项目符号
     */
    private void setBulletText(TextView subTextView, String content) {
        // Splits the text at newlines and puts a BulletSpan on each piece. Example: "a\nbc"
        // (length 4) gives end indexes [1, 3] and spans [0,1) and [2,3).
        SpannableString ss = new SpannableString(content);
        List<Integer> list = new ArrayList<Integer>();
        int lineIndex = 0;
        // Collects the index of every newline, searching again from just past the last one found.
        while ((lineIndex = content.indexOf("\n", lineIndex)) != -1) {
            if (lineIndex < content.length()) {
                list.add(lineIndex);
                ++lineIndex;
            } else {
                break;
            }
        }
        // If the text does not end with a newline, its last index is added as the final end so the
        // last line gets a span too. The only caller passes non-empty content, since it checks
        // TextUtils.isEmpty first.
        if (list.isEmpty() || list.get(list.size() - 1) != content.length() - 1) {
            list.add(content.length() - 1);
        }
        int beginPos = 0;
        int endPos = 0;
        for (int i = 0; i < list.size(); i++) {
            int gapWidth = 2;
            if (i == 0) {
                beginPos = 0;
                endPos = list.get(i);
            } else {
                // Each later span starts just after the previous end index, skipping the newline
                // itself.
                beginPos = list.get(i - 1) + 1;
                endPos = list.get(i);
            }
            // The bullet sits 2 pixels from its text and uses the light_black color, read through
            // the application context.
            ss.setSpan(new BulletSpan(gapWidth, ContextCompat.getColor(BaseApplication.getInstance(), R.color
                    .light_black)), beginPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subTextView.setText(ss);
    }

    /**
     * A dialog whose content is the layout given; the caller finds and fills its views and shows
     * it. A title id other than -1 becomes the dialog's title; content and button texts (-1 when
     * unused) belong to the layout's own views.
     *
     * @return Dialog对象，没有activity时为null
     */
    public Dialog createCustomDialog(Activity activity, int title, int content, int ok, int cancel,
            int layoutRes, boolean cancelable) {
        // setContentView with a layout id inflates that layout straight into the dialog window.
        // With cancelable false, neither the back key nor an outside tap closes the dialog.
        if (activity == null) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        dialog.setContentView(layoutRes);
        if (title != -1) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 显示载入等待但不带文字的弹框
     *
     * @return Dialog对象
     */
    public Dialog showLoadingWithoutText(Activity activity) {
        // Without an activity this returns null. Otherwise the spinner dialog is returned unshown;
        // outside taps are ignored and the back key still cancels.
        if (activity == null) {
            return null;
        }

        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.dialog_loading_without_text, null));

        //启动动画
        Animation rotate = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.clockwise_rotate_animation); //加载动画资源文件
        rotate.setInterpolator(new LinearInterpolator());
        dialog.setCanceledOnTouchOutside(false);

        // The rotation is set on the image now and starts running once the dialog is shown and
        // drawn.
        dialog.findViewById(R.id.loading_image).startAnimation(rotate);
        return dialog;
    }

    /**
     * 设置取消按钮颜色
     *
     * @param activity Activity
     */
    private void applyCancelButtonColor(Activity activity) {
        // This works on mDialog, the dialog held by DialogBuilder2, not on a dialog passed in, and
        // does nothing while mDialog is null.
        if (mDialog != null) {
            Button cancelLeftButton = (Button) mDialog.findViewById(R.id.dialog_button_cancel);
            Button cancelCenterButton = (Button) mDialog.findViewById(R.id.dialog_button_center);
            Button cancelRightButton = (Button) mDialog.findViewById(R.id.dialog_button_ok);
            // Only when the left cancel button is the sole visible one of the three does it get
            // the confirm-button color selector. All three ids must exist in mDialog, or the
            // visibility calls throw.
            if (cancelLeftButton.getVisibility() == View.VISIBLE && cancelCenterButton.getVisibility() == View
                    .GONE && cancelRightButton.getVisibility() == View.GONE) {
                cancelLeftButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.normal_dialog_confirm_button_selector));
            }
        }
    }
}
