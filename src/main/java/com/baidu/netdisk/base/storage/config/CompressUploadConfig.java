/*
 * Decides whether images may be compressed before upload, using switches, device lists, a CPU-core
 * minimum, and size and format lists read from remote JSON. The constructor sets defaults and init
 * copies a Gson-parsed copy onto this object. Because that copy is built without running a
 * constructor, init also parses the JSON as a tree to tell an absent key from a zero. canCompress
 * runs its checks in order and stops at the first that fails, and the getters give null-safe
 * access to the lists.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CpuInfoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class CompressUploadConfig {

    public static final String TAG = "compress_upload_config";

    /**总开关, 1打开*/
    @SerializedName("switch_on")
    public int switchOn;

    /**压缩图片文件中cpu 的判断cpu核数*/
    @SerializedName("min_cpu_num")
    public int minCpuNum;

    /**svip用户是否执行压缩*/
    @SerializedName("user_SVIP")
    public int svipCompressEnabled;

    /**vip用户是否执行压缩*/
    @SerializedName("user_VIP")
    public int vipCompressEnabled;

    /**执行压缩的机型, 白名单*/
    @SerializedName("android_support_model")
    public String androidSupportModels[];

    /**不执行压缩的机型, 黑名单*/
    @SerializedName("android_model")
    public String androidModels[];

    /**上传间隔, 批量上传文件时候的间隔时间*/
    @SerializedName("interval")
    public int compressInterval;

    /**压缩时候是否要求为wifi */
    @SerializedName("only_wifi")
    public int onlyWifi;

    /**压缩文件大小, int类型, 无单位*/
    @SerializedName("size")
    public int[] sizes;

    /**压缩文件大小类型*/
    @SerializedName("size_type")
    public int[] sizeTypes;

    /**支持格式, 通过文件名后缀来匹配*/
    @SerializedName("support_formats")
    public String[] supportFormats;

    /**
     * With no no-arg constructor, Gson builds the parsed copy without running this one. Once JSON
     * is given, a missing key sets its field to 0 or null, except "min_cpu_num", "only_wifi" and
     * "interval", which keep the defaults set below.
     */
    public CompressUploadConfig(String jsonString) {
        // Compression stays off unless the JSON sets switch_on to a nonzero value.
        switchOn = 0;
        svipCompressEnabled = 0;
        vipCompressEnabled = 0;
        onlyWifi = 1;
        compressInterval = 2000;
        minCpuNum = 8;

        // With a null or empty string only these defaults apply, so canCompress returns false.
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson g = new Gson();
            CompressUploadConfig config = g.fromJson(jsonString, this.getClass());
            if (config == null) {
                return;
            }
            // Parsing again as a tree is the only way to see which keys are present, since the
            // parsed copy holds 0 both for an absent key and for an explicit 0.
            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            if (json.has("min_cpu_num")) this.minCpuNum = config.minCpuNum;
            // The remaining fields are copied whether or not their keys exist, so an absent list
            // becomes null and its check in canCompress is skipped.
            this.svipCompressEnabled = config.svipCompressEnabled;
            this.vipCompressEnabled = config.vipCompressEnabled;
            this.androidModels = config.androidModels;
            if (json.has("interval")) this.compressInterval = config.compressInterval;
            if (json.has("only_wifi")) this.onlyWifi = config.onlyWifi;
            this.switchOn = config.switchOn;
            this.sizes = config.sizes;
            this.sizeTypes = config.sizeTypes;
            this.supportFormats = config.supportFormats;
            this.androidSupportModels = config.androidSupportModels;
            KernelLog.DebugLog.d(TAG,"compress >> config >> init: " + jsonString);
        } catch (Exception e) {
            // Any failure switches compression off, but fields copied before it keep their parsed
            // values; debuggable builds rethrow the exception out of the constructor.
            this.switchOn = 0;
            KernelLog.DebugLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * Only exactly 1 counts as Wi-Fi only; the default 1 applies when only_wifi is absent.
     */
    public boolean isOnlyWifi(){
        return this.onlyWifi == 1;
    }

    public int getInterval(){
        return this.compressInterval;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller writing into it changes this
     * config; null becomes a new empty array.
     */
    public int[] getSizeTypes(){
        return sizeTypes == null ?  new int[0] : sizeTypes;
    }

    /**
     * Same null handling and sharing as getSizeTypes.
     */
    public int[] getSizes(){
        return sizes == null ?  new int[0] : sizes;
    }

    /**
     * 判断文件名是否以支持的格式结尾
    */
    public boolean isSupportedFormat(String filename){
        if(supportFormats == null || filename == null){
            return false;
        }
        else{
            for(String name: supportFormats){
                // Matching ignores case on both sides; e.g. "IMG.JPG" matches a format "jpg", and
                // the first matching suffix returns true.
                if(filename.toLowerCase().endsWith(name.toLowerCase())){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 适配压缩的地方
     * 1. 压缩配置是否打开
     * 2. 当前cpu 核数是否满足最小限制
     * 3. 机型支持 或者不支持(黑白名单)
     * 4. 用户是否是svip/vip
     *
     * @return 表示是不是允许压缩
     */
    public boolean canCompress(){
       if(switchOn == 0){
           KernelLog.DebugLog.i(TAG,"compress >> config >> 总开关关闭");
           return false;
       }

        if(AccountPrivilegeManager.isSVip() && svipCompressEnabled == 0){
            KernelLog.DebugLog.i(TAG,"compress >> config >> svip could not compress");
            return false;
        }

        if(AccountPrivilegeManager.isVip() && vipCompressEnabled == 0){
            KernelLog.DebugLog.i(TAG,"compress >> config >> vip could not compress");
            return false;
        }

        // Forms the key compared with both device lists; e.g. manufacturer "Acme" and model "X1"
        // give "Acme-X1", and the comparison is exact and case-sensitive.
        String modeString = Build.MANUFACTURER + "-" + Build.MODEL;

        // A non-null allow-list rejects every device not in it, so an empty list rejects all
        // devices.
        if(androidSupportModels != null ) {
            List<String> androidSupportModeList = Arrays.asList(androidSupportModels);
            if(!androidSupportModeList.contains(modeString)){
                KernelLog.DebugLog.i(TAG,"compress >> config >> 当前机型不支持 >> " + modeString);
                return false;
            }
        }

        // The deny-list is checked after the allow-list, so a device on both lists is still
        // rejected.
        if(androidModels != null ) {
            List<String> androidModelList = Arrays.asList(androidModels);
            if(androidModelList.contains(modeString)){
                KernelLog.DebugLog.i(TAG,"compress >> config >> 当前机型不支持 could not compress >> " + modeString);
                return false;
            }
        }

        // A core count below minCpuNum, or any exception while reading it, rejects compression;
        // with the default 8, a 6-core device is refused.
        try{
            int cpuN =  CpuInfoUtil.getCpuCoreCount();
            KernelLog.DebugLog.i(TAG,"compress >> config >> 当前cpu核数:" + cpuN + " >> 最少CPU核数:" + minCpuNum);
            if(cpuN < minCpuNum){
                KernelLog.DebugLog.i(TAG,"compress >> config >> 当前cpu核数小于最小限制 >> " + cpuN);
                return false;
            }
        }catch (Exception e){
            KernelLog.DebugLog.i(TAG,"compress >> config >> 当前cpu核数获取失败");
            return false;
        }

        KernelLog.DebugLog.i(TAG,"compress >> config >> 通过 可以压缩");
       return true;
    }

}
