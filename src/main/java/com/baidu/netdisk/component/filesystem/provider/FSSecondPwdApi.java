/*
 * Exposes safe-box second-password operations as methods marked @CompApiMethod. Each method is a
 * thin pass-through. The factories build a check helper, a SafeBoxLockManager or a bottom-bar
 * fragment and return it. The remaining methods forward their arguments to a static helper, a new
 * presenter or an activity starter. The class has no fields, so calls share no state and can come
 * in any order.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.secondpwd.SecondPwdPresenter;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.SelectImageBottomBarFragment;

@Keep
@Provider("com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public class FSSecondPwdApi {

    @CompApiMethod
    public ISecondPwdCheckHelper createSecondPwdCheckHelper(final Context context){
        return new SecondPwdCheckHelper(context);
    }

    @CompApiMethod
    public BaseLockManager createSecondPwdLockManager(final ISecondPwdType secondPwdType){
        return new SafeBoxLockManager(secondPwdType);
    }

    @CompApiMethod
    public String getSecondPwdWebViewActivity2ForgetPassWordSuccess(){
        return "safeboxforgetpassword:forgetpwd";
    }

    @CompApiMethod
    public Fragment createSelectImageBottomBarFragment(final OnBtnClickListener listener){
        SelectImageBottomBarFragment selectImageBottomBarFragment = new SelectImageBottomBarFragment();
        // The listener is set before the fragment is returned, so it is in place before the caller
        // attaches the fragment.
        selectImageBottomBarFragment.setOnBtnClickListener(listener);
        return selectImageBottomBarFragment;
    }

    @CompApiMethod
    public void startSecondPwdPresenterCardPackage(final ISecondPwdHeadView secondPwdHeadView,
                                                   final int fileCount){
        // A fresh presenter is built on each call and not kept, so each call starts the card
        // package through a new presenter bound to the given head view.
        SecondPwdPresenter securitySecondPwdPresenter = new SecondPwdPresenter(secondPwdHeadView);
        securitySecondPwdPresenter.startCardPackage(fileCount);
    }

    @CompApiMethod
    public void startSecondPwdUnlockActivity(final Activity fragment, final int requestCode){
        SecondPwdUnlockActivity.startActivity(fragment, requestCode);
    }

    @CompApiMethod
    public String getSecondPwdWebViewActivity2ModifyPassWordSuccess(){
        return "safeboxmodifypassword:modifypwd";
    }

    @CompApiMethod
    public void lockSecondPwd(final BasicParam basicParam, int fileCount){
        SafeBoxApiHelper.lockSecondPwd(basicParam, fileCount);
    }

    @CompApiMethod
    public boolean handleSecondPwdErrorHandlerError(final Activity context, final int errcode){
        // Returns whatever SecondPwdErrorHandler.handleErrorCode reports for errcode, unchanged.
        return SecondPwdErrorHandler.handleErrorCode(context, errcode);
    }
}
