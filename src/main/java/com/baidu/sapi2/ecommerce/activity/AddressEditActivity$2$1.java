/*
 * Callback that receives a picked contact and fills the name and mobile fields of the activity
 * reached through this$1.this$0. It acts only when both the name and the phone are non-empty. The
 * phone is normalised by stripping spaces, plus signs and hyphens, then a leading 86, and the
 * finish event is logged.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.text.TextUtils;

import com.baidu.pass.ecommerce.EventLogger;
import com.baidu.pass.ecommerce.listener.ContactCallback;
import com.baidu.pass.ecommerce.model.ContactInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$2$1 implements ContactCallback {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity$2 this$1;

    /**
     * Keeps the enclosing click handler, which gives access to the activity, unless the
     * interceptor runs this constructor body.
     */
    public AddressEditActivity$2$1(AddressEditActivity$2 this$1) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            args[0] = this$1;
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
        this.this$1 = this$1;
    }

    @Override
    public void onCall(ContactInfo contactInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, contactInfo) != null) {
            return;
        }
        // A null contact, or one missing either the name or the phone, leaves both inputs
        // untouched and logs nothing.
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.name) && !TextUtils.isEmpty(contactInfo.phone)) {
                String name;
                if (TextUtils.isEmpty(contactInfo.name)) {
                    name = "";
                } else {
                    name = contactInfo.name;
                }
                this.this$1.this$0.nameInput.setText(name);
                String phone = "";
                if (!TextUtils.isEmpty(contactInfo.phone)) {
                    // replaceAll takes a regular expression, so the plus is escaped; for example
                    // "+86 138-0000-0000" becomes "8613800000000", and the next step turns it into
                    // "13800000000".
                    phone = contactInfo.phone.replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "");
                    if (phone.startsWith("86")) {
                        // replaceFirst removes the first "86", which is the prefix because
                        // startsWith matched; any number beginning with these digits loses them.
                        phone = phone.replaceFirst("86", "");
                    }
                }
                this.this$1.this$0.mobileInput.setText(phone);
                EventLogger.log("editaddr-contact-finish");
            }
        }
    }
}
