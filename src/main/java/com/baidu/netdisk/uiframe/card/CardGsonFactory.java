/*
 * Builds a Gson that routes CommonCardInfo, Integer and String[] through custom deserializers.
 * Gson keys adapters by exact type, so the Integer adapter covers boxed Integer fields but not
 * primitive int ones.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 卡片的gson转换类
 */
public class CardGsonFactory {

    /**
     * 创建自定义的gson，支持自定义的反序列化
     */
    public Gson createGson() {

        Gson gson = new GsonBuilder()

                .registerTypeAdapter(CommonCardInfo.class,
                        new CommonCardInfoDeserializer())

                .registerTypeAdapter(Integer.class, new IntegerDeserializer())

                .registerTypeAdapter(String[].class, new StringArrayDeserializer())

                .create();
        return gson;
    }
}
