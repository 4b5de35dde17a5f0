/*
 * Supplies the SMS screen's controller by reusing WalletSmsActivity unchanged except for
 * getController, which yields a new PersonSmsController.
 */
package com.baidu.wallet.personal;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.wallet.paysdk.sms.controller.ISmsController;
import com.baidu.wallet.paysdk.ui.WalletSmsActivity;
import com.baidu.wallet.personal.controllers.PersonSmsController;

public class PersonWalletSmsActivity extends WalletSmsActivity {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @Override
    public ISmsController getController(int type) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048576, this, type)) != null) {
            return (ISmsController) invokeI.objValue;
        }
        // Reached when the $ic hook is unset or returns null; type is not consulted, and each call
        // builds a fresh controller.
        return new PersonSmsController();
    }
}
