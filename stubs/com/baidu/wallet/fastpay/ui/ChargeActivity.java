/*
 * Stand-in for the wallet SDK's mobile top-up page: a number field with its contacts button and
 * history list, a charge button and an orders button; the first commit holds its listeners and
 * callbacks (ChargeActivity$N), which this host wires. No payment or login service is behind it:
 * the wallet login answers failed and every order answers unpaid. (No anonymous classes here:
 * javac would name them ChargeActivity$1 .., the names of those first-commit classes.)
 */
package com.baidu.wallet.fastpay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.wallet.api.ILoginBackListener;
import com.baidu.wallet.api.WalletLoginHelper;
import com.baidu.wallet.core.utils.WalletGlobalUtils;
import com.baidu.wallet.core.utils.contacts.ContractInfo;
import com.baidu.wallet.fastpay.beans.ChargeQueryBean;
import com.baidu.wallet.fastpay.sdk.FastPayManager;
import com.baidu.wallet.fastpay.storage.HistoryStorage;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends Activity implements ChargeQueryBean.ResponseCallback,
        FastPayManager.ResultCallback {

    public Activity mAct;
    public String mDialogMsg;

    private EditText mobileEdit;
    private ImageView contactsButton;
    private View inputDivider;
    private FrameLayout contactListLayout;
    private ContactListView contactListView;
    private final ContactsManager contactsManager = new ContactsManager();
    private List<String> historyList;
    private ProductInfo selectedProduct;
    private boolean clearMode;
    private boolean editing;
    private ILoginBackListener loginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(this);
        mobileEdit = new EditText(this);
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        contactsButton = new ImageView(this);
        row.addView(mobileEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(contactsButton);
        inputDivider = new View(this);
        inputDivider.setBackgroundColor(Color.LTGRAY);
        contactListLayout = new FrameLayout(this);
        contactListLayout.setVisibility(View.GONE);
        contactListView = new ContactListView(this);
        contactListLayout.addView(contactListView);
        Button charge = new Button(this);
        charge.setText("Charge");
        charge.setOnClickListener(v -> WalletLoginHelper.getInstance().onlyLogin(new ChargeActivity$7(this)));
        Button orders = new Button(this);
        orders.setText("Orders");
        orders.setOnClickListener(v -> WalletLoginHelper.getInstance().onlyLogin(new ChargeActivity$8(this)));
        root.addView(row);
        root.addView(inputDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(contactListLayout);
        root.addView(charge);
        root.addView(orders);
        setContentView(root);

        root.setOnTouchListener(new ChargeActivity$19(this));
        mobileEdit.setOnTouchListener(new ChargeActivity$20(this));
        mobileEdit.setOnFocusChangeListener(new ChargeActivity$21(this));
        // the products are queried once the wallet login is there
        loginCallback = new ChargeActivity$22(this);
        WalletLoginHelper.getInstance().onlyLogin(loginCallback);
    }

    public Activity getActivity() {
        return this;
    }

    /** Shows the numbers charged before under the field, or hides the list. */
    public void displayHistoryList(boolean show) {
        if (show && historyList != null && !historyList.isEmpty()) {
            contactListView.displayHistory(historyList);
            contactListLayout.setVisibility(View.VISIBLE);
        } else {
            contactListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(int code, int beanId, Object data) {
        runOnUiThread(new ChargeActivity$2(this, code, beanId, data));
    }

    @Override
    public void onResult(int code, int requestType, FastPayManager.Result result) {
        runOnUiThread(new ChargeActivity$3(this, code, requestType, result));
    }

    /** The product query's answer: products to choose from, or its failure. */
    public static void handleCallback(ChargeActivity activity, int code, int beanId, Object data) {
        WalletGlobalUtils.DismissLoadingDialog();
        if (code != 0) {
            GlobalUtils.toast(activity, "No top-up products");
        }
    }

    /** An order's answer. */
    public static void handleResult(ChargeActivity activity, int code, int requestType, FastPayManager.Result result) {
        WalletGlobalUtils.DismissLoadingDialog();
        GlobalUtils.toast(activity, result.msg);
    }

    /** Without the wallet login there is nothing to charge. */
    public static void onLoginFailed(ChargeActivity activity) {
        activity.finish();
    }

    public static void onThirdPartyLoginSuccess(ChargeActivity activity) {
        WalletLoginHelper.getInstance().onlyLogin(activity.loginCallback);
    }

    public static void onRealNameAuthSuccess(ChargeActivity activity) {
        WalletLoginHelper.getInstance().onlyLogin(new ChargeActivity$7(activity));
    }

    public static void loadHistoryList(ChargeActivity activity) {
        activity.historyList = HistoryStorage.loadHistory(activity);
    }

    public static EditText getMobileEdit(ChargeActivity activity) {
        return activity.mobileEdit;
    }

    public static ImageView getContactsButton(ChargeActivity activity) {
        return activity.contactsButton;
    }

    public static View getInputDivider(ChargeActivity activity) {
        return activity.inputDivider;
    }

    public static FrameLayout getContactListLayout(ChargeActivity activity) {
        return activity.contactListLayout;
    }

    public static ContactListView getContactListView(ChargeActivity activity) {
        return activity.contactListView;
    }

    public static ContactsManager getContactsManager(ChargeActivity activity) {
        return activity.contactsManager;
    }

    public static List<String> getHistoryList(ChargeActivity activity) {
        return activity.historyList;
    }

    public static void setHistoryList(ChargeActivity activity, ArrayList historyList) {
        activity.historyList = historyList;
    }

    public static ProductInfo getSelectedProduct(ChargeActivity activity) {
        return activity.selectedProduct;
    }

    public static ProductInfo getSelectedProductInfo(ChargeActivity activity) {
        return activity.selectedProduct;
    }

    public static ILoginBackListener getLoginCallback(ChargeActivity activity) {
        return activity.loginCallback;
    }

    public static boolean isClearMode(ChargeActivity activity) {
        return activity.clearMode;
    }

    public static void setClearMode(ChargeActivity activity, boolean clearMode) {
        activity.clearMode = clearMode;
    }

    public static boolean isEditing(ChargeActivity activity) {
        return activity.editing;
    }

    public static void setEditing(ChargeActivity activity, boolean editing) {
        activity.editing = editing;
    }

    /** A top-up product: its face value and its price. */
    public static class ProductInfo {
        public String face;
        public String sell_price;
    }

    /** The contacts matching the number typed (the stand-in reads no contacts). */
    public static class ContactsManager {
        public List<ContractInfo> getContractInfo() {
            return new ArrayList<>();
        }
    }

    /** The list under the number field: matching contacts or the numbers charged before. */
    public static class ContactListView extends LinearLayout {

        public ContactListView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public boolean isShow() {
            return getVisibility() == VISIBLE && ((View) getParent()).getVisibility() == VISIBLE;
        }

        public void displayContactInfoData(List<ContractInfo> contacts) {
            removeAllViews();
            for (ContractInfo contact : contacts) {
                addRow(contact.toString());
            }
        }

        public void displayHistory(List<String> numbers) {
            removeAllViews();
            for (String number : numbers) {
                addRow(number);
            }
        }

        private void addRow(String text) {
            TextView row = new TextView(getContext());
            row.setText(text);
            addView(row);
        }
    }
}
