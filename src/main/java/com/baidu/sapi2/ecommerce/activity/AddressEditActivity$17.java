/*
 * Item-click handler for the address suggestion list. It hides the soft keyboard and scrolls the
 * form with scrollToAddrDetail(false). It then passes the chosen suggestion, read from listAdapter
 * as a JSONObject, together with the current selectedRegion to the AddressPresenter.
 */
package com.baidu.sapi2.ecommerce.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.baidu.pass.ecommerce.presenter.AddressPresenter;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public class AddressEditActivity$17 implements AdapterView.OnItemClickListener {
    // Hook installed by the Titan runtime to intercept calls
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AddressEditActivity this$0;

    /**
     * Stores the activity reference unless the interceptor takes over the constructor through
     * initContext.flag.
     */
    public AddressEditActivity$17(AddressEditActivity this$0) {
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // The primitive arguments are boxed into an Object array for the interceptor's generic
        // call; a non-null result skips the handler.
        if (interceptable != null && interceptable.invokeCommon(1048576, this, new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}) != null) {
            return;
        }
        // The input method service is looked up by its string name; a null manager only skips
        // closing the keyboard.
        InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
        if (imm != null) {
            // The detail field's window token identifies which window's keyboard to close.
            imm.hideSoftInputFromWindow(this.this$0.detailAddrEt.getWindowToken(), 0);
        }
        // The adapter item at position must be a JSONObject, and presenter an AddressPresenter, or
        // the casts throw ClassCastException.
        this.this$0.scrollToAddrDetail(false);
        ((AddressPresenter) this.this$0.presenter).onAddressSelected((JSONObject) this.this$0.listAdapter.getItem(position), this.this$0.selectedRegion);
    }
}
