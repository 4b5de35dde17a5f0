/*
 * Screen for editing the user's personal signature, with a character counter shown against 40.
 * initView loads the current text from the SIGNATURE_TEXT extra, shows its length as "n/40" and
 * attaches the key, editor-action and text-change listeners that call back into this activity.
 * Both the title-bar confirm button and the keyboard Send action reach onRightButtonClicked, which
 * shows a loading dialog and passes the text to PersonalPageServiceDelegate with
 * SetUserSignatureResultReceiver. The receiver hides the dialog. On success it stores the text in
 * PersonalConfig, returns it as "intro" with RESULT_OK and finishes. On failure it shows a toast
 * unless the error was handled as a network error.
 */
package com.baidu.netdisk.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate
import com.baidu.netdisk.ui.widget.LoadingDialog
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * @description: 个性签名编辑界面
 */
class PersonalSignatureActivity : BaseActivity(), ICommonTitleBarClickListener {

    private var mSignatureInfo: String? = null
    /**
     * Public so TextChangeWatcher can update the counter; set in initView.
     */
    var mSignatureNumber: TextView? = null
    /**
     * Set in initView; the receiver and the watcher read it later.
     */
    lateinit var mEditText: EditText
    private var mProgressDialog: Dialog? = null
    private var mSetUserSignatureResultReceiver: SetUserSignatureResultReceiver? = null

    override public fun needSetPortrait(): Boolean {
        return true
    }

    override public fun getLayoutId(): Int {
        return R.layout.activity_personal_signature_layout
    }

    override public fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setBackLayoutVisible(true)
        mTitleBar.setTopTitleBarClickListener(this)
        mTitleBar.setMiddleTitle(R.string.personal_signature)
        val rightButton = mTitleBar.getRightButtonView() as Button
        rightButton.visibility = View.VISIBLE
        rightButton.text  = getContext().resources.getString(R.string.ok)
        rightButton.setTextColor(getContext().resources.getColor(R.color.add_friend_verify_send_text))
        rightButton.paint.isFakeBoldText = true
        // The no-argument Handler binds to the current thread's looper.
        mSetUserSignatureResultReceiver = SetUserSignatureResultReceiver(this, Handler())

        mSignatureNumber = findViewById(R.id.signature_number)
        mEditText = findViewById(R.id.personal_signature_edit)
        // Null when the extra is missing, and then the editor stays empty.
        mSignatureInfo = intent?.getStringExtra(SIGNATURE_TEXT)
        if (!TextUtils.isEmpty(mSignatureInfo)) {
            mEditText.setText(mSignatureInfo)
        }
        mEditText.requestFocus()
        // Puts the cursor at the end, e.g. preset "hello" gives selection 5.
        mEditText.setSelection(mEditText.getText().length)
        // Lets long text wrap onto new lines instead of scrolling sideways.
        mEditText.setHorizontallyScrolling(false)
        mEditText.setOnEditorActionListener(EditorActionListener(this@PersonalSignatureActivity))
        var strLen = mEditText.text?.length ?: 0
        // Sets the initial counter, e.g. "hello" shows "5/40". This is needed because the watcher
        // is attached only afterwards and never saw the setText call.
        mSignatureNumber?.text = strLen.toString() + "/40"
        mEditText.addTextChangedListener(TextChangeWatcher(this@PersonalSignatureActivity))
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override public fun onRightButtonClicked(v: View?) {
        // With an expired login, returns without showing the dialog or sending a request.
        if (AccountUtils.getInstance().isBdussExpired()) {
            return
        }
        showProgressDialog(R.string.saving)
        // 内容为空白时提交空串，original 的值为 1
        val str = mEditText.text.toString()
        val str1: String
        val original: String
        if (str.isBlank()){
            str1 = ""
            original = "1"
        } else {
            // Non-blank text is sent unchanged, surrounding spaces included.
            str1 = str
            original = "0"
        }
        PersonalPageServiceDelegate.setUserSignature(getContext(), mSetUserSignatureResultReceiver, str1, original)
    }

    override public fun onDestroy() {
        // Hides the dialog before the window goes away.
        dismissProgressDialog()
        super.onDestroy()
    }

    override public fun isActivityDark(): Boolean {
        return true
    }

    private fun showProgressDialog(msgId: Int) {
        mProgressDialog = LoadingDialog.show(this, msgId)
        // Back on the dialog only hides it; nothing here cancels the submitted request.
        mProgressDialog?.setOnKeyListener(DismissKeyListener(this@PersonalSignatureActivity))
    }

    /**
     * Internal so the listener and the receiver can call it; does nothing if no dialog was ever
     * shown.
     */
    internal fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog?.isShowing == true || !isFinishing) {
                mProgressDialog?.dismiss()
            }
        }
    }

    /**
     * Nested, not inner, so the activity arrives only as the reference argument.
     */
    class SetUserSignatureResultReceiver(reference: PersonalSignatureActivity, handler: Handler)
        : BaseResultReceiver<PersonalSignatureActivity>(reference, handler, null) {

        override fun onSuccess(reference: PersonalSignatureActivity, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            reference?.dismissProgressDialog()
            ToastHelper.showAppResToast(R.string.videoplayer_save_success)

            // Re-reads the editor and collapses blank text to "" as the submit did.
            val text = reference.mEditText.text.toString().let { if (it.isBlank()) "" else it }
            PersonalConfig.getInstance().putString("key_personal_signature_info", text)
            PersonalConfig.getInstance().commit()

            val intent = Intent()
            // Callers get the saved text under "intro" in onActivityResult.
            intent.putExtra("intro", text)
            reference.setResult(RESULT_OK, intent)
            reference.finish()
        }

        override fun onFailed(reference: PersonalSignatureActivity, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            reference?.dismissProgressDialog()
            resultData.getInt("com.baidu.netdisk.ERROR")
            // Shows the generic failure toast only when the helper did not handle the error as a
            // network error.
            if (!CloudP2PServiceHelper.handleNetworkError(resultData)) {
                ToastHelper.showAppResToast(R.string.save_file_fail)
            }
            return super.onFailed(reference, errType, errno, resultData)
        }

    }

    companion object {
        const val SIGNATURE_TEXT = "signature_text"

        /**
         * Launches for result with request code 0; intro becomes the initial editor text.
         */
        public fun start(activity: Activity, intro: String) {
            val intent = Intent(activity.applicationContext, PersonalSignatureActivity::class.java)
            intent.putExtra(SIGNATURE_TEXT, intro)
            activity.startActivityForResult(intent, 0)
        }
    }
}
