/*
 * Gson-mapped holder for photo EXIF and GPS metadata, plus size, orientation and parent path. Each
 * public field takes the JSON key named in its SerializedName annotation, so a renamed Java field
 * keeps the same wire name. Most values are kept as strings exactly as received. Only recovery,
 * height, width and orientation are ints, and white_balance is a double. Gson must parse those as
 * numbers, and an absent key leaves them at 0.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.google.gson.annotations.SerializedName;

public class ExifMetadata {
    
    /** flash */
    @SerializedName("flash")
    public String flash;

    /** focal_length */
    @SerializedName("focal_length")
    public String focalLength;

    /** manual_type */
    @SerializedName("manual_type")
    public String manualType;

    /** exposure_time */
    @SerializedName("exposure_time")
    public String exposureTime;

    /** icloud */
    @SerializedName("icloud")
    public String icloud;

    /** iso_speed_ratings */
    @SerializedName("iso_speed_ratings")
    public String isoSpeedRatings;

    /** recovery */
    @SerializedName("recovery")
    public int recovery;

    /** gps_timestamp */
    @SerializedName("gps_timestamp")
    public String gpsTimestamp;

    /** gps_datastamp */
    @SerializedName("gps_datastamp")
    public String gpsDatastamp;

    /** longitude */
    @SerializedName("longitude")
    public String longitude;

    /** white_balance */
    @SerializedName("white_balance")
    public double whiteBalance;

    /** gps_img_direction */
    @SerializedName("gps_img_direction")
    public String gpsImgDirection;

    /** date_time */
    @SerializedName("date_time")
    public String dateTime;

    /** latitude_ref */
    @SerializedName("latitude_ref")
    public String latitudeRef;

    /** longitude_ref */
    @SerializedName("longitude_ref")
    public String longitudeRef;

    /** gps_altitude */
    @SerializedName("gps_altitude")
    public String gpsAltitude;

    /** gps_processing_method */
    @SerializedName("gps_processing_method")
    public String gpsProcessingMethod;

    /** latitude */
    @SerializedName("latitude")
    public String latitude;

    /** gps_altitude_ref */
    @SerializedName("gps_altitude_ref")
    public String gpsAltitudeRef;

    /** date_time_digitized */
    @SerializedName("date_time_digitized")
    public String dateTimeDigitized;

    /** fnumber */
    @SerializedName("fnumber")
    public String fnumber;

    /** shutter_speed_value */
    @SerializedName("shutter_speed_value")
    public String shutterSpeedValue;

    /** gps_img_direction_ref */
    @SerializedName("gps_img_direction_ref")
    public String gpsImgDirectionRef;

    /** date_time_original */
    @SerializedName("date_time_original")
    public String dateTimeOriginal;

    /** scene_type */
    @SerializedName("scene_type")
    public String sceneType;
    
    /**
     * Camera maker and model strings; they stay null when the keys are absent.
     */
    @SerializedName("make")
    public String make;
    
    @SerializedName("model")
    public String model;
    
    /**
     * The fields from here on use an m prefix, but the JSON keys stay plain height, width,
     * orientation and parent_path.
     */
    @SerializedName("height")
    public int mHeight;
    
    @SerializedName("width")
    public int mWidth;
    
    @SerializedName("orientation")
    public int mOrientation;
    
    @SerializedName("parent_path")
    public String mParentPath;
    
    /**
     * An explicit no-argument constructor that Gson can call to create the object before it sets
     * the fields.
     */
    public ExifMetadata() {

    }
}
