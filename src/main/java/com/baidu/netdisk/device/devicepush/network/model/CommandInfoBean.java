/*
 * Builds a push command that lists file paths. The constructor sets the default fields and copies
 * each entry's file path into mPathList. getCommandJsonString then wraps those paths in a JSON
 * array that holds a single command object. The JSON takes only the paths from the instance; every
 * other value is written as a fixed literal, so changing mPriority or the other fields does not
 * change the output.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令Bean
 */
public class CommandInfoBean {
    /**
     * 命令号，默认值：80
     */
    public String mCmdNo;

    /**
     * 文件路径列表
     */
    public ArrayList<String> mPathList;


    /**
     * 命令版本，默认值：1.0
     */
    public String mCmdVersion;

    /**
     * 是否可并行处理，默认值：true
     */
    public boolean mIsParallel;

    /**
     * 命令优先级，默认值：1
     */
    public int mPriority;

    /**
     * 周期，默认值：10
     */
    public int mPeriod;

    /**
     * 推送的通知类型，默认值：1
     */
    public int mType;

    /**
     * 通知标题，默认值：title
     */
    public String mTitle;

    /**
     * 是否需要上报，默认值：true
     */
    public boolean mNeedReport;

    /**
     * 通知文本，默认值：content
     */
    public String mContent;

    public static final String TAG = "CommandInfoBean";

    /**
     * If CollectionUtils2.isNotEmpty rejects the list, mPathList stays null, and
     * getCommandJsonString then returns "".
     */
    public CommandInfoBean(ArrayList<PublishFileInfoBean> filePathEntityList) {
        mCmdNo = "80";
        mCmdVersion = "1.0";
        mIsParallel = true;
        mPriority = 1;
        mPeriod = 10;
        mType = 1;
        mTitle = "title";
        mNeedReport = true;
        mContent = "content";

        if (CollectionUtils2.isNotEmpty(filePathEntityList)) {
            mPathList = new ArrayList<String>();
            //遍历文件列表 添加其路径信息
            for (PublishFileInfoBean publishFileInfoBean : filePathEntityList) {
                // Paths keep the order of the entries in the input list.
                mPathList.add(publishFileInfoBean.getFilePath());
            }
        }
    }

    /**
     * 获取文件列表命令Json字符串，失败时返回空字符串
     */
    public String getCommandJsonString() {
        String jsonString = "";
        JSONObject jsonPath;
        JSONArray jsonPathArrary;
        JSONObject commandJsonObject;
        JSONArray commandJsonArrary;
        try {
            //设置path
            if (mPathList == null) {
                // A missing path list gives the same "" that a JSONException gives, so callers
                // cannot tell the two cases apart.
                return jsonString;
            }
            jsonPathArrary = new JSONArray();
            // Each path becomes its own object; for paths "/a" and "/b" the array is
            // [{"path":"/a"},{"path":"/b"}].
            for (String path : mPathList) {
                jsonPath = new JSONObject();
                jsonPath.put("path", path);
                jsonPathArrary.put(jsonPath);
            }

            //设置filelist
            JSONObject jsonFilelist = new JSONObject();
            jsonFilelist.put("filelist", jsonPathArrary);

            //设置命令内容（固定默认值）
            commandJsonObject = new JSONObject();
            // These literals duplicate the constructor defaults rather than reading the fields.
            // Numbers are sent as strings, and booleans as the string "1".
            commandJsonObject.put("cmd_no", "80");
            commandJsonObject.put("cmd_param", jsonFilelist);
            commandJsonObject.put("cmd_version", "1.0");
            commandJsonObject.put("is_parallel", "1");
            commandJsonObject.put("priority", String.valueOf(1));
            commandJsonObject.put("period", String.valueOf(10));
            commandJsonObject.put("type", String.valueOf(1));
            commandJsonObject.put("title", "title");
            commandJsonObject.put("need_report", "1");
            commandJsonObject.put("content", "content");

            // The outer array always holds exactly one command. For path "/a" the result is a
            // one-element array whose object has "cmd_param" set to {"filelist":[{"path":"/a"}]}.
            commandJsonArrary = new JSONArray();
            //将需要执行的命令放进数组
            commandJsonArrary.put(commandJsonObject);
            //返回字符串
            jsonString = commandJsonArrary.toString();
        } catch (JSONException e) {
            // jsonString is still "" at this point, so a failure returns an empty string.
            DebugLog.d(TAG, "get command string fail. The message is " + e.getMessage());
        }

        return jsonString;
    }
}
