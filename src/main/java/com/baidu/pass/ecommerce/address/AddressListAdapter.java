/*
 * Shows a list of addresses, each held as a JSONObject, and reports which row's edit icon was
 * tapped. The adapter supplies the row layout and makes one AddressViewHolder per row. bind copies
 * the name, phone, default flag, tag and address text into the row views. A tap on the edit icon
 * flattens the row's JSON into a MapObject, builds an AddressSelectedBean from that map, and
 * passes both to the OnEditListener. All holders share one lastClickTime, so taps on different
 * rows are throttled together.
 */
package com.baidu.pass.ecommerce.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.pass.ecommerce.common.MapObject;
import com.baidu.pass.ecommerce.common.adapter.BaseAdapter2;
import com.baidu.pass.ecommerce.common.adapter.BaseViewHolder;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.ecommerce.R;
import com.baidu.sapi2.ecommerce.result.AddressSelectedBean;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method first asks the static $ic hook; when it is set and returns a non-null result, that
 * result is used in place of the body.
 */
public class AddressListAdapter extends BaseAdapter2<JSONObject> {
    public static Interceptable $ic = null;
    /**
     * onClick compares against a literal 500 rather than this constant, so changing the constant
     * alone does not change the throttle.
     */
    public static final long CLICK_INTERVAL = 500L;
    public transient FieldHolder $fh;
    public Context context;
    public OnEditListener listener;
    /**
     * Fixed at construction. bind shows the dark shape only for rows whose tag matches one of the
     * three known tags.
     */
    public boolean showDarkShape;
    /**
     * Lives on the adapter rather than on a holder, so one recent tap blocks taps on every row for
     * the interval.
     */
    public long lastClickTime = 0;

    /**
     * Receives the flattened row data and the region fields already read from it.
     */
    public interface OnEditListener {
        void edit(MapObject mapObject, AddressSelectedBean addressSelectedBean);
    }

    /**
     * When $ic is set and its flag has bit 1, the hook runs the init body and the two assignments
     * below are skipped.
     */
    public AddressListAdapter(Context context, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {context, Boolean.valueOf(z)};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.context = context;
        this.showDarkShape = z;
    }

    /**
     * Each view inflated from getLayoutId gets a holder that binds to it.
     */
    @Override // com.baidu.pass.ecommerce.common.adapter.BaseAdapter2
    public BaseViewHolder createViewHolder(View view) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, view)) != null) {
            return (BaseViewHolder) invokeL.objValue;
        }
        return new AddressViewHolder(view);
    }

    /**
     * Without a listener, taps on the edit icon are still throttled, but nothing is reported.
     */
    public void setListener(OnEditListener onEditListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, onEditListener) == null) {
            this.listener = onEditListener;
        }
    }

    @Override // com.baidu.pass.ecommerce.common.adapter.BaseAdapter2
    public int getLayoutId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        return R.layout.layout_sapi_sdk_address_list_item;
    }

    /**
     * Inner class, so it reads the adapter's context, listener, showDarkShape and lastClickTime
     * directly.
     */
    private class AddressViewHolder extends BaseViewHolder<JSONObject> implements View.OnClickListener {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public View darkShapeView;
        public JSONObject data;
        public TextView defaultTagView;
        public ImageView editIconView;
        public TextView nameView;
        public TextView phoneView;
        /**
         * Runs before the constructor body, like the other lookups, so every view is found even
         * when the hook returns early.
         */
        public TextView tagIconView = (TextView) findView(R.id.sapi_sdk_addr_tag_icon);
        public TextView tagView;
        public TextView detailView;

        public AddressViewHolder(View view) {
            super(view);
            this.nameView = (TextView) findView(R.id.sapi_sdk_addr_name_tv);
            this.phoneView = (TextView) findView(R.id.sapi_sdk_addr_phone_tv);
            this.defaultTagView = (TextView) findView(R.id.sapi_sdk_addr_default_tag);
            this.tagView = (TextView) findView(R.id.sapi_sdk_addr_tag);
            this.detailView = (TextView) findView(R.id.sapi_sdk_addr_detail);
            this.editIconView = (ImageView) findView(R.id.ic_sapi_sdk_addr_edit);
            this.darkShapeView = findView(R.id.sapi_sdk_addr_tag_icon_dark_shape);
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                Object[] objArr = {AddressListAdapter.this, view};
                newInitContext.initArgs = objArr;
                interceptable.invokeUnInit(65536, newInitContext);
                int i = newInitContext.flag;
                if ((i & 1) != 0) {
                    int i2 = i & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
        }

        /**
         * Registered only on the edit icon, in bind.
         */
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048578, this, view) == null) {
                long currentTimeMillis = System.currentTimeMillis();
                // ignore repeated clicks within the click interval
                if (currentTimeMillis - AddressListAdapter.this.lastClickTime < 500) {
                    return;
                }
                // The time is recorded before the listener check, so a tap with no listener still
                // starts a new interval.
                AddressListAdapter.this.lastClickTime = currentTimeMillis;
                if (AddressListAdapter.this.listener != null) {
                    // Flattened here rather than in bind, so the map reflects the data bound last.
                    MapObject mapObject = toMapObject();
                    AddressSelectedBean addressSelectedBean = buildSelectedAddress(mapObject);
                    AddressListAdapter.this.listener.edit(mapObject, addressSelectedBean);
                }
            }
        }

        @Override // com.baidu.pass.ecommerce.common.adapter.BaseViewHolder
        public void bind(JSONObject jSONObject) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048577, this, jSONObject) == null) {
                // Kept for toMapObject; a recycled holder replaces it on each bind.
                this.data = jSONObject;
                String trim = jSONObject.optString("name").trim();
                this.nameView.setText(trim);
                // optString yields "" for a missing key, so absent fields show as empty text
                // instead of throwing.
                this.phoneView.setText(jSONObject.optString("mobile").trim());
                // Only an exact 1 marks the default address. A missing key reads as 0 and any
                // other value also hides the tag.
                boolean z = jSONObject.optInt("is_default", 0) == 1;
                TextView textView = this.defaultTagView;
                textView.setVisibility(z ? View.VISIBLE : View.GONE);
                // Not trimmed, unlike name. It also drives the icon choice below, where a missing
                // tag ("") matches none of the three tags.
                String optString = jSONObject.optString("tag");
                if (TextUtils.isEmpty(optString)) {
                    this.tagView.setVisibility(View.GONE);
                } else {
                    this.tagView.setVisibility(View.VISIBLE);
                    this.tagView.setText(optString);
                }
                // Cleared on every bind so a recycled row does not keep the letter from an earlier
                // address.
                this.tagIconView.setText("");
                this.darkShapeView.setVisibility(AddressListAdapter.this.showDarkShape ? View.VISIBLE : View.GONE);
                // 65535 marks "no known tag". The hash checks below are each confirmed with
                // equals, so a hash collision cannot select the wrong icon.
                char c = 65535;
                int hashCode = optString.hashCode();
                if (hashCode != 23478) {
                    if (hashCode != 667660) {
                        if (hashCode == 751995 && optString.equals("学校")) {
                            c = 1;
                        }
                    } else if (optString.equals("公司")) {
                        c = 2;
                    }
                } else if (optString.equals("家")) {
                    c = 0;
                }
                // Tags 0, 1 and 2 each get their own background and keep the dark shape. Any other
                // tag falls through to the generic icon.
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            // The generic icon hides the dark shape even when showDarkShape is
                            // true.
                            this.darkShapeView.setVisibility(View.GONE);
                            // Shows the first character of the trimmed name. For example, a name
                            // of "  Li  " shows "L", and an empty name shows nothing.
                            this.tagIconView.setText(!TextUtils.isEmpty(trim) ? trim.substring(0, 1) : "");
                            this.tagIconView.setBackgroundResource(R.drawable.sapi_sdk_add_address_tag_icon_bg);
                        } else {
                            this.tagIconView.setBackgroundResource(R.drawable.sapi_sdk_addr_tag_company);
                        }
                    } else {
                        this.tagIconView.setBackgroundResource(R.drawable.sapi_sdk_addr_tag_school);
                    }
                } else {
                    this.tagIconView.setBackgroundResource(R.drawable.sapi_sdk_addr_tag_home);
                }
                // The parts are joined with no separators. For example, province "A", city "B",
                // district "C", no town and detail "D" give "ABCD".
                JSONObject optJSONObject = jSONObject.optJSONObject("addr_info");
                if (optJSONObject != null) {
                    this.detailView.setText(optJSONObject.optString("province_name") + optJSONObject.optString("city_name") + optJSONObject.optString("district_name") + optJSONObject.optString("town_name") + optJSONObject.optString("detail_addr"));
                } else {
                    this.detailView.setText("");
                }
                // The edit icon is replaced only when night or dark mode is on. Otherwise it keeps
                // whatever drawable it already has.
                if (SapiAccountManager.getInstance().getConfignation().isNightMode || SapiAccountManager.getInstance().getConfignation().isDarkMode) {
                    this.editIconView.setImageDrawable(AddressListAdapter.this.context.getResources().getDrawable(R.drawable.sapi_sdk_addr_edit_dark));
                }
                this.editIconView.setOnClickListener(this);
            }
        }

        /**
         * Reads only the country-to-town ids and names. Those keys sit inside nested objects such
         * as addr_info, so they are found here only because fillMapObject lifts nested keys to the
         * top level. A key that is absent comes back as whatever getStrValue returns for a missing
         * key.
         */
        private AddressSelectedBean buildSelectedAddress(MapObject mapObject) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(65537, this, mapObject)) != null) {
                return (AddressSelectedBean) invokeL.objValue;
            }
            AddressSelectedBean addressSelectedBean = new AddressSelectedBean();
            addressSelectedBean.countryId = mapObject.getStrValue("country_id");
            addressSelectedBean.countryName = mapObject.getStrValue("country_name");
            addressSelectedBean.provinceId = mapObject.getStrValue("province_id");
            addressSelectedBean.provinceName = mapObject.getStrValue("province_name");
            addressSelectedBean.cityId = mapObject.getStrValue("city_id");
            addressSelectedBean.cityName = mapObject.getStrValue("city_name");
            addressSelectedBean.districtId = mapObject.getStrValue("district_id");
            addressSelectedBean.districtName = mapObject.getStrValue("district_name");
            addressSelectedBean.townId = mapObject.getStrValue("town_id");
            addressSelectedBean.townName = mapObject.getStrValue("town_name");
            return addressSelectedBean;
        }

        /**
         * Returns null when bind has never run on this holder. onClick passes that result straight
         * to buildSelectedAddress.
         */
        private MapObject toMapObject() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(65539, this)) != null) {
                return (MapObject) invokeV.objValue;
            }
            JSONObject jSONObject = this.data;
            if (jSONObject == null) {
                return null;
            }
            MapObject mapObject = new MapObject();
            fillMapObject(mapObject, this.data);
            return mapObject;
        }

        // flattens nested objects into the map, skipping arrays
        private void fillMapObject(MapObject mapObject, JSONObject jSONObject) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(65538, this, mapObject, jSONObject) == null) {
                // Recurses depth-first, so nested keys are written into the same flat map as
                // top-level keys. A nested key with the same name as an outer key goes to the same
                // map key.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object opt = jSONObject.opt(next);
                    if (opt instanceof JSONObject) {
                        fillMapObject(mapObject, (JSONObject) opt);
                    } else if (!(opt instanceof JSONArray)) {
                        // Stores any non-object, non-array value, including JSONObject.NULL, as
                        // returned by opt.
                        mapObject.putValue(next, jSONObject.opt(next));
                    }
                }
            }
        }
    }
}
