/*
 * Text watcher on the pasted long-text field that shows the clear and use buttons while the field
 * holds visible text and hides both when it is blank.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.pass.ecommerce.listener.TextWatcherAdapter;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AddressEditActivity$14 extends TextWatcherAdapter {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Stores the activity unless the interceptor signals that it runs this constructor body
     * itself.
     */
    public AddressEditActivity$14(AddressEditActivity this$0) {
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
        // The text is trimmed first, so text made only of spaces or newlines counts as empty.
        if (TextUtils.isEmpty(s.toString().trim())) {
            // GONE rather than INVISIBLE, so the hidden buttons also give up their layout space.
            this.this$0.cleanLongTextBtn.setVisibility(View.GONE);
            this.this$0.useLongTextBtn.setVisibility(View.GONE);
            return;
        }
        // Both buttons always change visibility together, so they are never shown apart by this
        // watcher.
        this.this$0.cleanLongTextBtn.setVisibility(View.VISIBLE);
        this.this$0.useLongTextBtn.setVisibility(View.VISIBLE);
    }
}
