/*
 * Provides static read-only accessors for share-related values, each returning one int, String or
 * Class taken from a ShareConstantApiGen implementation that CommunicationManager's API factory
 * supplies. Every accessor first checks the shared static Interceptable $ic and, if it is set,
 * hands it the accessor's own integer id; a non-null InterceptResult is returned directly and the
 * factory is never touched. Otherwise the API object is requested afresh on each call, since
 * nothing here caches it. When the factory yields null, the int accessors return -1 and the String
 * and Class accessors return null. No call order is needed, and $ic is the only static state.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Final, and every accessor is static, so callers use the class name; constructing an instance
 * does nothing except run the interceptor's init hook when $ic is set.
 */
public final class ShareConstantFacade {
    /**
     * Shared by the constructor and all 40 accessors; while it is null, each accessor goes
     * straight to the factory lookup. Every method copies it into a local before testing it, so a
     * concurrent reassignment can't turn it null between the check and the call.
     */
    public static Interceptable $ic;
    /**
     * Per-instance holder; it is transient, so Java serialization leaves it out, and the static
     * accessors never touch it.
     */
    public transient FieldHolder $fh;

    /**
     * With $ic null this does nothing beyond Object construction. Otherwise invokeUnInit fills a
     * fresh InitContext under id 65536, an id that no accessor in this class uses.
     */
    public ShareConstantFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // Only bit 0 of flag decides whether the init body runs; when it does, the new
            // instance is handed over as thisArg before invokeInitBody is called with the same id
            // 65536.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                // Returning here skips nothing, since the constructor has no statements of its own
                // after the hook.
                return;
            }
        }
    }

    /**
     * Trace: with $ic null, or with $ic returning null for id 65566, the factory is asked for
     * ShareConstantApiGen. If it returns an object, that object's getShareFromDefault value comes
     * back; if it returns null, the result is -1.
     */
    public static int getShareFromDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The argument-free invokeV form matches a static method with no parameters, and the
            // receiver slot is null in every accessor here.
            InterceptResult invokeV = interceptable.invokeV(65566, null);
            if (invokeV != null) {
                // The intercepted int is returned as is, so an interceptor can produce any value,
                // including -1.
                return invokeV.intValue;
            }
        }
        // Looked up on every call rather than stored in a field, so each call sees whatever the
        // factory returns at that moment.
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        // A null provider is the only path to the -1 default; exceptions thrown by create or by
        // the provider are not caught and reach the caller.
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromDefault();
        }
        // Callers can't tell this default apart from a provider that itself returns -1.
        return -1;
    }

    /**
     * Same flow as getShareFromDefault under id 65567: the interceptor result comes first, then
     * the provider's getShareFromHome, and -1 if there is no provider.
     */
    public static int getShareFromHome() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65567, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromHome();
        }
        return -1;
    }

    /**
     * Uses id 65569. Each method in this class passes a different id, and 65568 is already taken
     * by getShareFromMiniProgram, so adding an accessor means choosing an id not yet used.
     */
    public static int getShareFromPic() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65569, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromPic();
        }
        return -1;
    }

    /**
     * Uses id 65574. Returns the provider's getShareFromVideo, or -1 when the factory yields no
     * ShareConstantApiGen; an intercepted result skips both steps.
     */
    public static int getShareFromVideo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65574, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromVideo();
        }
        return -1;
    }

    /**
     * Uses id 65573. The provider method has the same name and takes no arguments, so once the
     * interceptor declines by returning null, this is a plain pass-through.
     */
    public static int getShareFromStoryVideoShare() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65573, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromStoryVideoShare();
        }
        return -1;
    }

    /**
     * First of the String accessors, using id 65538. An intercepted objValue is cast to String,
     * and a value of another type throws ClassCastException at that cast. Without a provider the
     * result is null rather than -1.
     */
    public static String getBundleFileIdList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileIdList();
        }
        // This null is returned when no provider exists, and a null from the provider is passed
        // through as well, so callers need a null check in both cases.
        return null;
    }

    /**
     * Uses id 65540. Example: if $ic is set but returns null and the factory returns a provider,
     * that provider's getBundleFileList string is returned unchanged.
     */
    public static String getBundleFileList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileList();
        }
        return null;
    }

    /**
     * Uses id 65539. A String pass-through to the provider's getBundleFileIsDirList, with null
     * when the factory yields no provider.
     */
    public static String getBundleFileIsDirList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65539, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleFileIsDirList();
        }
        return null;
    }

    /**
     * Uses id 65542. getBundleShareFrom2 below uses 65543 and calls a separate provider method, so
     * the two values are resolved independently.
     */
    public static String getBundleShareFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65542, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFrom();
        }
        return null;
    }

    /**
     * Uses id 65558. Returns a String, unlike the int getShareFrom* accessors, and so falls back
     * to null instead of -1.
     */
    public static String getFileShareType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65558, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getFileShareType();
        }
        return null;
    }

    /**
     * Uses id 65556. Returns the provider's getCreateShareWeixin int, or -1 when the API factory
     * has no ShareConstantApiGen to give.
     */
    public static int getCreateShareWeixin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65556, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareWeixin();
        }
        return -1;
    }

    /**
     * Uses id 65557. The same int pass-through as getCreateShareWeixin, but resolved through its
     * own interceptor id and its own provider method.
     */
    public static int getCreateShareWeixinQuan() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65557, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareWeixinQuan();
        }
        return -1;
    }

    /**
     * Uses id 65545. Trace with $ic null and no provider: the interceptor step is skipped, create
     * returns null, and the method returns -1.
     */
    public static int getCreateShareCopyLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65545, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareCopyLink();
        }
        return -1;
    }

    /**
     * Uses id 65551. Forwards to getCreateShareOther; the result is -1 only when the provider
     * lookup yields null or the provider itself returns -1.
     */
    public static int getCreateShareOther() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65551, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareOther();
        }
        return -1;
    }

    /**
     * Uses id 65546. An intercepted result wins over the provider's getCreateShareFriends;
     * otherwise the provider's value, or -1 without a provider.
     */
    public static int getCreateShareFriends() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65546, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFriends();
        }
        return -1;
    }

    /**
     * Uses id 65554. An int pass-through to getCreateShareQrCode; compare
     * getShareFromCreateQrCode, which uses 65565 and a different provider method.
     */
    public static int getCreateShareQrCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65554, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQrCode();
        }
        return -1;
    }

    /**
     * Uses id 65552. Forwards to getCreateShareQQFriend, with -1 as the value when there is no
     * provider.
     */
    public static int getCreateShareQQFriend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65552, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQQFriend();
        }
        return -1;
    }

    /**
     * Uses id 65553. Forwards to getCreateShareQQZone; getShareFromQqZone is a separate accessor
     * with id 65571.
     */
    public static int getCreateShareQQZone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65553, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareQQZone();
        }
        return -1;
    }

    /**
     * Uses id 65555. Forwards to getCreateShareSina; getShareFromSina is a separate accessor with
     * id 65572.
     */
    public static int getCreateShareSina() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65555, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareSina();
        }
        return -1;
    }

    /**
     * Uses id 65547. Forwards to getCreateShareFromCopy, and returns -1 when there is no provider.
     */
    public static int getCreateShareFromCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromCopy();
        }
        return -1;
    }

    /**
     * Uses id 65549. Forwards to getCreateShareFromFriend, and returns -1 when there is no
     * provider.
     */
    public static int getCreateShareFromFriend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65549, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromFriend();
        }
        return -1;
    }

    /**
     * Uses id 65550. Forwards to getCreateShareFromWeb; like every int accessor, it performs a
     * fresh factory lookup on each call.
     */
    public static int getCreateShareFromWeb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65550, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromWeb();
        }
        return -1;
    }

    /**
     * Uses id 65548. Forwards to getCreateShareFromDownload, and returns -1 when there is no
     * provider.
     */
    public static int getCreateShareFromDownload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65548, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getCreateShareFromDownload();
        }
        return -1;
    }

    /**
     * Uses id 65563 and is the only accessor that returns a Class. An intercepted objValue is cast
     * to the raw Class type, and the fallback is null, so callers must check the result before
     * using it.
     */
    public static Class getShareCoverActivityClass() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65563, null);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareCoverActivityClass();
        }
        return null;
    }

    /**
     * Uses id 65568. Forwards to getShareFromMiniProgram, and returns -1 when there is no
     * provider.
     */
    public static int getShareFromMiniProgram() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65568, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromMiniProgram();
        }
        return -1;
    }

    /**
     * Uses id 65565. Forwards to getShareFromCreateQrCode, and returns -1 when there is no
     * provider.
     */
    public static int getShareFromCreateQrCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65565, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromCreateQrCode();
        }
        return -1;
    }

    /**
     * Uses id 65570. Forwards to getShareFromQQ, and returns -1 when there is no provider.
     */
    public static int getShareFromQQ() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65570, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromQQ();
        }
        return -1;
    }

    /**
     * Uses id 65571. Calls the provider's getShareFromQqZone, which is a different method from
     * getCreateShareQQZone (id 65553).
     */
    public static int getShareFromQqZone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65571, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromQqZone();
        }
        return -1;
    }

    /**
     * Uses id 65572. Calls the provider's getShareFromSina, which is distinct from
     * getCreateShareSina (id 65555).
     */
    public static int getShareFromSina() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65572, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareFromSina();
        }
        return -1;
    }

    /**
     * Uses id 65562. Forwards to getShareByStory, and returns -1 when there is no provider.
     */
    public static int getShareByStory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65562, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareByStory();
        }
        return -1;
    }

    /**
     * Uses id 65559. An int pass-through to getMsgMeasureView; the -1 default applies here exactly
     * as it does for the share accessors.
     */
    public static int getMsgMeasureView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65559, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getMsgMeasureView();
        }
        return -1;
    }

    /**
     * Uses id 65543. Forwards to the provider's getBundleShareFrom2, which is resolved separately
     * from getBundleShareFrom; returns null without a provider.
     */
    public static String getBundleShareFrom2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65543, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFrom2();
        }
        return null;
    }

    /**
     * Uses id 65541. A String pass-through to getBundleShareFiles; returns null without a
     * provider.
     */
    public static String getBundleShareFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65541, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareFiles();
        }
        return null;
    }

    /**
     * Uses id 65544. A String pass-through to getBundleShareLink; an intercepted objValue must be
     * a String or the cast throws.
     */
    public static String getBundleShareLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65544, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBundleShareLink();
        }
        return null;
    }

    /**
     * Uses id 65537, the lowest of any accessor. Forwards to the provider's method of the same
     * name and returns null when there is none.
     */
    public static String getBubdleShareExtraPassword() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getBubdleShareExtraPassword();
        }
        return null;
    }

    /**
     * Uses id 65561. A String pass-through to getQrImage; returns null without a provider.
     */
    public static String getQrImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65561, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getQrImage();
        }
        return null;
    }

    /**
     * Uses id 65564. Returns the provider's value as a String with no parsing here, so any
     * conversion is left to the caller.
     */
    public static String getShareExpireTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65564, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getShareExpireTime();
        }
        return null;
    }

    /**
     * Uses id 65560. A String pass-through to getOperationFrom; returns null without a provider.
     */
    public static String getOperationFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65560, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getOperationFrom();
        }
        return null;
    }

    /**
     * Uses id 65575. A String pass-through to getSingleImageParam; returns null without a
     * provider.
     */
    public static String getSingleImageParam() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65575, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getSingleImageParam();
        }
        return null;
    }

    /**
     * Uses id 65576, the highest id in the class. Forwards to getSingleImageTitle, returns null
     * without a provider, and does not cache anything.
     */
    public static String getSingleImageTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65576, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareConstantApiGen shareConstantApiGen = communicationManager.getApiFactory().create(ShareConstantApiGen.class);
        if (shareConstantApiGen != null) {
            return shareConstantApiGen.getSingleImageTitle();
        }
        return null;
    }
}
