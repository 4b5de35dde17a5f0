/*
 * Shows a screen hosting a SapiWebView that loads the forgot-password flow under a common title
 * bar. initView wires the web view's back, finish and password-change callbacks, then starts
 * loading the page. The web view's back callback and the title bar's back button both go through
 * goBack, which steps back in the page history and closes the screen when there is none. A finish
 * request or a successful password change closes the activity directly. Each method first checks
 * the static $ic hook and skips its own body when the hook returns a result.
 */
package com.baidu.netdisk.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ForgetPwdActivity
  extends BaseActivity
  implements ICommonTitleBarClickListener
{
  public static Interceptable $ic;
  public static final String TAG = "ForgetPwdActivity";
  public transient FieldHolder $fh;
  /**
   * Assigned in initView; goBack treats a null value as having nothing to navigate and finishes.
   */
  public SapiWebView mSapiWebView;
  
  @Override
  public int getLayoutId()
  {
    Interceptable interceptable = $ic;
    // A non-null result from the hook supplies the layout id in place of the default one.
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048576, this);
      if (result != null) {
        return result.intValue;
      }
    }
    return R.layout.layout_netdisk_sapi_webview_with_title_bar;
  }
  
  @Override
  public void initView()
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048577, this) == null)
    {
      // Builds a title bar only if the field is still null; otherwise it reuses the existing one.
      if (this.mTitleBar == null) {
        this.mTitleBar = new CommonTitleBar(this);
      }
      this.mTitleBar.setMiddleTitle(getResources().getString(R.string.retrieve_pwd));
      // Registers this activity so that onBackButtonClicked and onRightButtonClicked receive title
      // bar taps.
      this.mTitleBar.setTopTitleBarClickListener(this);
      this.mSapiWebView = ((SapiWebView)findViewById(R.id.sapi_webview));
      // Needs the web view found on the line above, so it has to follow the findViewById call.
      SapiWebViewUtil.initProgressBar(this, this.mSapiWebView);
      // Back requests from the page go through goBack, so they step through page history before
      // closing the screen.
      this.mSapiWebView.setOnBackCallback(new SapiWebView.OnBackCallback()
      {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        @Override
        public void onBack()
        {
          Interceptable interceptable = $ic;
          if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ForgetPwdActivity.this.goBack();
          }
        }
      });
      this.mSapiWebView.setOnFinishCallback(new SapiWebView.OnFinishCallback()
      {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        @Override
        public void onFinish()
        {
          Interceptable interceptable = $ic;
          if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ForgetPwdActivity.this.finish();
          }
        }
      });
      // A successful password change ends the screen the same way the finish callback does.
      this.mSapiWebView.setChangePwdCallback(new SapiWebView.ChangePwdCallback()
      {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        @Override
        public void onSuccess()
        {
          Interceptable interceptable = $ic;
          if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ForgetPwdActivity.this.finish();
          }
        }
      });
      this.mSapiWebView.loadForgetPwd();
    }
  }
  
  @Override
  public void onBackButtonClicked()
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048578, this) == null)
    {
      DebugLog.d("ForgetPwdActivity", "onBackClick::finish():onBackClick:");
      goBack();
    }
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048579, this, bundle) == null)
    {
      // It must be requested before super.onCreate, because
      // Android rejects window features requested after content is added.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(bundle);
    }
  }
  
  @Override
  public void onRightButtonClicked(View view)
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048580, this, view) == null) {
      return;
    }
  }
  
  /**
   * Steps back one page when the web view has history, for example after a link was followed
   * inside the flow. With no history, or before the web view has been found, it closes the
   * activity.
   */
  final void goBack()
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(65538, this) == null)
    {
      if (this.mSapiWebView == null) {
        finish();
        return;
      }
      if (this.mSapiWebView.canGoBack())
      {
        this.mSapiWebView.goBack();
        return;
      }
      finish();
    }
  }
}
