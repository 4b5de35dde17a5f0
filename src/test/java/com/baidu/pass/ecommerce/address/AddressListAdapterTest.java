package com.baidu.pass.ecommerce.address;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.pass.ecommerce.common.adapter.BaseViewHolder;
import com.baidu.sapi2.ecommerce.R;
import com.baidu.sapi2.ecommerce.result.AddressSelectedBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A row of the address list shows the address, and its edit button hands on the address's regions. */
@RunWith(RobolectricTestRunner.class)
public class AddressListAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aRowShowsTheAddressAndEditHandsOnItsRegions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressListAdapter adapter = new AddressListAdapter(app, false);
        final AddressSelectedBean[] edited = new AddressSelectedBean[1];
        adapter.setListener((mapObject, selected) -> edited[0] = selected);
        BaseViewHolder<JSONObject> row = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        row.bind(new JSONObject("{\"name\":\" Li Lei \",\"mobile\":\"13800000000\",\"is_default\":1,\"tag\":\"家\","
                + "\"addr_info\":{\"province_id\":\"11\",\"province_name\":\"北京\",\"city_name\":\"北京市\","
                + "\"district_name\":\"海淀区\",\"town_name\":\"\",\"detail_addr\":\"中关村1号\"}}"));

        assertEquals("Li Lei", ((TextView) row.findView(R.id.sapi_sdk_addr_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findView(R.id.sapi_sdk_addr_default_tag).getVisibility());
        assertEquals("北京北京市海淀区中关村1号",
                ((TextView) row.findView(R.id.sapi_sdk_addr_detail)).getText().toString());
        row.findView(R.id.ic_sapi_sdk_addr_edit).performClick();
        assertEquals("11", edited[0].provinceId);
        assertEquals("海淀区", edited[0].districtName);
    }
}
