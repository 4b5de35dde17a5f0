/*
 * Lenient Gson deserializer that reads a JSON value's string form as a double. ImageGsonBuilder
 * registers it for boxed Double fields, while DoubleDeserializer covers primitive double.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DoubleDeserializer2 implements JsonDeserializer<Double> {

    private final ImageGsonBuilder builder;

    public DoubleDeserializer2(ImageGsonBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Double deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        return ps(json, typeOfT, context);
    }

    public Double ps(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        try {
            // Both the number 2.5 and the string "2.5" give 2.5, because getAsString returns the
            // text of either.
            return Double.parseDouble(json.getAsString());
        } catch (Exception e) {
            // Unparsable text such as "abc" gives 0.0, not null, so a bad value still reads as
            // zero.
            return 0d;
        }
    }

}
