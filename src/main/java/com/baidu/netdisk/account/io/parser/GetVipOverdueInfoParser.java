/*
 * Parses a VIP expiry response in two stages and returns the notices rather than the response
 * object. parseVipOverdueInfo maps the outer body with Gson and checks errorCode.
 * convertOverdueItems then walks infoList, and parseOverdueItem decodes each entry's content
 * string, which itself holds JSON, into a Notice. Gson and argument errors surface as
 * JSONException and I/O errors as IOException at both stages, so one malformed entry fails the
 * whole call.
 */
package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.GetVipOverdueInfoBean;
import com.baidu.netdisk.account.io.model.GetVipOverdueInfoResponse;
import com.baidu.netdisk.account.io.model.Notice;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 获取VIP用户过期信息
 * 
 */

public class GetVipOverdueInfoParser implements IApiResultParseable {

    public static final String TAG = "GetVipOverdueInfoParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseVipOverdueInfo(response);
    }

    public List<Notice> parseVipOverdueInfo(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        GetVipOverdueInfoResponse resultResponse = null;
        try {
            Gson gson = new Gson();
            String content = response.getContent();
            DebugLog.d(TAG, "GetVipOverdueInfoParser:" + content);
            resultResponse = gson.fromJson(content, GetVipOverdueInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A null outer result is reported as a JSONException here, whereas the sibling parsers use
        // IOException for the same case.
        if (resultResponse == null) {
            throw new JSONException("GetVipOverdueInfoParser GetVipOverdueInfoParser is null.");
        }

        // This response carries its status in errorCode rather than errno, and any nonzero value
        // is thrown via ServiceErrorHandler.
        if (resultResponse.errorCode != 0) {
            throw ServiceErrorHandler.buildRemoteException(resultResponse.errorCode, null,
                    resultResponse);
        }

        return convertOverdueItems(resultResponse.infoList);
    }

    private List<Notice> convertOverdueItems(List<GetVipOverdueInfoBean> overdueInfoList)
            throws IOException, RemoteException, JSONException {
        // An info list that CollectionUtils2 reports as empty yields null rather than an empty
        // list.
        if (CollectionUtils2.isEmpty(overdueInfoList)) {
            return null;
        }
        List<Notice> overdueItems = new ArrayList<Notice>();

        for (GetVipOverdueInfoBean getVipOverdueInfoBean : overdueInfoList) {
            Notice item = parseOverdueItem(getVipOverdueInfoBean.content);
            // Entries whose content Gson maps to null, such as an empty string, are dropped: three
            // entries with one empty content give a list of two notices.
            if (item != null) {
                overdueItems.add(item);
            }
        }
        return overdueItems;
    }

    private Notice parseOverdueItem(String overdueItemContent) throws JSONException,
            RemoteException, IOException {
        try {
            Gson gson = new Gson();
            // Each content value is a JSON document encoded as a string, so it needs its own
            // fromJson pass, and null or empty content returns null.
            return gson.fromJson(overdueItemContent, Notice.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

    }

}
