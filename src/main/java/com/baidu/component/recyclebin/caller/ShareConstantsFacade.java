/*
 * Exposes share-related values as static getters, each resolved in two stages. First, if the
 * static interceptor $ic has been set, the getter calls invokeV with its own id and returns that
 * answer whenever it is non-null. Otherwise it asks CommunicationManager's API factory for a
 * ShareConstantApiGen on every call and forwards to the method of the same name. When the factory
 * returns no implementation, the object getters yield null and the int getters yield -1, so
 * callers must be ready for those values.
 */
package com.baidu.component.recyclebin.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ShareConstantsFacade {
    /**
     * Shared by every method here. While it is null, each call goes straight to the API lookup;
     * once it is assigned, it is consulted before any other work.
     */
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization leaves it out of an instance's state.
     */
    public transient FieldHolder $fh;

    /**
     * When an interceptor is present, a fresh InitContext goes to invokeUnInit under id 65536.
     * Only if bit 1 of the resulting flag is set is this instance passed to invokeInitBody.
     */
    public ShareConstantsFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // For example, flag 3 has bit 1 set, so the init body runs; flag 2 has bit 1 clear, so
            // nothing further happens.
            if ((flag & 1) != 0) {
                int superInitFlag = flag & 2;
                // thisArg must be filled before invokeInitBody so that the interceptor receives
                // the instance under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Uses id 65537. Trace: with $ic null the getter skips straight to the lookup. If create
     * returns an implementation, its getBubdleShareExtraPassword value comes back unchanged; if
     * create returns null, so does this getter.
     */
    public static String getBubdleShareExtraPassword() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The target argument is null because the method is static. Every call in this class
            // passes null, so only the id tells the getters apart.
            InterceptResult result = interceptable.invokeV(65537, null);
            // A null result leads to the regular lookup below; a non-null one ends the call here.
            if (result != null) {
                // objValue is cast to String, so an interceptor answer of any other type throws
                // ClassCastException at this point.
                return (String) result.objValue;
            }
        }
        // The factory is queried anew on each call rather than cached, so the result reflects
        // whatever the factory provides at call time.
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        // Without this check a missing implementation would throw NullPointerException; with it,
        // the getter returns null instead.
        if (gen != null) {
            return gen.getBubdleShareExtraPassword();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65538. It follows the same two-stage lookup and returns the String from
     * getBundleFileIdList, or null.
     */
    public static String getBundleFileIdList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleFileIdList();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65539. It returns the interceptor's String or the implementation's
     * getBundleFileIsDirList value, and null when neither is available.
     */
    public static String getBundleFileIsDirList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleFileIsDirList();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65540. Same flow; the String comes from getBundleFileList, with null as the
     * fallback.
     */
    public static String getBundleFileList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleFileList();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65541. Same flow; it delegates to getBundleShareFiles and returns null without an
     * implementation.
     */
    public static String getBundleShareFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleShareFiles();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65542. Same flow; it delegates to getBundleShareFrom and falls back to null.
     */
    public static String getBundleShareFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleShareFrom();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65543, separate from getBundleShareFrom's 65542 even though the names differ only by
     * the trailing 2. It falls back to null.
     */
    public static String getBundleShareFrom2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleShareFrom2();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65544. It is the last String getter before the run of int getters and falls back to
     * null.
     */
    public static String getBundleShareLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getBundleShareLink();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65545 and is the first int getter. It reads result.intValue instead of objValue, and
     * its fallback is -1 rather than null.
     */
    public static int getCreateShareCopyLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                // For int getters the result's objValue is ignored; only intValue is returned.
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareCopyLink();
        } else {
            // This class returns -1 for every int getter that has no implementation. Whether a
            // caller can tell it from a real value depends on what ShareConstantApiGen supplies.
            return -1;
        }
    }

    /**
     * Uses id 65546. It reads intValue from the interceptor and returns -1 without an
     * implementation.
     */
    public static int getCreateShareFriends() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareFriends();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65547. Same int flow, delegating to getCreateShareFromCopy.
     */
    public static int getCreateShareFromCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareFromCopy();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65548. Same int flow with a -1 fallback.
     */
    public static int getCreateShareFromDownload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareFromDownload();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65549. Same int flow, delegating to getCreateShareFromFriend.
     */
    public static int getCreateShareFromFriend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareFromFriend();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65550. Same int flow with a -1 fallback.
     */
    public static int getCreateShareFromWeb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareFromWeb();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65551. Same int flow, delegating to getCreateShareOther.
     */
    public static int getCreateShareOther() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareOther();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65552. Same int flow with a -1 fallback.
     */
    public static int getCreateShareQQFriend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareQQFriend();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65553. Same int flow, delegating to getCreateShareQQZone.
     */
    public static int getCreateShareQQZone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareQQZone();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65554. Same int flow with a -1 fallback.
     */
    public static int getCreateShareQrCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareQrCode();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65555. Same int flow, delegating to getCreateShareSina.
     */
    public static int getCreateShareSina() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareSina();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65556. Same int flow with a -1 fallback.
     */
    public static int getCreateShareWeixin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65556, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareWeixin();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65557. It is the last of the getCreateShare int getters and falls back to -1.
     */
    public static int getCreateShareWeixinQuan() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65557, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getCreateShareWeixinQuan();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65558. It goes back to the String flow, casting objValue and falling back to null.
     */
    public static String getFileShareType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65558, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getFileShareType();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65559. It is an int getter, so a missing implementation gives -1.
     */
    public static int getMsgMeasureView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getMsgMeasureView();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65560. String flow with a null fallback.
     */
    public static String getOperationFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65560, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getOperationFrom();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65561. String flow, delegating to getQrImage, with null when no implementation is
     * returned.
     */
    public static String getQrImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65561, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getQrImage();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65562. Int flow with a -1 fallback.
     */
    public static int getShareByStory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65562, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareByStory();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65563. It returns a Class rather than a String, so the interceptor's objValue is
     * cast to Class, and the fallback is null. Because the type is raw, callers need their own
     * check or cast before using it.
     */
    public static Class getShareCoverActivityClass() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65563, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareCoverActivityClass();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65564. String flow with a null fallback.
     */
    public static String getShareExpireTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65564, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareExpireTime();
        } else {
            return null;
        }
    }

    /**
     * Uses id 65567. Ids 65565, 65566 and 65568 belong to getShareFromCreateQrCode,
     * getShareFromDefault and getShareFromMiniProgram further down. The ids therefore follow the
     * alphabetical order of the method names, not their position in the file.
     */
    public static int getShareFromHome() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65567, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromHome();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65569. Int flow with a -1 fallback.
     */
    public static int getShareFromPic() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65569, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromPic();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65570. Int flow, delegating to getShareFromQQ.
     */
    public static int getShareFromQQ() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65570, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromQQ();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65571, distinct from getShareFromQQ's 65570 despite the similar names. It falls back
     * to -1.
     */
    public static int getShareFromQqZone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65571, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromQqZone();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65572. Int flow with a -1 fallback.
     */
    public static int getShareFromSina() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65572, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromSina();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65573. Int flow, delegating to getShareFromStoryVideoShare.
     */
    public static int getShareFromStoryVideoShare() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65573, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromStoryVideoShare();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65574. Int flow with a -1 fallback.
     */
    public static int getShareFromVideo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65574, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromVideo();
        } else {
            return -1;
        }
    }

    /**
     * Uses id 65575. String flow with a null fallback.
     */
    public static String getSingleImageParam() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65575, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getSingleImageParam();
        } else {
            return null;
        }
    }

   /**
    * Uses id 65576, the highest id in this class. String flow with a null fallback.
    */
   public static String getSingleImageTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65576, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getSingleImageTitle();
        } else {
            return null;
        }
    }

   /**
    * Uses id 65566, which falls between getShareFromCreateQrCode and getShareFromHome in
    * alphabetical order. Int flow with a -1 fallback.
    */
   public static int getShareFromDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65566, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromDefault();
        } else {
            return -1;
        }
    }

   /**
    * Uses id 65568, between getShareFromHome's 65567 and getShareFromPic's 65569. Int flow with a
    * -1 fallback.
    */
   public static int getShareFromMiniProgram() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65568, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromMiniProgram();
        } else {
            return -1;
        }
    }

   /**
    * Uses id 65565, the lowest of the getShareFrom ids. Int flow with a -1 fallback.
    */
   public static int getShareFromCreateQrCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65565, null);
            if (result != null) {
                return result.intValue;
            }
        }
        ShareConstantApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareConstantApiGen.class);
        if (gen != null) {
            return gen.getShareFromCreateQrCode();
        } else {
            return -1;
        }
    }
}
