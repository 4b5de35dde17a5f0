/*
 * Lets the user pick an address level by level (country, province, city, district, town). The
 * chosen path is kept as a doubly linked chain of AddressNode objects, shown as one RadioButton
 * tab per level above a RecyclerView list of the current level's entries. Each level's children
 * are fetched through the presenter and tagged with an id from a per-action counter, and doResult
 * and doFailure drop any response that is not the latest for its action. Picking an entry with
 * children requests the next level (NORMAL). Picking a leaf builds an AddressSelectedBean from the
 * chain, gives it to the listener and dismisses. With a preset bean, the chain comes from the
 * presenter, the tabs are drawn and the deepest level is re-requested (ECHO), falling back to its
 * parent's list (ECHO_PARENT) when it has no children.
 */
package com.baidu.pass.ecommerce.view.addressdialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.pass.ecommerce.presenter.AddressPresenter;
import com.baidu.pass.ecommerce.address.AddressAdapter;
import com.baidu.sapi2.NoProguard;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.ecommerce.R;
import com.baidu.sapi2.ecommerce.result.AddrSelectorRequestParam;
import com.baidu.sapi2.ecommerce.result.AddressBean;
import com.baidu.sapi2.ecommerce.result.AddressSelectedBean;

/**
 * 地址选择器
 */
public class AddressSelectorDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener, AddressAdapter.AddressSelectListener, AddressAdapter.HotCitySelectListener, NoProguard {

    /**
     * Id sent as the parent id to fetch the top-level list, used whenever no parent node exists.
     */
    public static final String REQUEST_PARAM_CHINA = "CHN";
    /**
     * Sort parameter sent with every request.
     */
    public static final String SORT_KEY = "py_init.asc";

    // 回显
    public static final int REQUEST_ACTION_ECHO = 101;
    // 回显的父级
    public static final int REQUEST_ACTION_EHCO_PARENT = 102;
    // 正常点击
    public static final int REQUEST_ACTION_NORMAL = 103;

    /**
     * Created in the constructor and attached to this dialog in initViews; it sends the requests
     * whose outcomes arrive in doResult and doFailure.
     */
    public AddressPresenter presenter;
    public Context context;
    /**
     * The three counters give request ids per action: nextRequestId increments before a request is
     * sent and getRequestId reads the current value, so only the newest request of an action
     * matches. For example, two NORMAL requests carry "1" and "2", and a late reply tagged "1" is
     * ignored.
     */
    public int echoRequestCount;
    public int normalRequestCount;
    public int echoParentRequestCount;
    /**
     * Preset or last confirmed selection; when non-null, onCreate and show restore it instead of
     * starting from the top level.
     */
    public AddressSelectedBean selectedBean;
    /**
     * Node whose list is displayed and whose tab is checked; its prev and next links form the
     * selected path.
     */
    public AddressNode currentNode;
    public RecyclerView recyclerView;
    public AddressAdapter adapter;
    public RadioGroup radioGroup;
    public LinearLayoutManager layoutManager;
    /**
     * Set just before a programmatic setChecked so the resulting onCheckedChanged call clears it
     * and returns instead of navigating.
     */
    public boolean suppressCheck;
    /**
     * Last shown state; show() re-requests data when it is ERROR.
     */
    public ViewStatus viewStatus = ViewStatus.SUCCESS;
    public ProgressBar progressBar;
    public TextView emptyView;
    public boolean hasShown;
    public HorizontalScrollView scrollView;
    /**
     * Holds the id, name and type of a node that had no list of its own, so they can be written
     * back after ECHO_PARENT replaces that node's data with the parent's list.
     */
    public AddressNode pendingNode;
    public OnDialogSelectedListenter listener;

    public AddressSelectorDialog(@NonNull Context context) {
        this(context, R.style.sapi_sdk_address_selector_dialog);
    }

    public AddressSelectorDialog(@NonNull Context context, AddressSelectedBean bean) {
        this(context, R.style.sapi_sdk_address_selector_dialog);
        this.selectedBean = bean;
    }

    public void destory() {
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    public void doFailure(int requestAction, int dereference, String errorMsg, String rtnKey) {
        // A failure of the latest request shows the presenter's message for the error code in the empty view.
        if (!matchesRequestId(requestAction, rtnKey)) {
            return;
        }
        updateViewStatus(ViewStatus.ERROR, presenter.getErrorMessage(dereference));
    }

    @Override
    public void doResult(int requestAction, Object result, String rtnKey) {
        // Replies to superseded requests are dropped, so quick taps cannot apply an older level
        // over a newer one.
        if (!matchesRequestId(requestAction, rtnKey)) {
            return;
        }

        // The result is cast to AddressNodeData, so every action's successful callback must carry
        // that type.
        AddressNode.AddressNodeData resultData = (AddressNode.AddressNodeData) result;
        AddressNode nextNode = new AddressNode(resultData);
        switch (requestAction) {
            case REQUEST_ACTION_ECHO:
                // An echoed level with no children means the restored node is a leaf: its identity
                // is saved in pendingNode and its parent's list is requested so this level can be
                // shown with the choice marked.
                if (null == resultData.addresses || resultData.addresses.isEmpty()) {
                    pendingNode = new AddressNode(new AddressNode.AddressNodeData(currentNode.data.id, currentNode.data.name, currentNode.data.type));
                    requestAddressLevel(REQUEST_ACTION_EHCO_PARENT, currentNode.prev.data.id);
                } else {
                    // Otherwise the children become a new node after currentNode, with a new tab
                    // and list when they are non-empty.
                    nextNode.prev = currentNode;
                    if (null != currentNode) {
                        currentNode.next = nextNode;
                    }
                    currentNode = nextNode;
                    // hasAddressItems switches the view to EMPTY when the list is empty, so no tab
                    // is added in that case.
                    if (hasAddressItems()) {
                        addLevelButton(radioGroup.getChildCount());
                        refreshAddressList();
                    }
                }
                break;
            case REQUEST_ACTION_EHCO_PARENT:
                // The parent's list replaces this node's data, then the saved id, name, type and
                // position are put back so the node still records its choice within that list.
                currentNode.data = resultData;
                if (pendingNode != null && pendingNode.data != null) {
                    currentNode.data.position = pendingNode.data.position;
                    currentNode.data.id = pendingNode.data.id;
                    currentNode.data.name = pendingNode.data.name;
                    currentNode.data.type = pendingNode.data.type;
                    pendingNode = null;
                }
                presenter.saveNode(currentNode);
                refreshAddressList();
                break;
            case REQUEST_ACTION_NORMAL:
                nextNode.prev = currentNode;
                if (null != currentNode) {
                    currentNode.next = nextNode;
                }
                currentNode = nextNode;
                if (hasAddressItems()) {
                    addLevelButton(radioGroup.getChildCount());
                    refreshAddressList();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onAddressSelected(int position, AddressBean address) {

        // Entry with children: the current tab takes the entry's name and every later tab is
        // removed, since deeper levels depend on this choice.
        if (address.hasLeaf) {
            View child = radioGroup.getChildAt(AddressNode.getIndex(currentNode));

            if (child instanceof RadioButton) {
                ((RadioButton) child).setText(address.name);
            }
            // Tabs are tagged with chain indexes, so the tab at index i belongs to the node at
            // index i. With tabs 0..2 and the current node at index 1, the loop removes only index
            // 2.
            int index = AddressNode.getIndex(currentNode);
            int childCount = radioGroup.getChildCount();
            for (int i = childCount - 1; i > index; i--) {
                radioGroup.removeViewAt(i);
            }

            // Choosing the entry already chosen, when its next level is loaded, reuses that level:
            // move to it, clear its own choice and drop its tail, with no new request.
            if (null != address.id && address.id.equals(currentNode.data.id)) {
                if (null != currentNode.next && null != currentNode.next.data && null != currentNode.next.data.addresses && !currentNode.next.data.addresses.isEmpty()) {
                    currentNode = currentNode.next;
                    currentNode.next = null;
                    currentNode.data.id = null;
                    currentNode.data.name = null;
                    currentNode.data.type = null;
                    currentNode.data.position = 0;
                    refreshAddressList();
                    addLevelButton(radioGroup.getChildCount());
                    return;
                }
            }
            // Otherwise the new choice is recorded and its children requested; doResult for NORMAL
            // then appends the node and its tab.
            currentNode.next = null;
            currentNode.data.id = address.id;
            currentNode.data.name = address.name;
            currentNode.data.type = address.type;
            currentNode.data.position = position;
            requestAddressLevel(REQUEST_ACTION_NORMAL, currentNode.data.id);
        } else {
            // A leaf entry ends the selection at this level.
            currentNode.next = null;

            // An entry whose id is "-1" stores empty strings for this level instead of its own
            // values.
            if ("-1".equals(address.id)) {
                currentNode.data.id = "";
                currentNode.data.name = "";
                currentNode.data.type = "";
            } else {
                currentNode.data.id = address.id;
                currentNode.data.name = address.name;
                currentNode.data.type = address.type;
            }
            currentNode.data.position = position;
            finishSelection();

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (suppressCheck) {
            suppressCheck = false;
            return;
        }

        // Tags hold chain indexes, so their difference from the current index is the number of
        // links to walk. With the current node at index 3 and tag 1 tapped, offset is -2: two
        // steps along prev.
        RadioButton checked = group.findViewById(checkedId);
        int tag = (int) checked.getTag();
        int offset = tag - AddressNode.getIndex(currentNode);
        if (offset > 0) {
            while (offset != 0) {
                currentNode = currentNode.next;
                --offset;
            }
        } else if (offset < 0) {
            while (offset != 0) {
                currentNode = currentNode.prev;
                ++offset;
            }
        }
        // A level whose list is loaded is just shown again. Otherwise, as for nodes built by
        // restoreSelection, its identity goes to pendingNode and the parent's list, or the
        // top-level list for the first node, is fetched through ECHO_PARENT.
        if (currentNode.data != null && currentNode.data.addresses != null) {
            refreshAddressList();
        } else {
            if (currentNode.data != null) {
                pendingNode = new AddressNode(new AddressNode.AddressNodeData(currentNode.data.id, currentNode.data.name, currentNode.data.type));
            }
            AddressNode parent = currentNode.prev;
            requestAddressLevel(REQUEST_ACTION_EHCO_PARENT, parent == null ? REQUEST_PARAM_CHINA : parent.data.id);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode follows the SDK configuration and is set on the delegate before
        // super.onCreate and initViews create the views.
        if (SapiAccountManager.getInstance().getConfignation().isNightMode || SapiAccountManager.getInstance().getConfignation().isDarkMode) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        initViews();
        // No preset starts at the top level; a preset is rebuilt and echoed.
        if (selectedBean == null) {
            requestAddressLevel(REQUEST_ACTION_NORMAL, REQUEST_PARAM_CHINA);
        } else {
            restoreSelection();
        }
    }

    @Override
    public void onHotCitySelected(AddressBean hotCity) {
        if (null == hotCity) {
            return;
        }
        // The presenter builds the hot city's node from the current node. Setting hasLeaf to true
        // makes onAddressSelected take the path that requests the city's children.
        AddressNode childNode = currentNode;
        hotCity.hasLeaf = true;
        currentNode = presenter.createHotCityNode(hotCity, childNode);
        // When the new node has a parent, the tabs are cut back to the first one, which is
        // relabelled with the hot city's pname and unchecked; then one tab is added for the city
        // level, which onAddressSelected names.
        if (currentNode.prev != null) {

            View firstChild = radioGroup.getChildAt(0);
            radioGroup.removeAllViews();
            if (firstChild instanceof RadioButton) {
                ((RadioButton) firstChild).setText(hotCity.pname);
                ((RadioButton) firstChild).setChecked(false);
            }
            radioGroup.addView(firstChild);
            addLevelButton(radioGroup.getChildCount());
        }
        onAddressSelected(0, hotCity);
    }

    /**
     * Replaces the preset and rebuilds from it at once; restoreSelection draws tabs only once
     * initViews has found the RadioGroup.
     */
    public void setAddressSelectedBean(AddressSelectedBean bean) {
        selectedBean = bean;
        restoreSelection();
    }

    public void setOnDialogSelectedListenter(OnDialogSelectedListenter listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Reopening after a failed load retries: the top level without a preset, otherwise the
        // restore flow. The first show skips this because onCreate issues the initial request.
        if (hasShown && viewStatus == ViewStatus.ERROR) {
            if (selectedBean == null) {
                requestAddressLevel(REQUEST_ACTION_NORMAL, REQUEST_PARAM_CHINA);
            } else {
                restoreSelection();
            }
        }
        hasShown = true;
    }

    /**
     * Used by both public constructors; it stores the context and creates the presenter, while
     * views are built later in onCreate.
     */
    private AddressSelectorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        presenter = new AddressPresenter();
    }

    /**
     * Adds the tab for a new deepest level, tagged with the current child count so tags stay equal
     * to positions. The scroll is posted 100 ms later so the group's width includes the new tab,
     * and suppressCheck keeps setChecked from navigating.
     */
    private void addLevelButton(int index) {
        RadioButton btn = createRadioButton();
        btn.setId(View.generateViewId());
        btn.setTag(index);
        radioGroup.addView(btn);
        radioGroup.postDelayed(new SafeScrollRunnable(this), 100
        );
        suppressCheck = true;
        btn.setChecked(true);
    }

    private RadioButton createRadioButton() {
        RadioButton radioButton = new RadioButton(context);
        RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding come from dimension resources; the radio circle is replaced by a
        // transparent drawable and the indicator is drawn below the text.
        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_dialog_address_selector_radio_margin);
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_dialog_address_selector_radio_margin);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
        radioButton.setPadding(0, (int) context.getResources().getDimension(R.dimen.sapi_sdk_dialog_address_selector_radio_padding), 0, 0);
        radioButton.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.sapi_sdk_dialog_address_selector_radio_padding));
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, context.getResources().getDrawable(R.drawable.sapi_sdk_selector_adderss_indicator));
        radioButton.getPaint().setFakeBoldText(true);
        radioButton.setText(R.string.sapi_sdk_dialog_address_please_select);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sapi_sdk_dialog_address_selector_radio_text_size));
        radioButton.setTextColor(context.getResources().getColor(R.color.sapi_sdk_dialog_address_selector_title_text_color));
        return radioButton;
    }


    /**
     * Compares with the current counter value, so only the reply to the newest request of that
     * action passes.
     */
    private boolean matchesRequestId(int requestAction, String rtnKey) {
        return getRequestId(requestAction).equals(rtnKey);
    }

    /**
     * Unknown actions get an empty id and change no counter.
     */
    private String nextRequestId(int requestAction) {
        String requestId = "";
        switch (requestAction) {
            case REQUEST_ACTION_ECHO:
                requestId = String.valueOf(++echoRequestCount);
                break;

            case REQUEST_ACTION_EHCO_PARENT:
                requestId = String.valueOf(++echoParentRequestCount);
                break;

            case REQUEST_ACTION_NORMAL:
                requestId = String.valueOf(++normalRequestCount);
                break;

            default:
                break;
        }
        return requestId;
    }

    private String getRequestId(int requestAction) {
        String requestId = "";
        switch (requestAction) {
            case REQUEST_ACTION_ECHO:
                requestId = String.valueOf(echoRequestCount);
                break;

            case REQUEST_ACTION_EHCO_PARENT:
                requestId = String.valueOf(echoParentRequestCount);
                break;

            case REQUEST_ACTION_NORMAL:
                requestId = String.valueOf(normalRequestCount);
                break;

            default:
                break;
        }
        return requestId;
    }

    private void restoreSelection() {
        if (null == selectedBean) {
            return;
        }
        if (null != presenter) {
            // currentNode becomes whatever presenter.buildNode returns for the preset;
            // renderRadioButtons and requestSelectedLevel both start from it.
            currentNode = presenter.buildNode(selectedBean);
        }
        renderRadioButtons();
        requestSelectedLevel();


    }

    private void requestSelectedLevel() {
        String request = REQUEST_PARAM_CHINA;
        // The current node's own id is requested as ECHO so its children can be shown; with no
        // node, the top level is requested as NORMAL.
        if (null != currentNode && null != currentNode.data) {
            request = currentNode.data.id;
            requestAddressLevel(REQUEST_ACTION_ECHO, request);
        } else {
            requestAddressLevel(REQUEST_ACTION_NORMAL, REQUEST_PARAM_CHINA);
        }
    }


    /**
     * Rebuilds every tab from the first node of the chain, each tagged with its chain index; only
     * the last is checked, under suppressCheck. Does nothing before the views or a node exist.
     */
    private void renderRadioButtons() {
        if (null == currentNode || null == currentNode.data || null == radioGroup) {
            return;
        }
        radioGroup.removeAllViews();

        AddressNode node = AddressNode.getFirst(currentNode);
        RadioButton button;
        while (node != null) {
            button = createRadioButton();
            button.setId(View.generateViewId());
            button.setTag(AddressNode.getIndex(node));
            button.setText(node.data.name);
            radioGroup.addView(button);
            if (null == node.next) {
                suppressCheck = true;
                button.setChecked(true);
            }
            node = node.next;
        }
        // Scrolls the tab strip to its end after layout so the last tab is visible.
        radioGroup.postDelayed(new ScrollRunnable(this), 100);
    }

    /**
     * Walks the chain from its first node and fills the bean field for each node's type. The
     * listener is told and the bean kept as selectedBean only when a listener is set; the dialog
     * is dismissed either way.
     */
    private void finishSelection() {
        AddressNode node = AddressNode.getFirst(currentNode);
        if (node != null) {
            AddressSelectedBean bean = new AddressSelectedBean();
            while (node != null) {
                if (node.data != null) {
                    setLevelValue(bean, node.data.id, node.data.name, node.data.type);
                }
                node = node.next;
            }
            if (listener != null) {
                listener.onItemSelected(bean);
                this.selectedBean = bean;
            }
        }
        dismiss();

    }

    /**
     * The type is matched against the AddressLevel names; a type matching none leaves the bean
     * unchanged.
     */
    private void setLevelValue(AddressSelectedBean bean, String id, String name, String type) {
        if (AddressLevel.COUNTRY.getName().equals(type)) {
            bean.countryId = id;
            bean.countryName = name;
        } else if (AddressLevel.PROVINCE.getName().equals(type)) {
            bean.provinceId = id;
            bean.provinceName = name;
        } else if (AddressLevel.CITY.getName().equals(type)) {
            bean.cityId = id;
            bean.cityName = name;
        } else if (AddressLevel.DISTRICT.getName().equals(type)) {
            bean.districtId = id;
            bean.districtName = name;
        } else if (AddressLevel.TOWN.getName().equals(type)) {
            bean.townId = id;
            bean.townName = name;
        }
    }


    /**
     * Besides returning false for a missing or empty list, it switches the view to EMPTY.
     */
    private boolean hasAddressItems() {
        if (null != currentNode && null != currentNode.data && null != currentNode.data.addresses && !currentNode.data.addresses.isEmpty()) {
            return true;
        }
        updateViewStatus(ViewStatus.EMPTY, null);
        return false;
    }

    /**
     * The first call creates the adapter and registers this dialog for both selection callbacks;
     * later calls swap the node and redraw. The list then scrolls so the saved position sits half
     * the list's height from the top.
     */
    private void refreshAddressList() {
        if (recyclerView != null && layoutManager != null) {
            if (this.adapter == null) {
                adapter = new AddressAdapter(context, currentNode);
                adapter.setAddressSelectListener(this);
                adapter.setHotCitySelectListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setNode(currentNode);
                adapter.notifyDataSetChanged();
            }
            layoutManager.scrollToPositionWithOffset(currentNode.data.position, recyclerView.getHeight() / 2);
            updateViewStatus(ViewStatus.SUCCESS, null);
        }
    }

    /**
     * Shows loading, then sends the id with leafs "1" and the sort key, tagged with a new id for
     * the action.
     */
    private void requestAddressLevel(int requestAction, String id) {
        updateViewStatus(ViewStatus.LOADING, null);

        AddrSelectorRequestParam requestParam = new AddrSelectorRequestParam();
        requestParam.setId(id);
        requestParam.setLeafs("1");
        requestParam.setSort(SORT_KEY);
        presenter.requestAddress(requestAction, requestParam, nextRequestId(requestAction));
    }

    private void initViews() {
        setContentView(R.layout.layout_sapi_sdk_dialog_address_selector);
        // Attached before any request is made in onCreate.
        presenter.attachView(this);

        Window window = getWindow();
        if (window != null) {
            // The dialog spans the full width and sits at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.sapi_sdk_anim_push_bottom);
        }
        scrollView = findViewById(R.id.sapi_sdk_hsv_address_selected_group);
        radioGroup = findViewById(R.id.sapi_sdk_rg_address_selected);
        if (null != radioGroup) {
            radioGroup.setOnCheckedChangeListener(this);
        }
        recyclerView = findViewById(R.id.sapi_sdk_rlv_address_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = findViewById(R.id.sapi_sdk_loading_view);
        emptyView = findViewById(R.id.sapi_sdk_tv_empty_view);

        ImageView ivClose = findViewById(R.id.sapi_sdk_iv_address_dialog_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(new DismissClickListener(this));
        }

    }

    /**
     * Until initViews has found all three views, nothing happens and viewStatus keeps its old
     * value.
     */
    private void updateViewStatus(ViewStatus viewStatus, String msg) {
        if (recyclerView == null || progressBar == null || emptyView == null) {
            return;
        }
        this.viewStatus = viewStatus;
        switch (viewStatus) {
            case SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case ERROR:
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(msg);
                break;
            case EMPTY:
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("暂无数据");
                break;
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Close-button handler that dismisses the dialog.
     */
    private static final class DismissClickListener implements View.OnClickListener {
        private final AddressSelectorDialog dialog;

        public DismissClickListener(AddressSelectorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Scrolls the tab strip to its right end so the newest tab is visible.
     */
    private static final class ScrollRunnable implements Runnable {

        private final AddressSelectorDialog dialog;

        public ScrollRunnable(AddressSelectorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.scrollView.smoothScrollTo(dialog.radioGroup.getWidth(), 0);
        }
    }

    /**
     * Same scroll as ScrollRunnable, skipped when either view is null.
     */
    private static final class SafeScrollRunnable implements Runnable {

        private final AddressSelectorDialog dialog;

        public SafeScrollRunnable(AddressSelectorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            if (dialog.scrollView != null && dialog.radioGroup != null) {
                dialog.scrollView.smoothScrollTo(dialog.radioGroup.getWidth(), 0);
            }
        }


    }

}
