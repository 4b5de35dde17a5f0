package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.businessplatform.viporder.io.model.Order;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The page shown after a membership payment: the paid order's rows, or the failure notice. */
@RunWith(RobolectricTestRunner.class)
public class PayResultPageActivityTest {

    private ActivityController<PayResultPageActivity> page;

    private PayResultPageActivity open(int status, Order order) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultPageActivity.startActivity(host, status, order, null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(PayResultPageActivity.class, intent).setup();
        return page.get();
    }

    @After
    public void tearDown() {
        // the app keeps its top activity in a static: leave none behind for other tests
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aPaidOrderShowsItsAmountProductAndEndDay() {
        Order order = new Order();
        order.orderNo = "o1";
        order.actualPay = "8050";
        order.productDescription = "One month";
        order.endTime = "0";
        PayResultPageActivity page = open(PayResultPageActivity.ORDER_STATUS_SUCCESS, order);

        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_order_new_result_success_notice_layout).getVisibility());
        RecyclerView list = page.findViewById(R.id.success_list);
        assertEquals(4, list.getAdapter().getItemCount());
        PayResultPageAdapter adapter = (PayResultPageAdapter) list.getAdapter();
        assertEquals("80.5元", adapter.getData().get(1).getSecond());
        assertEquals("One month", adapter.getData().get(2).getSecond());
        assertTrue(adapter.getData().get(3).getSecond().endsWith("日"));
    }

    @Test
    public void aFailedOrderShowsTheFailureNotice() {
        Order order = new Order();
        order.actualPay = "0";
        order.endTime = "0";
        PayResultPageActivity page = open(PayResultPageActivity.ORDER_STATUS_FAILED, order);

        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_order_new_result_fail_or_operating_notice_layout).getVisibility());
        assertEquals(page.getString(R.string.vip_order_result_new_fail),
                ((TextView) page.findViewById(R.id.vip_order_new_result_fail_or_operating_notice_title)).getText().toString());
    }
}
