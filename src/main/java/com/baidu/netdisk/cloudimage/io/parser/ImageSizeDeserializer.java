/*
 * Reads an image resolution that the server sends as a string of bare "width" and "height"
 * members, not as a JSON object. The string is parsed with org.json into an ImageResolution.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSizeDeserializer implements JsonDeserializer<ImageResolution> {
    private final ImageGsonBuilder builder;

    public ImageSizeDeserializer(ImageGsonBuilder builder) {
        this.builder = builder;
    }

    public ImageResolution deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        return ps(json, typeOfT, context);
    }

    public ImageResolution ps(JsonElement json, Type typeOfT,
                                       JsonDeserializationContext context) throws JsonParseException {

        ImageResolution imageSize = new ImageResolution();
        try {
            String imageSizeStr = json.getAsString();
            // the value holds bare "width"/"height" members, so wrap it into an object
            JSONObject jsonObject = new JSONObject("{" + imageSizeStr + "}");
            // For the text "width":640,"height":480 this gives 640 by 480. optInt gives 0 for a
            // member that is missing or not numeric.
            imageSize.width = jsonObject.optInt("width");
            imageSize.height = jsonObject.optInt("height");
            return imageSize;
        } catch (JSONException e) {
            DebugLog.e(ImageGsonBuilder.TAG, e.getMessage(), e);
        }

        // Text that is not valid JSON even after wrapping is logged and gives a null resolution,
        // rather than failing the whole response.
        return null;
    }

}
