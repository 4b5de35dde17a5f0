package com.baidu.netdisk.sns.sdk;

/** A way to share that a plug-in asks for; the value is the method name the app's share builder (plugins.share.ShareBuilder) reads. */
public enum ShareType {
    BAIDU_FRIEND("to_baidu_friend"),
    WEIXIN("to_weixin"),
    WEIXIN_QUAN("to_weixin_quan"),
    COPY_LINK("to_copy_link"),
    OTHER_APP("to_other_app"),
    PCODE("to_pcode");

    private final String mValue;

    ShareType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
