/*
 * Exposes share-related constant values (int codes, String keys and one Class) that live in
 * whichever ShareConstantApiGen implementation CommunicationManager's API factory provides. Each
 * getter follows one pattern: ask the static Interceptable $ic through invokeV with a constant
 * that differs for every getter, return the matching field of a non-null InterceptResult, and
 * otherwise create the API through the factory and return its value. When the factory yields null,
 * int getters return -1 and String or Class getters return null, so callers must treat those as
 * "unavailable". Nothing is cached, so the factory is consulted again on every call and the
 * getters can be called in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * ShareConstant Constant Helper
 */
public final class ShareConstantHelper {
    /**
     * Static hook shared by all getters; when null, every getter returns the factory value or its
     * fallback.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The hook handles construction only when the InitContext flag has its lowest bit set, such as
     * flag 1 or 3; with flag 0 or 2 the constructor returns having done nothing.
     */
    public ShareConstantHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static int getShareFromDefault() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // An int getter reads only intValue from the hook's result, so a hook that sets objValue
        // instead gives back whatever intValue holds.
        if (interceptable != null && (invokeV = interceptable.invokeV(65566, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromDefault();
        }
        // -1 marks that no implementation was found; every int getter in this class uses the same
        // value.
        return -1;
    }

    public static int getShareFromHome() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern as getShareFromDefault; a null hook result falls through to the factory
        // rather than being returned.
        if (interceptable != null && (invokeV = interceptable.invokeV(65567, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromHome();
        }
        // Trace with no hook and a null factory result: the null check fails and -1 comes back
        // instead of a code from the implementation.
        return -1;
    }

    public static int getShareFromPic() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Only the hook result's presence decides the path; an InterceptResult carrying intValue 0
        // is still returned as 0.
        if (interceptable != null && (invokeV = interceptable.invokeV(65569, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromPic();
        }
        return -1;
    }

    /**
     * Each call asks the factory again, so a change in what it provides takes effect on the next
     * call.
     */
    public static int getShareFromVideo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65574, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromVideo();
        }
        return -1;
    }

    public static int getShareFromStoryVideoShare() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The int comes straight from the implementation; this class does no range check on it.
        if (interceptable != null && (invokeV = interceptable.invokeV(65573, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromStoryVideoShare();
        }
        return -1;
    }

    public static String getBundleFileIdList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // String getters take objValue and cast it, so a hook that puts a non-String there causes
        // a ClassCastException at this line.
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileIdList();
        }
        // null stands for "no implementation"; a caller building a Bundle from this key must check
        // it first.
        return null;
    }

    public static String getBundleFileList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern as getBundleFileIdList; fallback is null.
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileList();
        }
        // Reached only when the hook was absent or answered null and the factory returned null.
        return null;
    }

    public static String getBundleFileIsDirList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The hook's objValue is returned after the cast, even if it is null itself.
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileIsDirList();
        }
        // Fallback null, matching the other String getters.
        return null;
    }

    public static String getBundleShareFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern; a non-null hook result always wins over the factory.
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFrom();
        }
        return null;
    }

    /**
     * The factory's String is returned unchanged, with no trimming or empty check here.
     */
    public static String getFileShareType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65558, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getFileShareType();
        }
        // null also results when the implementation itself returns null, so the two cases look the
        // same to callers.
        return null;
    }

    public static int getCreateShareWeixin() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; the hook must set intValue for its answer to be seen.
        if (interceptable != null && (invokeV = interceptable.invokeV(65556, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareWeixin();
        }
        // Fallback -1 when no implementation is available.
        return -1;
    }

    public static int getCreateShareWeixinQuan() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern as getCreateShareWeixin.
        if (interceptable != null && (invokeV = interceptable.invokeV(65557, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareWeixinQuan();
        }
        // With no hook and no implementation, -1 is returned.
        return -1;
    }

    public static int getCreateShareCopyLink() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; any non-null hook result, including intValue -1, ends the call here.
        if (interceptable != null && (invokeV = interceptable.invokeV(65545, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareCopyLink();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareOther() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; no arguments reach the hook beyond the null receiver.
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareOther();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareFriends() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern as the other create-share getters.
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFriends();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareQrCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; the factory lookup happens only after the hook declines.
        if (interceptable != null && (invokeV = interceptable.invokeV(65554, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQrCode();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareQQFriend() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; the hook result is read from intValue.
        if (interceptable != null && (invokeV = interceptable.invokeV(65552, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQQFriend();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareQQZone() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern as getCreateShareQQFriend but with its own hook constant.
        if (interceptable != null && (invokeV = interceptable.invokeV(65553, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQQZone();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareSina() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; a null hook result falls through to the factory.
        if (interceptable != null && (invokeV = interceptable.invokeV(65555, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareSina();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareFromCopy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; the returned code is not validated here.
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromCopy();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareFromFriend() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65549, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromFriend();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareFromWeb() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65550, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromWeb();
        }
        // Fallback -1.
        return -1;
    }

    public static int getCreateShareFromDownload() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromDownload();
        }
        // Fallback -1.
        return -1;
    }

    /**
     * Returns a raw Class, so callers get no compile-time check of the type it represents.
     */
    public static Class getShareCoverActivityClass() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65563, null)) != null) {
            // objValue is cast to Class; a hook storing any other type fails here with a
            // ClassCastException.
            return (Class) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareCoverActivityClass();
        }
        // null means no class is available; starting an activity with it needs a null check first.
        return null;
    }

    public static int getShareFromMiniProgram() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern as the other share-from getters.
        if (interceptable != null && (invokeV = interceptable.invokeV(65568, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromMiniProgram();
        }
        // Fallback -1.
        return -1;
    }

    public static int getShareFromCreateQrCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65565, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromCreateQrCode();
        }
        // Fallback -1.
        return -1;
    }

    public static int getShareFromQQ() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65570, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromQQ();
        }
        // Fallback -1.
        return -1;
    }

    public static int getShareFromQqZone() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65571, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromQqZone();
        }
        // Fallback -1.
        return -1;
    }

    public static int getShareFromSina() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65572, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromSina();
        }
        // Fallback -1.
        return -1;
    }

    public static int getShareByStory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; the hook result is taken from intValue.
        if (interceptable != null && (invokeV = interceptable.invokeV(65562, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareByStory();
        }
        // Fallback -1.
        return -1;
    }

    public static int getMsgMeasureView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same int pattern; this int is forwarded unchanged like the share codes.
        if (interceptable != null && (invokeV = interceptable.invokeV(65559, null)) != null) {
            return invokeV.intValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getMsgMeasureView();
        }
        // Fallback -1.
        return -1;
    }

    public static String getBundleShareFrom2() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern; objValue is cast to String.
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFrom2();
        }
        // Fallback null.
        return null;
    }

    public static String getBundleShareFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFiles();
        }
        // Fallback null.
        return null;
    }

    public static String getBundleShareLink() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65544, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareLink();
        }
        // Fallback null.
        return null;
    }

    /**
     * The method name is kept exactly as the ShareConstantApiGen method it calls, so renaming one
     * side alone breaks the link.
     */
    public static String getBubdleShareExtraPassword() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBubdleShareExtraPassword();
        }
        // Fallback null.
        return null;
    }

    public static String getQrImage() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern; the value comes back as a String, not image data.
        if (interceptable != null && (invokeV = interceptable.invokeV(65561, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getQrImage();
        }
        // Fallback null.
        return null;
    }

    public static String getShareExpireTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern; the value is a String and is not parsed here.
        if (interceptable != null && (invokeV = interceptable.invokeV(65564, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareExpireTime();
        }
        // Fallback null.
        return null;
    }

    public static String getOperationFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65560, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getOperationFrom();
        }
        // Fallback null.
        return null;
    }

    public static String getSingleImageParam() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern.
        if (interceptable != null && (invokeV = interceptable.invokeV(65575, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getSingleImageParam();
        }
        // Fallback null.
        return null;
    }

    public static String getSingleImageTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same String pattern, last getter in the class.
        if (interceptable != null && (invokeV = interceptable.invokeV(65576, null)) != null) {
            return (String) invokeV.objValue;
        }
        ShareConstantApiGen shareConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getSingleImageTitle();
        }
        // Fallback null when neither hook nor implementation supplies a value.
        return null;
    }
}
