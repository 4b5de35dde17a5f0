package com.baidu.netdisk.account.io.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.netdisk.account.io.model.GetVipIdentityBean;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;

import org.junit.Test;

/** The membership query's answer gives the identity (the highest product still running) and the growth level. */
public class VipIdentityParserTest {

    private static GetVipIdentityBean parse(String json) throws Exception {
        return new VipIdentityParser().parse(new ApiResponse(json));
    }

    @Test
    public void highestRunningProductIsTheIdentity() throws Exception {
        GetVipIdentityBean bean = parse("{\"errno\":0,\"currenttime\":1000,"
                + "\"product_infos\":[{\"cluster\":\"vip\",\"detail_cluster\":\"svip\",\"end_time\":900},"
                + "{\"cluster\":\"vip\",\"detail_cluster\":\"vip\",\"end_time\":2000},"
                + "{\"product_name\":\"vip0\",\"cluster\":\"vip\",\"detail_cluster\":\"svip\",\"end_time\":3000}],"
                + "\"level_info\":{\"current_level\":4,\"current_value\":1234}}");
        assertEquals(1, bean.getIdentityLevel());
        assertEquals(4, bean.getGrowthLevel());
        assertEquals(1234L, bean.getIdentityGrowthValue());

        assertEquals(2, parse("{\"currenttime\":1,\"product_infos\":[{\"cluster\":\"vip\",\"detail_cluster\":\"SVIP\",\"end_time\":5}]}")
                .getIdentityLevel());
        GetVipIdentityBean none = parse("{\"currenttime\":1}");
        assertEquals(0, none.getIdentityLevel());
        assertEquals(1, none.getGrowthLevel());
    }

    @Test
    public void serverErrorIsThrown() throws Exception {
        try {
            parse("{\"errno\":-6,\"errmsg\":\"expired\"}");
            fail();
        } catch (RemoteException e) {
            assertEquals(-6, e.getErrorCode());
        }
    }
}
