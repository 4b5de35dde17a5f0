/*
 * Listener on the address tag radio group. It ignores once a check change caused by confirming the
 * custom tag, and any change to the home, company or school button unchecks the custom tag.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.widget.RadioGroup;

import com.baidu.sapi2.ecommerce.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$18 implements RadioGroup.OnCheckedChangeListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Keeps the activity reference, unless the interceptor reports that it runs the constructor
     * body itself.
     */
    public AddressEditActivity$18(AddressEditActivity this$0) {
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048576, this, group, checkedId) != null) {
            return;
        }
        // Raised by the custom tag click handler in AddressEditActivity$1 just before the tag is
        // checked; clearing it here makes the skip cover one change only.
        if (this.this$0.isClickConfirmCustomTag) {
            this.this$0.isClickConfirmCustomTag = false;
            return;
        }
        // The three preset IDs all lead to the same call; any other checkedId, including -1 when
        // the group is cleared, does nothing.
        if (R.id.sapi_sdk_addr_tag_home_rb == checkedId) {
            this.this$0.unCheckedCustomTag();
        } else if (R.id.sapi_sdk_addr_tag_company_rb == checkedId) {
            this.this$0.unCheckedCustomTag();
        } else if (R.id.sapi_sdk_addr_tag_school_rb == checkedId) {
            this.this$0.unCheckedCustomTag();
        }
    }
}
