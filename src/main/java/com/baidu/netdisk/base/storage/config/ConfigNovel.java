/*
 * Holds the novel-reading configuration: a text size limit, two feature switches and six name/URL
 * string pairs, each with a built-in default. The String constructor sets those defaults and then,
 * if the string is non-empty, parses it as JSON with Gson into a second instance and copies every
 * field over. A string that fails to parse leaves the defaults in place and is logged. The static
 * helpers convert between JSON and objects directly. The Parcelable members carry the same fields
 * across a Parcel in one fixed order, which writeToParcel and the Parcel constructor must share.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 小说房配置项
 */
public class ConfigNovel implements Parcelable, NoProguard {
    /**
     * Log tag used by every DebugLog call in this class.
     */
    public static final String TAG = "ConfigNovel";

    /**
     txt 文件大小限制
     */
    @SerializedName("txt_size_limit")
    public long txtSizeLimit;

    /**
     是否展示书城
     */
    @SerializedName("show_book_store")
    public boolean showBookStore;

    /**
     是否 开启小说房tts
     */
    @SerializedName("enable_novel_tts")
    public boolean enableNovelTTS;

    /**
     * The twelve strings form six pairs matched by prefix, a file name and the URL string that
     * goes with it; each JSON key is the same as the field name.
     */
    @SerializedName("txt_download_name")
    public String txt_download_name;
    @SerializedName("txt_download_url")
    public String txt_download_url;
    @SerializedName("magnetic_man_download_name")
    public String magnetic_man_download_name;
    @SerializedName("magnetic_man_download_url")
    public String magnetic_man_download_url;
    @SerializedName("kongfuboy_download_name")
    public String kongfuboy_download_name;
    @SerializedName("kongfuboy_download_url")
    public String kongfuboy_download_url;
    @SerializedName("magnetic_woman_download_name")
    public String magnetic_woman_download_name;
    @SerializedName("magnetic_woman_download_url")
    public String magnetic_woman_download_url;
    @SerializedName("city_girl_download_name")
    public String city_girl_download_name;
    @SerializedName("city_girl_download_url")
    public String city_girl_download_url;
    @SerializedName("child_download_name")
    public String child_download_name;
    @SerializedName("child_download_url")
    public String child_download_url;
    /**
     * Callers use this constructor, and so does Gson when it builds instances, because it takes no
     * arguments. As a result, keys missing from parsed JSON keep these defaults instead of
     * becoming zero, false or null.
     */
    public ConfigNovel() {
        // The default limit is 51200. This class only stores and returns the value and fixes no
        // unit for it.
        txtSizeLimit = 51200L;
        showBookStore = true;
        enableNovelTTS = true;

        // Defaults for the six pairs; in each pair the name equals the last path segment of its
        // URL.
        txt_download_name = "bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";
        txt_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/wenben/bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";
        magnetic_man_download_name = "bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        magnetic_man_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/dubowen_cixingnansheng/bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        kongfuboy_download_name = "bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        kongfuboy_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoyao_wuxianansheng/bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        magnetic_woman_download_name = "bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";
        magnetic_woman_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoqiao_cixingnvsheng/bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";
        city_girl_download_name = "bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        city_girl_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaowen_dushinvsheng/bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        child_download_name = "bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";
        child_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/miduo_luoli/bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";
    }

    /**
     * Repeats the no-arg defaults field by field instead of calling this(), so a changed default
     * must be edited in both constructors.
     */
    public ConfigNovel(@Nullable String conf) {
        this.txtSizeLimit = 51200L;
        this.showBookStore = true;
        this.enableNovelTTS = true;
        txt_download_name = "bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";
        txt_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/wenben/bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";
        magnetic_man_download_name = "bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        magnetic_man_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/dubowen_cixingnansheng/bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        kongfuboy_download_name = "bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        kongfuboy_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoyao_wuxianansheng/bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        magnetic_woman_download_name = "bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";
        magnetic_woman_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoqiao_cixingnvsheng/bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";
        city_girl_download_name = "bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        city_girl_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaowen_dushinvsheng/bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
        child_download_name = "bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";
        child_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/miduo_luoli/bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";
        // TextUtils.isEmpty is true for both null and "", so init only ever receives a non-empty
        // string and those inputs keep the defaults.
        if (!TextUtils.isEmpty(conf)) {
            init(conf);
        }
    }

    /**
     * Parses into a temporary instance and copies its fields, because fromJson builds a new object
     * rather than filling this one.
     */
    private void init(String conf) {
        try {
            // Example: '{"show_book_store":false}' yields an object with showBookStore false and
            // every other field at its constructor default, and all of those are then copied.
            ConfigNovel config = new Gson().fromJson(conf, getClass());
            // fromJson returns null for input such as the literal null, and the current values
            // then stay.
            if (config == null) {
                return;
            }
            // Parsing finishes before any field is assigned, so a parse exception leaves this
            // object completely unchanged.
            this.txtSizeLimit = config.txtSizeLimit;
            this.showBookStore = config.showBookStore;
            this.enableNovelTTS = config.enableNovelTTS;

            // A key present with value null overwrites the default with null here, because values
            // are copied without checks.
            this.txt_download_name = config.txt_download_name;
            this.txt_download_url = config.txt_download_url;
            this.magnetic_man_download_name = config.magnetic_man_download_name;
            this.magnetic_man_download_url = config.magnetic_man_download_url;
            this.kongfuboy_download_name = config.kongfuboy_download_name;
            this.kongfuboy_download_url = config.kongfuboy_download_url;
            this.magnetic_woman_download_name = config.magnetic_woman_download_name;
            this.magnetic_woman_download_url = config.magnetic_woman_download_url;
            this.city_girl_download_name = config.city_girl_download_name;
            this.city_girl_download_url = config.city_girl_download_url;
            this.child_download_name = config.child_download_name;
            this.child_download_url = config.child_download_url;
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they have to
            // be caught before it; these cases are only logged at debug level.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other failure is logged as a warning. In debuggable builds only, it is rethrown
            // to whoever called the String constructor; otherwise it is swallowed like the cases
            // above.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }


    }

    public long getTxtSizeLimit() {
        return txtSizeLimit;
    }

    public void setTxtSizeLimit(final long txtSizeLimit) {
        this.txtSizeLimit = txtSizeLimit;
    }

    public boolean isShowBookStore() {
        return showBookStore;
    }

    public void setShowBookStore(final boolean showBookStore) {
        this.showBookStore = showBookStore;
    }

    /**
     * Unlike the String constructor, this method does not catch parse exceptions, so malformed
     * JSON reaches the caller. Missing keys still get constructor defaults through the no-arg
     * constructor.
     */
    public static ConfigNovel jsonToObject(String json) {
        Gson gson = new Gson();
        ConfigNovel config = gson.fromJson(json, ConfigNovel.class);
        // ConfigNovel does not override toString, so this logs the class name and identity hash,
        // not the field values.
        DebugLog.d(TAG, config.toString());
        return config;
    }

    public static String objectToJson(ConfigNovel config) {
        Gson gson = new Gson();
        // With default settings Gson skips static fields such as TAG and CREATOR, and it leaves
        // out null fields.
        String json = gson.toJson(config);
        DebugLog.d(TAG, json);
        return json;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Write order must match the reads in ConfigNovel(Parcel): the long, the two flag bytes, then
     * the twelve strings, name before URL in each pair.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.txtSizeLimit);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (showBookStore ? 1 : 0));
        dest.writeByte((byte) (enableNovelTTS ? 1 : 0));
        dest.writeString(this.txt_download_name);
        dest.writeString(this.txt_download_url);
        dest.writeString(this.magnetic_man_download_name);
        dest.writeString(this.magnetic_man_download_url);
        dest.writeString(this.kongfuboy_download_name);
        dest.writeString(this.kongfuboy_download_url);
        dest.writeString(this.magnetic_woman_download_name);
        dest.writeString(this.magnetic_woman_download_url);
        dest.writeString(this.city_girl_download_name);
        dest.writeString(this.city_girl_download_url);
        dest.writeString(this.child_download_name);
        dest.writeString(this.child_download_url);
    }

    /**
     * Sets no defaults first; every field comes from the parcel, which must have been written by
     * writeToParcel.
     */
    public ConfigNovel(Parcel in) {
        this.txtSizeLimit = in.readLong();
        // Only a byte equal to 1 reads as true; any other value reads as false.
        this.showBookStore = in.readByte() == 1;
        this.enableNovelTTS = in.readByte() == 1;
        // readString gives back null wherever writeToParcel wrote a null string, so null fields
        // survive the round trip.
        this.txt_download_name = in.readString();
        this.txt_download_url = in.readString();
        this.magnetic_man_download_name = in.readString();
        this.magnetic_man_download_url = in.readString();
        this.kongfuboy_download_name = in.readString();
        this.kongfuboy_download_url = in.readString();
        this.magnetic_woman_download_name = in.readString();
        this.magnetic_woman_download_url = in.readString();
        this.city_girl_download_name = in.readString();
        this.city_girl_download_url = in.readString();
        this.child_download_name = in.readString();
        this.child_download_url = in.readString();

    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Parcelable.Creator<ConfigNovel> CREATOR = new Parcelable.Creator<ConfigNovel>() {
        @Override
        public ConfigNovel createFromParcel(Parcel source) {
            return new ConfigNovel(source);
        }

        @Override
        public ConfigNovel[] newArray(int size) {
            // Elements start as null for the caller to fill.
            return new ConfigNovel[size];
        }
    };
}
