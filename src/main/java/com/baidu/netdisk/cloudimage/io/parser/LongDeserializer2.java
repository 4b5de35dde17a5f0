/*
 * Lenient Gson deserializer for boxed Long fields. It parses the value's string form;
 * LongDeserializer covers primitive long.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LongDeserializer2 implements JsonDeserializer<Long> {

    private final ImageGsonBuilder builder;

    public LongDeserializer2(ImageGsonBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Long deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        return ps(json, typeOfT, context);
    }

    public Long ps(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        try {
            // The number 42 and the string "42" both give 42.
            return Long.parseLong(json.getAsString());
        } catch (Exception e) {
            // Unparsable text gives 0L rather than null, so a bad value still leaves zero in a
            // boxed field.
            return 0l;
        }
    }

}
