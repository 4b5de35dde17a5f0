package com.baidu.netdisk.uiframe.containerimpl.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.netdisk.network.response.ApiResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonListParserTest {

    @Test
    public void listParserReadsThePageAndRejectsWhatIsNotJson() throws Exception {
        CommonListResponse page = new CommonListParserFactory().createParser(CommonListParserFactory.TYPE_LIST)
                .parse(new ApiResponse("{\"errno\":0,\"hasmore\":true,\"list\":[]}"));
        assertTrue(page.getMHasMore());
        assertEquals(0, page.getMCardList().size());
        try {
            new PlainCommonListParser().parse(new ApiResponse("<html>"));
            fail("a page that is not JSON is an error");
        } catch (Exception expected) {
            assertTrue(expected instanceof JSONException);
        }
    }
}
