/*
 * Deserializes String[] from either a JSON array or a JSON string that holds array text, and
 * returns null instead of throwing when neither form parses.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 支持string[]类型的反序列化
 */
public class StringArrayDeserializer implements JsonDeserializer<String[]> {

    @Override
    public String[] deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        if (json == null) {
            return null;
        }
        try {
            // A plain Gson is used instead of context.deserialize because deserializing String[]
            // through the context would call back into this adapter.
            Gson gson = new GsonBuilder().create();
            String[] stringArray = gson.fromJson(json, String[].class);
            return stringArray;
        } catch (Exception e) {
            try {
                Gson gson = new GsonBuilder().create();
                // Handles array text sent as a string: for example, the JSON string
                // "[\"a\",\"b\"]" gives the text ["a","b"], which parses to {"a", "b"}.
                String[] stringArray = gson.fromJson(json.getAsString(), String[].class);
                return stringArray;
            } catch (Exception ee) {
                return null;
            }
        }
    }
}
