package com.baidu.netdisk.businessplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.netdisk.businessplatform.io.model.GuideAction;
import com.baidu.netdisk.businessplatform.io.model.ProductConfig;
import com.baidu.netdisk.businessplatform.viporder.io.model.IceBreakingStatusResponse;
import com.baidu.netdisk.businessplatform.viporder.io.model.Order;
import com.baidu.netdisk.businessplatform.viporder.io.parser.QueryIceBreakingStatusParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.QueryOrderParser;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order answers the pay flow reads, and which guide products a dialog may show. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderParsersTest {

    @Test
    public void orderQueryReadsPayStatusAndAmount() throws Exception {
        Order order = new QueryOrderParser().parseOrderResponse(new ApiResponse(
                "{\"pay_status\":1,\"order_no\":\"A7\",\"actual_pay\":\"8050\",\"is_auto_svip\":1}"));
        assertEquals(1, order.payStatus);
        assertEquals("A7", order.orderNo);
        assertEquals("8050", order.actualPay);
        assertEquals(1, order.isAutoSvip);
    }

    @Test(expected = JSONException.class)
    public void emptyOrderAnswerIsAParseError() throws Exception {
        new QueryOrderParser().parseOrderResponse(new ApiResponse(""));
    }

    @Test
    public void iceBreakingStatusFailsOnServerErrorCode() throws Exception {
        IceBreakingStatusResponse ok = new QueryIceBreakingStatusParser().parseIceBreakingStatusResponse(
                new ApiResponse("{\"errno\":0,\"data\":{\"need_tip\":1,\"tip_text\":\"+1T\"}}"));
        assertEquals(1, ok.data.needTip);
        assertEquals("+1T", ok.data.tipText);
        try {
            new QueryIceBreakingStatusParser().parseIceBreakingStatusResponse(
                    new ApiResponse("{\"errno\":0,\"error_code\":31}"));
            fail("a non-zero error_code must fail the query");
        } catch (RemoteException expected) {
            // the answer is handed on as a server error
        }
    }

    private static ProductConfig product(Integer action) {
        return new ProductConfig(1, 1, "VIP", "30", null, null, null, action, null, null, null);
    }

    @Test
    public void guideProductNeedsAKnownAction() {
        assertTrue(product(GuideAction.VIP.getValue()).valid());
        assertTrue(product(GuideAction.INCENTIVE_VIDEO.getValue()).valid());
        assertFalse(product(GuideAction.INCENTIVE_VIDEO.getValue() + 1).valid());
        assertFalse(product(null).valid());
    }
}
