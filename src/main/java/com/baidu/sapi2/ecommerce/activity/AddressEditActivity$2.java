/*
 * Click handler for the contact button. It logs the click event, then asks the shared
 * ContactPicker to pick a contact for the activity. It passes an AddressEditActivity$2$1 callback,
 * which fills the name and phone fields from the result.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.view.View;

import com.baidu.pass.ecommerce.ContactPicker;
import com.baidu.pass.ecommerce.EventLogger;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$2 implements View.OnClickListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Saves the activity reference, unless bit 1 of initContext.flag hands the constructor body to
     * the interceptor.
     */
    public AddressEditActivity$2(AddressEditActivity this$0) {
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
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null) {
            return;
        }
        EventLogger.log("editaddr-contact-click");
        // The callback keeps this listener and reaches the activity through its this$0 field.
        ContactPicker.getInstance().pickContact(this.this$0, new AddressEditActivity$2$1(this));
    }
}
