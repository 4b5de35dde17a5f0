/*
 * Shows a tips text passed through the fragment's arguments: newInstance stores the string in a
 * bundle, and onCreateView reads it back, inflates the layout and puts it into the tips text view.
 */
package com.baidu.netdisk.module.sharelink

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment

class UpdateTipsFragment : BaseFragment() {

    companion object {
        const val TAG: String = "UpdateTipsFragment"

        private const val KEY_UPDATE_TIPS = "key_update_tips"

        /**
         * Always returns a new fragment despite the nullable return type; a null tips value is
         * stored as is.
         */
        fun newInstance(tips: String?): BaseFragment? {
            val fragment = UpdateTipsFragment()
            val bundle = Bundle()
            bundle.putString(KEY_UPDATE_TIPS, tips)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Absent arguments, an absent key or a null value all become an empty string here.
        var tips = arguments?.getString(KEY_UPDATE_TIPS) ?: ""
        mLayoutView = inflater.inflate(R.layout.update_tips_layout, container, false)
        // An empty tips value leaves the text view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(tips)) {
            mLayoutView.findViewById<TextView>(R.id.tips).text = tips
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
