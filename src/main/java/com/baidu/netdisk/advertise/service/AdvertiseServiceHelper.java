/*
 * Makes the network calls for advertise data: fetching tab advertise operations, fetching a single
 * position advertise, and sending DSP callback URLs. The two fetch methods and
 * sendAnalyticsWithRetry make up to three attempts. They log each failure and decide by exception
 * type whether to retry, give up with null, or rethrow. sendAnalytics makes one attempt and lets
 * exceptions propagate. Each attempt builds a fresh AdvertiseApi or DspAdvertiseApi, so calls
 * share no state.
 */
package com.baidu.netdisk.advertise.service;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.advertise.io.AdvertiseApi;
import com.baidu.netdisk.advertise.io.DspAdvertiseApi;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.advertise.io.model.ErrorCodes;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class AdvertiseServiceHelper {
    public static Interceptable $ic;
    /**
     * Highest zero-based attempt index; the loops below use the literal 2, giving attempts 0, 1
     * and 2.
     */
    public static final int MAX_RETRY_COUNT = 2;
    public static final String TAG = "AdvertiseServiceHelper";
    public transient FieldHolder $fh;

    public AdvertiseServiceHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Returns the API's pair of a string and provider operations. It returns null when appVersion
     * or deviceType is empty, or when the third attempt fails with a key-management, key,
     * algorithm, key-store or JSON exception.
     */
    public Pair<String, ArrayList<ContentProviderOperation>> getAdvertiseTableOperations(String bduss,
                                                                                         String uid,
                                                                                         String appVersion,
                                                                                         String deviceType,
                                                                                         String deviceModel,
                                                                                         int screenWidth,
                                                                                         int screenHeight,
                                                                                         String export) throws IOException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor receives all eight arguments boxed, and a non-null result replaces
            // the whole method.
            InterceptResult interceptResult = interceptable.invokeCommon(1048576, this,
                    new Object[]{bduss, uid, appVersion, deviceType, deviceModel, screenWidth, screenHeight, export});
            if (interceptResult != null) {
                return (Pair) interceptResult.objValue;
            }
        }
        if (!TextUtils.isEmpty(appVersion) && !TextUtils.isEmpty(deviceType)) {
            // The counter starts at 0 and increments after each failed attempt that is not
            // rethrown; the do-while exits once it passes 2.
            int retry_count = 0;
            do {
                try {
                    // A new AdvertiseApi is built for each attempt from bduss and uid, and a
                    // successful return leaves the loop at once.
                    return new AdvertiseApi(
                            bduss,
                            uid
                    ).getTabAdvertise(
                            appVersion,
                            deviceType,
                            deviceModel,
                            screenWidth,
                            screenHeight,
                            export
                    );
                } catch (KeyManagementException e) {
                    // Key-store and key setup exceptions are only logged, then the loop retries.
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (UnrecoverableKeyException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (NoSuchAlgorithmException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (KeyStoreException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (JSONException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                    // Only the third failed attempt is counted, with value 1 where the IOException
                    // path uses 0; the loop then ends and the method returns null.
                    if (retry_count == 2) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ad_get_table_error",
                                true,
                                String.valueOf(1)
                        );
                    }
                } catch (IOException e) {
                    DebugLog.error(TAG, "", e);
                    // On the third attempt the IOException is counted with value 0 and rethrown,
                    // while earlier ones fall through to a retry. Example: attempts 0 and 1 throw
                    // IOException, attempt 2 succeeds, and its result is returned.
                    if (retry_count == 2) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ad_get_table_error",
                                true,
                                String.valueOf(0)
                        );
                        throw e;
                    }
                } catch (RemoteException e) {
                    // Error 31403 is not logged, but it is still rethrown at once below, since
                    // only 101 is retried.
                    if (e.getErrorCode() != ErrorCodes.ERROR_CODE_31403) {
                        DebugLog.error(TAG, "", e);
                    }
                    // Code 101 is retried until the third attempt and then rethrown; any other
                    // code propagates immediately.
                    if (e.getErrorCode() == ErrorCodes.ERROR_CODE_101) {
                        if (retry_count == 2) {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
                retry_count++;
            } while (retry_count <= 2);
        }
        return null;
    }

    /**
     * Fetches one position's advertise with the same three-attempt loop. It returns null without a
     * request when positionId or sign is empty, or when the third attempt ends in a key,
     * key-store, algorithm or JSON exception.
     */
    public Advertise getAdvertise(String bduss,
                                   String uid,
                                   String positionId,
                                   String imageType,
                                   int screenWidth,
                                   int screenHeight,
                                   String export,
                                   boolean detail,
                                   String sign,
                                   String source) throws IOException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeCommon(1048577, this,
                    new Object[]{bduss, uid, positionId, imageType, screenWidth, screenHeight, export, detail, sign, source});
            if (interceptResult != null) {
                return (Advertise) interceptResult.objValue;
            }
        }
        if (!TextUtils.isEmpty(positionId) && !TextUtils.isEmpty(sign)) {
            int reuest_count = 0;
            do {
                try {
                    return new AdvertiseApi(
                            bduss,
                            uid
                    ).getPosAdvertise(
                            positionId,
                            imageType,
                            sign,
                            screenWidth,
                            screenHeight,
                            export,
                            detail,
                            source
                    );
                } catch (KeyManagementException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (UnrecoverableKeyException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (NoSuchAlgorithmException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (KeyStoreException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (JSONException e) {
                    // Unlike the tab fetch, JSON failures here record no statistic.
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (IOException e) {
                    DebugLog.error(TAG, "", e);
                    // The IOException is rethrown on the third attempt without any statistic, and
                    // earlier ones retry.
                    if (reuest_count == 2) {
                        throw e;
                    }
                } catch (RemoteException e) {
                    // Every remote error is logged here, 31403 included, and is then handled as in
                    // the tab fetch: 101 is retried until the third attempt, and other codes are
                    // rethrown.
                    DebugLog.error(TAG, "", e);
                    if (e.getErrorCode() == ErrorCodes.ERROR_CODE_101) {
                        if (reuest_count == 2) {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
                reuest_count++;
            } while (reuest_count <= 2);
        }
        return null;
    }

    /**
     * Makes a single DSP callback attempt; any exception from sendDspCallback reaches the caller.
     */
    public void sendAnalytics(String callBackUrl) throws IOException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, callBackUrl) == null) {
            new DspAdvertiseApi().sendDspCallback(callBackUrl);
        }
    }

    /**
     * Makes up to three requestDspCallback attempts and returns after the first success. Each
     * caught exception type is logged and retried, so after three such failures the method returns
     * without throwing.
     */
    public void sendAnalyticsWithRetry(String callBackUrl) throws IOException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, callBackUrl) == null) {
            int retry_count = 0;
            do {
                try {
                    // Uses requestDspCallback, not the sendDspCallback call made by the
                    // single-attempt method.
                    new DspAdvertiseApi().requestDspCallback(callBackUrl);
                    return;
                } catch (KeyManagementException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (UnrecoverableKeyException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (NoSuchAlgorithmException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (KeyStoreException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (JSONException e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                } catch (IOException e) {
                    // The IOException is logged and retried here, never rethrown.
                    DebugLog.error(TAG, "", e);
                } catch (RemoteException e) {
                    DebugLog.error(TAG, "", e);
                    if (retry_count > 2) {
                        throw e;
                    }
                }
                retry_count++;
            } while (retry_count <= 2);
        }
    }
}
