/*
 * Turns a video resolution reply into a list of VideoDurationMetas. parse delegates to
 * parseResolutions, which deserializes a GetPcsVideoResolutionResponse with Gson and rejects a
 * null result or a non-zero errno. It then copies each entry of info into a new ArrayList in the
 * reply's order. The whole body sits inside the try, so the Gson catches also cover the checks and
 * the copy loop. An installed Titan interceptor may replace the constructor body or the whole
 * parse.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetPcsVideoResolutionResponse;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 获取视频分辨率的json解析类
 * 
 */
public class VideoResolutionParser implements IApiResultParseable{
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "GetVideoResolutionParser";

    public transient FieldHolder $fh;

    /**
     * If an interceptor is installed and sets bit 1 of the returned flag, it runs the constructor
     * body for this instance and the constructor returns early.
     */
    public VideoResolutionParser() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseResolutions(response);
    }

    /**
     * The suppression covers the cast of the interceptor's objValue to a generic list, whose
     * element type is not checked at run time.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<VideoDurationMetas> parseResolutions(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned as the list, and no parsing happens.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (ArrayList<VideoDurationMetas>) result.objValue;
            }
        }
        try {
            String content = response.getContent();

            DebugLog.d(TAG, "GetDlinkParser:" + content);

            GetPcsVideoResolutionResponse response2 = new Gson().fromJson(content,
                    GetPcsVideoResolutionResponse.class);
            if (null == response2) {
                // This JSONException is thrown inside the try but is not a Gson exception, so none
                // of the catches below intercept it and it reaches the caller unchanged.
                throw new JSONException("GetVideoResolutionParser JsonParser is null.");
            }

            // Only replies with errno 0 produce a list. Any other code throws with the parsed
            // response attached.
            if (response2.errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(response2.errno,
                        null, response2);
            }

            DebugLog.d(TAG, "GetPcsVideoResolutionParser:" + response2);

            // Elements of info are appended in order, so an empty info gives an empty list.
            ArrayList<VideoDurationMetas> mVideoMetas = new ArrayList<VideoDurationMetas>();
            for (VideoDurationMetas durationMetas : response2.info) {
                mVideoMetas.add(durationMetas);
                DebugLog.d(TAG, "duration:" + durationMetas.duration);
            }
            return mVideoMetas;
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            // This catch also applies to an IllegalArgumentException raised anywhere in the try,
            // not only by Gson, and reports it as JSONException.
            throw new JSONException(e.getMessage());
        }
    }
}
