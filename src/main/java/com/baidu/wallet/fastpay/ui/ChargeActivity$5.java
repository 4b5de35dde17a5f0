/*
 * Click listener for one "more service" item that records a click statistic carrying the item's
 * title, then opens the item's link_url. The link_type decides how: type 3 goes through
 * BaiduWalletServiceController as a wallet service, and every other type opens an H5 page through
 * BaiduWalletDelegate.
 */
package com.baidu.wallet.fastpay.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.BaiduWalletServiceController;
import com.baidu.wallet.api.BaiduWalletDelegate;
import com.baidu.wallet.base.statistics.DXMSdkSAUtils;
import com.baidu.wallet.fastpay.datamodel.MoreServiceItemInfo;
import com.baidu.wallet.fastpay.stat.StatConstants;

import java.util.Arrays;

public class ChargeActivity$5 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    public /* synthetic */ ChargeActivity this$0;
    /**
     * The clicked item; its title, link_type and link_url are read on each click.
     */
    public /* synthetic */ MoreServiceItemInfo info;

    public ChargeActivity$5(ChargeActivity this$0, MoreServiceItemInfo moreServiceItemInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{this$0, moreServiceItemInfo};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
        this.info = moreServiceItemInfo;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // The statistic is recorded before navigation, for every link type.
            DXMSdkSAUtils.onEventWithValues(StatConstants.MORE_SERVICE_CLICK, Arrays.asList(new String[]{this.info.title}));
            switch (this.info.link_type) {
                case 1:
                    BaiduWalletDelegate.getInstance().openH5Module(this.this$0.mAct, this.info.link_url);
                    return;
                // Type 3 treats link_url as a wallet service identifier and passes null as the
                // extra parameters.
                case 3:
                    BaiduWalletServiceController.getInstance().gotoWalletService(this.this$0.mAct, this.info.link_url, null);
                    return;
                // Type 1 and any other value, for example 2, open link_url as an H5 page, so an
                // unknown type still opens a page.
                default:
                    BaiduWalletDelegate.getInstance().openH5Module(this.this$0.mAct, this.info.link_url);
                    return;
            }
        }
    }
}
