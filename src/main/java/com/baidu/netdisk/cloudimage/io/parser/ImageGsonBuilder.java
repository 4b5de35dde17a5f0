/*
 * Builds the Gson used for image search responses, with lenient number deserializers and a
 * resolution deserializer plugged in.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ImageGsonBuilder {

    public static final String TAG = "ImageGsonBuilder";

    public Gson create() {
        // Gson looks up adapters by exact type, so int and Integer, long and Long, and double and
        // Double each need their own registration. Every call builds a new Gson and passes this
        // builder to each deserializer.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDeserializer2(this))
                .registerTypeAdapter(int.class, new IntegerDeserializer(this))
                .registerTypeAdapter(Long.class, new LongDeserializer2(this))
                .registerTypeAdapter(long.class, new LongDeserializer(this))
                .registerTypeAdapter(Double.class, new DoubleDeserializer2(this))
                .registerTypeAdapter(double.class, new DoubleDeserializer(this))
                .registerTypeAdapter(ImageResolution.class, new ImageSizeDeserializer(this))
                .create();
    }
}
