/*
 * Click handler that toggles the activity's custom address tag: a click while the tag is checked
 * unchecks it, and any other click sets isClickConfirmCustomTag and then checks it.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$1 implements View.OnClickListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Stores the owning activity unless the installed interceptor sets bit 1 of initContext.flag,
     * in which case the interceptor runs the constructor body and this$0 is left unset.
     */
    public AddressEditActivity$1(AddressEditActivity this$0) {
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
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor replaces the rest of this handler.
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null) {
            return;
        }
        if (this.this$0.isCheckedCustomTag) {
            this.this$0.unCheckedCustomTag();
            return;
        }
        // The flag is raised before checkedCustomTag so the radio group listener in
        // AddressEditActivity$18, which reads and clears it, skips unchecking the custom tag for
        // the check change that follows.
        this.this$0.isClickConfirmCustomTag = true;
        this.this$0.checkedCustomTag();
    }
}
