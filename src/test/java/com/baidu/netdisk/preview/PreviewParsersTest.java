package com.baidu.netdisk.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.apprecommend.network.model.GetRecommendAppListResponse;
import com.baidu.netdisk.preview.apprecommend.network.parser.GetRecommendAppListParser;
import com.baidu.netdisk.preview.io.model.UnzipFileListResponse;
import com.baidu.netdisk.preview.io.unzip.UnzipFileListParser;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parse steps of the unzip list job and of the recommended-app list job. */
@RunWith(RobolectricTestRunner.class)
public class PreviewParsersTest {

    @Test
    public void unzipListParsesTheArchiveEntries() throws Exception {
        UnzipFileListResponse rsp = new UnzipFileListParser().parseUnzipFileList(new ApiResponse(
                "{\"errno\":0,\"taskid\":\"t1\",\"list\":[{\"file_name\":\"a/b.txt\",\"isdir\":0,\"size\":12},"
                        + "{\"file_name\":\"a\",\"isdir\":1,\"size\":0}]}"));
        assertEquals("t1", rsp.taskid);
        assertEquals(2, rsp.list.size());
        assertEquals("a/b.txt", rsp.list.get(0).file_name);
        assertEquals(12, rsp.list.get(0).size);
        assertEquals(1, rsp.list.get(1).isdir);
    }

    @Test
    public void unzipListServerErrorBecomesRemoteException() throws Exception {
        try {
            new UnzipFileListParser().parse(new ApiResponse("{\"errno\":31066,\"errmsg\":\"gone\"}"));
            fail();
        } catch (RemoteException e) {
            assertEquals(31066, e.getErrorCode());
            assertEquals("gone", e.getServerErrorMessage());
        }
    }

    @Test(expected = JSONException.class)
    public void unzipListEmptyBodyIsAJsonError() throws Exception {
        new UnzipFileListParser().parse(new ApiResponse(""));
    }

    @Test(expected = JSONException.class)
    public void unzipListMalformedBodyIsAJsonError() throws Exception {
        new UnzipFileListParser().parse(new ApiResponse("{\"errno\":0,\"list\":{"));
    }

    @Test
    public void recommendListParsesTheApps() throws Exception {
        GetRecommendAppListResponse rsp = new GetRecommendAppListParser().parseRecommendAppList(new ApiResponse(
                "{\"errno\":0,\"list\":[{\"id\":7,\"file_types\":\"pdf,txt\",\"open_type\":1,"
                        + "\"dl_url\":\"http://h/a.apk\",\"title\":\"Reader\"}]}"));
        assertEquals(1, rsp.list.size());
        assertEquals(7, rsp.list.get(0).id);
        assertEquals("pdf,txt", rsp.list.get(0).fileTypes);
        assertEquals(1, rsp.list.get(0).openType);
    }

    @Test(expected = RemoteException.class)
    public void recommendListServerErrorBecomesRemoteException() throws Exception {
        new GetRecommendAppListParser().parse(new ApiResponse("{\"errno\":2}"));
    }
}
