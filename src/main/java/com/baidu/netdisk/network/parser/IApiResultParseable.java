/*
 * Generic contract that turns an ApiResponse into a typed result, reporting JSON, remote and I/O
 * failures as checked exceptions.
 */
package com.baidu.netdisk.network.parser;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

public interface IApiResultParseable<T> {
    public T     parse(ApiResponse response) throws JSONException, RemoteException, IOException;
}
