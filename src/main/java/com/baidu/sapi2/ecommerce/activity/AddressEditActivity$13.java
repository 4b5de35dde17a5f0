/*
 * Soft-keyboard listener that scrolls the address form when the keyboard opens or closes. On show
 * it checks three one-shot flags, raised by the touch listeners for the detail address,
 * copied-address and custom tag fields. It clears each flag it finds set and scrolls addrContentSv
 * by an amount suited to that field. On hide it calls scrollToAddrDetail(false).
 */
package com.baidu.sapi2.ecommerce.activity;

import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.SoftKeyBoardListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$13 implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    public AddressEditActivity$13(AddressEditActivity this$0) {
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
    public void keyBoardShow(int height) {
        Interceptable interceptable = $ic;
        // The interceptor is checked first; a non-null result means this method does nothing more.
        if (interceptable != null && interceptable.invokeI(1048577, this, height) != null) {
            return;
        }
        // Each flag is cleared before scrolling so a later keyboard show without a fresh touch
        // does not scroll again.
        if (this.this$0.isFocusAddrDetailEt) {
            this.this$0.isFocusAddrDetailEt = false;
            // Absolute scroll to the region layout's top plus 10 dp converted by SapiUtils.dip2px;
            // if that conversion gives 20 px and the top is 300, the target y is 320.
            this.this$0.addrContentSv.smoothScrollTo(0, this.this$0.regionLayout.getTop() + SapiUtils.dip2px(this.this$0.getApplication(), 10.0f));
        }
        if (this.this$0.isFocusCopyAddrEt) {
            this.this$0.isFocusCopyAddrEt = false;
            // Relative scrolls: half the copy-address field's height here, the full tag field's
            // height below; the checks are independent, so several raised flags add their scrolls
            // together.
            this.this$0.addrContentSv.smoothScrollBy(0, this.this$0.textOcrEt.getHeight() / 2);
        }
        if (this.this$0.isFocusCustomTagEt) {
            this.this$0.isFocusCustomTagEt = false;
            this.this$0.addrContentSv.smoothScrollBy(0, this.this$0.editTagEt.getHeight());
        }
    }

    @Override
    public void keyBoardHide(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048576, this, height) != null) {
            return;
        }
        this.this$0.scrollToAddrDetail(false);
    }
}
