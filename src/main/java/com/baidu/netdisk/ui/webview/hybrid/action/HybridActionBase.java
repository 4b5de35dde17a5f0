/*
 * Base class for hybrid web-page actions. It holds the host view, the request being served and a
 * listener that supplies the WebView that replies are written into. Subclasses implement doAction
 * and answer through one of four send methods. Each send builds a different call object (callback
 * response, handleError call, named response or named result) and hands it to JsCallHelper. Every
 * send does nothing when isViewUnavailable is true or when there is no listener or WebView. Each
 * method first offers the call to the static $ic hook.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.call.CallRequest;
import com.baidu.netdisk.ui.webview.hybrid.call.CallbackResponse;
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallHelper;
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallResponse;
import com.baidu.netdisk.ui.webview.hybrid.call.NamedResponse;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public abstract class HybridActionBase {
    public static final String TAG = "HybridAction";
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    /**
     * Subclasses set this in doAction before replying, so it always holds only the most recent
     * request.
     */
    public InvokeParam currentRequest;
    public IBaseView view;
    /**
     * Null when neither the Activity nor the view implements IWebViewListener, and then every send
     * method is a no-op.
     */
    public IWebViewListener webViewListener;

    public abstract void doAction(InvokeParam invokeParam);

    /**
     * If the hook takes over the body, the early return leaves view and webViewListener unset.
     */
    public HybridActionBase(IBaseView view2) {
        Interceptable $ic2 = $ic;
        if ($ic2 != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {view2};
            newInitContext.initArgs = objArr;
            $ic2.invokeUnInit(65536, newInitContext);
            int newVersion = newInitContext.flag & 1;
            if (newVersion != 0) {
                int oldVersion = newInitContext.flag & 2;
                newInitContext.thisArg = this;
                $ic2.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // view2 must be non-null, because its getActivity is called straight after.
        this.view = view2;
        // The Activity is tried first as listener; the view is checked only when the Activity does
        // not implement the interface.
        if (this.view.getActivity() instanceof IWebViewListener) {
            this.webViewListener = (IWebViewListener) this.view.getActivity();
        } else if (this.view instanceof IWebViewListener) {
            this.webViewListener = (IWebViewListener) this.view;
        }
    }

    /**
     * Addresses the reply by the request's own requestUrl. The subclasses use errno 1 for success
     * and 0 for failure, with an empty message on success.
     */
    public void sendResponse(InvokeParam request, int errno, String errmsg, JSONObject data) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeLILL(1048577, this, request, errno, errmsg, data) == null) {
            if (!isViewUnavailable() && this.webViewListener != null && this.webViewListener.getWebView() != null) {
                CallbackResponse callbackResponse = new CallbackResponse(request.requestUrl, errno, errmsg, data);
                JsCallHelper.send(this.webViewListener.getWebView(), callbackResponse);
            }
        }
    }

    public void sendErrorResponse(InvokeParam request) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(1048579, this, request) == null) {
            if (!isViewUnavailable() && this.webViewListener != null && this.webViewListener.getWebView() != null) {
                // Calls the page's handleError with the action name the request came for (its whole
                // tag), so request.tag must be non-null.
                CallRequest callRequest = new CallRequest("handleError", request.requestUrl, request.tag.secondaryTag, request.callbackName);
                JsCallHelper.send(this.webViewListener.getWebView(), callRequest);
            }
        }
    }

    /**
     * Addresses a callback by name instead of by request, so it needs no InvokeParam. It differs
     * from sendNamedResult only in the object type it sends.
     */
    public void sendNamedResponse(String cbName, int errno, String errmsg, JSONObject data) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeLILL(1048578, this, cbName, errno, errmsg, data) == null) {
            if (!isViewUnavailable() && this.webViewListener != null && this.webViewListener.getWebView() != null) {
                JsCallResponse response = new JsCallResponse(cbName, errno, errmsg, data);
                JsCallHelper.send(this.webViewListener.getWebView(), response);
            }
        }
    }

    public void sendNamedResult(String cbName, int errno, String errmsg, JSONObject data) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeLILL(1048580, this, cbName, errno, errmsg, data) == null) {
            if (!isViewUnavailable() && this.webViewListener != null && this.webViewListener.getWebView() != null) {
                NamedResponse namedResponse = new NamedResponse(cbName, errno, errmsg, data);
                JsCallHelper.send(this.webViewListener.getWebView(), namedResponse);
            }
        }
    }

    /**
     * True when the view or its Activity is missing or the Activity is finishing. Subclass
     * doAction methods return early with no reply when this is true, and every send checks it
     * again.
     */
    public boolean isViewUnavailable() {
        InterceptResult invokeV;
        Interceptable $ic2 = $ic;
        // Unlike the void methods, here the hook's boolean result replaces the local check
        // outright.
        if (!($ic2 == null || (invokeV = $ic2.invokeV(1048581, this)) == null)) {
            return invokeV.booleanValue;
        }
        return this.view == null || this.view.getActivity() == null || this.view.getActivity().isFinishing();
    }
}
