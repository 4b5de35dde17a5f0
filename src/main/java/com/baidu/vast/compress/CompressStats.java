/*
 * Collects string statistics in a map, which getContent turns into one JSON object string and
 * resetContent empties for reuse.
 */
package com.baidu.vast.compress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompressStats {
    public Map<String, String> mData; // 统计数据

    /**
     * 构造函数
     */
    public CompressStats() {
        this.mData = new HashMap<String, String>();
    }

    /**
     * 设置字符串类型参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void setKeyStr(String key, String value) {
        mData.put(key, value);
    }

    // 以JSON字符串返回统计数据
    public String getContent() {
        // The map is public, so entries put into mData directly also appear in this JSON output.
        JSONObject jsonObject = new JSONObject(mData);
        return jsonObject.toString();
    }

    // 重置统计数据
    public void resetContent() {
        mData.clear();
    }

}
