/*
 * Text watcher on the detail-address field that copies each change into the activity. It trims the
 * text into inputDetailAddr, stores it under "detail_addr" in newMapObject, and refreshes the
 * top-right button with a four-character minimum. It then decides whether to scroll the form to
 * the detail area, skipping that once when the text was set by code.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.text.TextUtils;

import com.baidu.pass.ecommerce.listener.TextWatcherAdapter;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$10 extends TextWatcherAdapter {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Keeps the owning activity, unless the interceptor flags through initContext that it runs
     * this body itself.
     */
    public AddressEditActivity$10(AddressEditActivity this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            args[0] = this$0;
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIII(1048576, this, s, start, before, count) != null) {
            return;
        }
        this.this$0.detailInput.onInputChanged();
        this.this$0.inputDetailAddr = s.toString().trim();
        this.this$0.newMapObject.putValue("detail_addr", this.this$0.inputDetailAddr);
        // The first argument is true only for trimmed text of at least four characters: " ab c "
        // trims to "ab c", length 4, giving true, while "abc" gives false.
        this.this$0.updateTopRightBtnStatus(!TextUtils.isEmpty(this.this$0.inputDetailAddr) && this.this$0.inputDetailAddr.length() >= 4, 8);
        // isAutoSetAddrDetailText marks a change made by code; clearing it here means it
        // suppresses scrolling for that single change only.
        if (this.this$0.isAutoSetAddrDetailText) {
            this.this$0.isAutoSetAddrDetailText = false;
        } else if (TextUtils.isEmpty(this.this$0.inputDetailAddr)) {
            this.this$0.scrollToAddrDetail(false);
        } else if (this.this$0.selectedRegion != null) {
            this.this$0.scrollToAddrDetail(true);
        }
    }
}
