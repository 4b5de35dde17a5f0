/*
 * Holds one logged event record (id, kind, content as a string or JSON object, begin and end
 * times, option, abtest, category, parts, an of flag and an event list) and turns it into the
 * upload JSON. Both writeJson, which streams through a JsonWriter, and toJson, which builds a
 * JSONObject, emit the same top-level keys. Both ask UbcConfig.getInstance() about the record's id
 * for isreal, gflow and idtype. getDataSize adds up the byte sizes of id, content, abtest and
 * parts and caches the total.
 */
package com.baidu.ubc;

import android.text.TextUtils;
import android.util.JsonWriter;

import com.baidu.ubc.upload.ILogJsonProducer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UbcRecord implements ILogJsonProducer {
    public String mId;
    /**
     * 消息类别
     */
    public int kind;
    /**
     * String content, used only when contentJson is null.
     */
    public String mContent; // 上传的UBC content
    public JSONObject contentJson;
    public long mBeginTime;
    public long endTime;
    public int mOption;
    public String abTest;
    public String mCategory;//c参数值
    public JSONArray parts;
    public boolean of;//of参数值
    /**
     * 0 means not yet computed; getDataSize fills it and returns it from then on, so fields
     * changed after a positive size is cached do not change later results.
     */
    public int cachedDataSize; //used to cache the data size
    /**
     * Set by setParts to the UTF-8 byte length of the raw string it was given, not of the parsed
     * array.
     */
    public int partsSize;//切分数据的内容大小
    public String state;

    // 事件队列
    public JSONArray eventList = null;

    /**
     * Fields without a set value here keep Java defaults: kind 0, option 0, strings and JSON null.
     */
    public UbcRecord() {
        cachedDataSize = 0;
        of = false;
        partsSize = 0;
    }

    /**
     * @param id   业务ID
     * @param kind 类别
     * @param data content字段
     */
    public UbcRecord(String id, int kind, String data) {
        cachedDataSize = 0;
        of = false;
        partsSize = 0;
        mId = id;
        this.kind = kind;
        mContent = data;
        mOption = 0;
    }

    public UbcRecord(String id, int kind, String data, int option) {
        cachedDataSize = 0;
        of = false;
        partsSize = 0;
        mId = id;
        this.kind = kind;
        mContent = data;
        mOption = option;
    }

    /**
     * When contentJson is set, it takes precedence over mContent in getDataSize, writeJson and
     * toJson.
     */
    public UbcRecord(String id, int kind, JSONObject data, int option) {
        cachedDataSize = 0;
        of = false;
        partsSize = 0;
        mId = id;
        this.kind = kind;
        contentJson = data;
        mOption = option;
    }

    public String getId() {
        return mId;
    }

    public int getKind() {
        return kind;
    }

    public String getContent() {
        return mContent;
    }

    public JSONObject getContentJson() {
        return contentJson;
    }

    public long getBeginTime() {
        return mBeginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getState() {
        return state;
    }

    public int getOption() {
        return mOption;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentJson(JSONObject data) {
        contentJson = data;
    }

    public void setOption(int option) {
        mOption = option;
    }

    public void setBeginTime(long beginTime) {
        mBeginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setOf(boolean of) {
        this.of = of;
    }

    public boolean isOf() {
        return this.of;
    }

    /**
     * abTest is overwritten only when realtime is enabled for mId; otherwise any earlier value
     * stays.
     */
    public void updateAbTest() {
        // add abtest
        if (UbcConfig.getInstance().isRealtimeEnabled(mId)) {
            abTest = UBC.getUBCContext().getAbTestInfo();
        }
    }

    /**
     * @param parts 分片后生成的数据
     */
    public void setParts(String parts) {
        // A null or empty string leaves parts and partsSize untouched; if parsing throws,
        // partsSize is not updated because the exception fires before it. Example: "[1,2]" gives a
        // two-element array and partsSize 5.
        if (!TextUtils.isEmpty(parts)) {
            try {
                this.parts = new JSONArray(parts);
                partsSize = parts.getBytes("UTF-8").length;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONArray getParts() {
        return parts;
    }

    /**
     * 功能: 设置事件队列
     * @param eventList 事件消息队列
     *
     */
    public void setEventList(JSONArray eventList) {
        this.eventList = eventList;
    }

    public JSONArray getEventList() {
        return eventList;
    }

    /**
     * 获取此条数据的大小
     *
     * @return 数据大小，包括{id,content,abtest,part}
     */
    @Override
    public int getDataSize() {
        // Returns the cached total whenever one is positive; an all-empty record yields 0, so it
        // is recomputed on each call.
        if (cachedDataSize > 0) {
            return cachedDataSize;
        }
        int sizeOfData = 0;

        if (!TextUtils.isEmpty(mId)) {
            sizeOfData += mId.getBytes().length;
        }
        // Only one content form is counted; the JSON text is measured in UTF-8.
        if (contentJson != null) {
            try {
                sizeOfData += contentJson.toString().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(mContent)) {
            sizeOfData += mContent.getBytes().length;
        }
        if (!TextUtils.isEmpty(abTest)) {
            sizeOfData += abTest.getBytes().length;
        }
        // partsSize is added only for a non-empty array; "[]" sets partsSize to 2 but adds nothing
        // here. Example: id "a1" (2 bytes) plus content "xyz" (3 bytes), no abtest or parts, gives
        // 5, which is then cached.
        if (parts != null && parts.length() > 0) {
            sizeOfData += partsSize;//添加part参数数据的大小
        }
        cachedDataSize = sizeOfData;

        return sizeOfData;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("id").value(mId);
        // Times are sent as decimal strings, not JSON numbers.
        writer.name("starttime").value(Long.toString(mBeginTime));
        writer.name("endtime").value(Long.toString(endTime));
        writer.name("type").value("1");
        //是否开启实时 (是否处于白名单）
        String isReal = UbcConfig.getInstance().isInWhitelist(mId) ? "1" : "0";
        writer.name("isreal").value(isReal);
        String gflow = UbcConfig.getInstance().getRouteKey(mId);
        // gflow is omitted when the route key is empty or "0".
        if (!TextUtils.isEmpty(gflow) && !TextUtils.equals(gflow, "0")) {
            writer.name("gflow").value(gflow);
        }

        if (contentJson != null)
            writer.name("content").value(contentJson.toString());
        else if (!TextUtils.isEmpty(mContent))
            writer.name("content").value(mContent);

        if (!TextUtils.isEmpty(abTest)) //abTest
            writer.name("abtest").value(abTest);

        if (!TextUtils.isEmpty(mCategory))
            writer.name("c").value(mCategory);

        // Parts are written element by element through writeValue, keeping nested arrays and
        // objects as JSON structure.
        if (parts != null && parts.length() > 0) {
            writer.name("part");
            writeValue(writer, parts);
        }
        if (of) {
            writer.name("of").value("1");
        }
        // idtype is written on every record, whatever the config returns.
        String value = UbcConfig.getInstance().getIdType(mId);
        writer.name("idtype").value(value);

        if (eventList != null && eventList.length() > 0) {
            writer.name("eventlist");
            writer.beginArray();
            int len = eventList.length();
            for (int ll = 0; ll < len; ll++) {
                try {
                    // A JSONException from get happens before beginObject, so that element is
                    // skipped and the writer's nesting stays balanced.
                    JSONObject obj = (JSONObject)eventList.get(ll);
                    if (obj != null) {
                        writer.beginObject();
                        if (obj.has("id")) {
                            String id = obj.optString("id");
                            if (!TextUtils.isEmpty(id)) {
                                writer.name("id").value(id);
                            }
                        }
                        // optLong gives 0 when the value cannot be read as a number; the result is
                        // written as a string.
                        if (obj.has("timestamp")) {
                            long ts = obj.optLong("timestamp");
                            writer.name("timestamp").value(Long.toString(ts));
                        }
                        // Each copied key is emitted only when its string is non-empty, so an
                        // entry can become an empty object.
                        if (obj.has("content")) {
                            String content = obj.optString("content");
                            if (!TextUtils.isEmpty(content)) {
                                writer.name("content").value(content);
                            }
                        }
                        writer.endObject();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", mId);
        jsonObj.put("starttime", Long.toString(mBeginTime));
        jsonObj.put("endtime", Long.toString(endTime));
        jsonObj.put("type", "1");

        UbcConfig config = UbcConfig.getInstance();
        //是否开启实时 (是否处于白名单）
        String isReal = config.isInWhitelist(mId) ? "1" : "0";
        jsonObj.put("isreal", isReal);
        String gflow = config.getRouteKey(mId);
        if (!TextUtils.isEmpty(gflow) && !TextUtils.equals(gflow, "0")) {
            jsonObj.put("gflow", gflow);
        }

        if (contentJson != null) {
            jsonObj.put("content", contentJson.toString());
        } else if (!TextUtils.isEmpty(mContent)) {
            jsonObj.put("content", mContent);
        }
        if (!TextUtils.isEmpty(abTest))
            jsonObj.put("abtest", abTest);
        if (!TextUtils.isEmpty(mCategory))
            jsonObj.put("c", mCategory);
        if (parts != null && parts.length() > 0) {
            jsonObj.put("part", parts);
        }
        if (of) {
            jsonObj.put("of", "1");
        }

        String value = config.getIdType(mId);
        jsonObj.put("idtype", value);

        if (eventList != null && eventList.length() > 0) {
            jsonObj.put("eventlist", eventList);
        }
        return jsonObj;
    }

    /**
     * Recursively writes a JSON value: null and JSONObject.NULL become JSON null, arrays and
     * objects are walked, and numbers, strings and booleans keep their type.
     */
    public void writeValue(JsonWriter writer, Object obj) throws IOException {
        if (obj == null || obj == JSONObject.NULL) {
            writer.nullValue();
        } else if (obj instanceof JSONArray) {
            JSONArray arr = (JSONArray) obj;
            writer.beginArray();
            for (int i = 0, len = arr.length(); i < len; ++i) {
                Object o = arr.opt(i);
                // Null elements are dropped, so the written array can be shorter than the source.
                if (o == null) {
                    continue;
                }
                writeValue(writer, o);
            }
            writer.endArray();
        } else if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            writer.beginObject();
            Iterator<String> i = json.keys();
            String name;
            while (i.hasNext()) {
                name = i.next();
                // Entries with empty keys or null values are skipped entirely, not written as
                // null.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                Object val = json.opt(name);
                if (val == null) {
                    continue;
                }
                writer.name(name);
                writeValue(writer, val);
            }
            writer.endObject();
        } else if (obj instanceof Number) {
            writer.value((Number) obj);
        } else if (obj instanceof String) {
            writer.value((String) obj);
        } else if (obj instanceof Boolean) {
            writer.value(((Boolean) obj));
        } else {
            // Any other type falls back to its toString text.
            writer.value(obj.toString());
        }
    }
}
