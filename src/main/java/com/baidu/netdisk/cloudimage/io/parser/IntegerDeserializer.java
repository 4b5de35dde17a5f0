/*
 * Lenient Gson deserializer registered for primitive int fields. It parses the value's string form
 * as an int and falls back to 0 on any failure.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer> {

    private final ImageGsonBuilder builder;

    public IntegerDeserializer(ImageGsonBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        return ps(json, typeOfT, context);
    }

    public Integer ps(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        try {
            return Integer.parseInt(json.getAsString());
        } catch(Exception e) {
            // Text that is not a whole int also fails: "12.5", and "3000000000", which is past
            // Integer.MAX_VALUE, both give 0.
            return 0;
        }
    }

}
