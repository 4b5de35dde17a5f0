package com.baidu.netdisk.ui.businessplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.main.caller.PayResultKeysCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The privilege purchase page: a paid order opens the result page with its order number; an unpaid one leaves the page as it is. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPrivilegeProductActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aPaidOrderOpensTheResultPageWhichAnswersPaid() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessPrivilegeProductActivity.startActivityForResult(caller, "https://pan.example/buy?height=400",
                "https://pan.example/result", 7);
        ActivityController<BusinessPrivilegeProductActivity> page = Robolectric.buildActivity(
                BusinessPrivilegeProductActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        BusinessPrivilegeProductActivity buy = page.get();

        // no order number: nothing opens
        buy.dispatchPayResult(3, new Bundle());
        assertNull(shadowOf(buy).getNextStartedActivity());

        Bundle paid = new Bundle();
        paid.putBoolean(PayResultKeysCaller.getPayResultSuccessKey(), true);
        paid.putString("com.baidu.netdisk.RESULT_SUCCESS", "o42");
        buy.dispatchPayResult(3, paid);
        Intent result = shadowOf(buy).getNextStartedActivity();
        assertEquals(BusinessPrivilegeProductResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("extra_url"), result.getStringExtra("extra_url").contains("order_no=o42"));

        ActivityController<BusinessPrivilegeProductResultActivity> resultPage =
                Robolectric.buildActivity(BusinessPrivilegeProductResultActivity.class, result).setup();
        resultPage.get().closePage();
        assertEquals(Activity.RESULT_OK, shadowOf(resultPage.get()).getResultCode());
        Intent answer = shadowOf(resultPage.get()).getResultIntent();
        assertTrue(answer.getBooleanExtra("is_pay_success", false));

        assertFalse(buy.isFinishing());
        shadowOf(buy).receiveResult(result, Activity.RESULT_OK, answer);
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        resultPage.destroy();
        page.destroy();
    }
}
