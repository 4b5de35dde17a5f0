/*
 * Source of the JSON store data that InitTask, the upload and storage updates all read.
 */
package com.baidu.helios.clouds.cuidstore;

import org.json.JSONObject;

public interface ICstore {
    int CODE = 1;

    /**
     * 获取store数据，作为请求体上报。
     *
     * @return JSONObject 返回的json对象
     */
    JSONObject getStoreData();
}
