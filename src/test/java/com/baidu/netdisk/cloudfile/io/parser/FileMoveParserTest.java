package com.baidu.netdisk.cloudfile.io.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.network.response.ApiResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The filemanager reply (move, copy) as the cloud service sends it, read by FileMoveParser.
 */
@RunWith(RobolectricTestRunner.class)
public class FileMoveParserTest {

    @Test
    public void failedItemsAreKeptAndTheirErrnoBecomesTheResultErrno() throws Exception {
        FileManagerResult result = new FileMoveParser().parseMoveResponse(new ApiResponse(
                "{\"errno\":0,\"info\":[{\"path\":\"/a.txt\",\"errno\":0},{\"path\":\"/b.txt\",\"errno\":-8}]}"));

        assertEquals(-8, result.getErrno());
        assertEquals(1, result.getInfoResponses().size());
        assertEquals("/b.txt", result.getInfoResponses().get(0).path);
        assertFalse(result.needVerifyCode());
    }

    @Test
    public void anAsyncTaskIsNotExamined() throws Exception {
        FileManagerResult result = new FileMoveParser().parseMoveResponse(new ApiResponse(
                "{\"errno\":0,\"taskid\":42,\"info\":[]}"));

        assertEquals(0, result.getErrno());
        assertEquals(42L, result.getTaskId());
        assertTrue(result.getInfoResponses().isEmpty());
    }

    @Test
    public void aCaptchaReplyAsksForVerification() throws Exception {
        FileManagerResult result = new FileMoveParser().parseMoveResponse(new ApiResponse(
                "{\"errno\":-20,\"info\":[],\"ctype\":\"img\",\"ckey\":\"k1\",\"cmsg\":\"verify\"}"));

        assertTrue(result.needVerifyCode());
        assertNotNull(result.getVerifyParam());
    }

    @Test(expected = JSONException.class)
    public void aReplyWithoutInfoIsRejected() throws Exception {
        new FileMoveParser().parseMoveResponse(new ApiResponse("{\"errno\":0}"));
    }
}
