/*
 * Handles a load request, but only on the active cell. When the cell already shows a different
 * page, it notifies the offline cache manager and asks the host to open the URL in a new cell.
 * Otherwise it reloads the current web view.
 */
package com.baidu.wallet.lightapp.multipage;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.lightapp.business.offlinecache.LangbridgeCacheManager;

public class LangbridgeCell$7 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell this$0;
    public String val$tradeOrderId;
    public String val$url;

    public LangbridgeCell$7(LangbridgeCell langbridgeCell, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = langbridgeCell;
            os[1] = str;
            os[2] = str2;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = langbridgeCell;
        this.val$url = str;
        this.val$tradeOrderId = str2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && this.this$0.isActiveCell()) {
            // A new cell is opened only when loadedUrl is set and matches neither the URL nor the
            // trade order id. A null loadedUrl, or a match on either, falls through to a reload.
            if (this.this$0.loadedUrl != null && (!this.this$0.loadedUrl.equals(this.val$url) && !this.this$0.loadedUrl.equals(this.val$tradeOrderId))) {
                // The cache manager call uses the host's langbridge hash and passes the trade
                // order id when it is present, otherwise the URL.
                if (!TextUtils.isEmpty(this.val$tradeOrderId)) {
                    LangbridgeCacheManager.getInstance().handleLoadUrl(this.this$0.getHost().getLangbridgeHash(), this.val$tradeOrderId);
                } else {
                    LangbridgeCacheManager.getInstance().handleLoadUrl(this.this$0.getHost().getLangbridgeHash(), this.val$url);
                }
                // afterNewCellCreated runs only when the host reports that the cell was created.
                // On this branch no reload happens either way.
                if (this.this$0.getHost().createLangbridgeCell(this.val$url, false, false, this.val$tradeOrderId)) {
                    LangbridgeCell.afterNewCellCreated(this.this$0);
                    return;
                }
                return;
            }
            // A reload clears reloadPending; with no web view, the flag keeps its value.
            if (this.this$0.webView != null) {
                this.this$0.webView.reload();
                this.this$0.reloadPending = false;
            }
        }
    }
}
