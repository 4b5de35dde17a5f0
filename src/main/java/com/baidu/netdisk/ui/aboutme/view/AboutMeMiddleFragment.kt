/*
 * Drives the middle block of the personal page: a horizontal asset list, a capacity bar with an
 * optional manage-space row, a vertical settings list and a manual update check. Two view-model
 * LiveData streams fill assetsList and settingsList through the inner observers, and
 * refreshSettings merges both into the settings adapter. CapacityBarPresenter calls back into the
 * ICapacityBarView methods to fill the quota texts and to hand over a RecycleEntry, which
 * refreshManageSpace renders and wires for clicks. The update check runs as a ThreadJob with this
 * fragment as its IClientUpdaterCallback, and results are posted to the main looper. Those results
 * only show a dialog or toast once the download button has set mIsVersionClicked.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.clientupdate.IClientUpdaterCallback
import com.baidu.clientupdate.appinfo.ClientUpdateInfo
import com.baidu.clientupdate.appinfo.RuleInfo
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.getIdentityShortTip
import com.baidu.netdisk.base.utils.AppInfo2
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.databinding.FragmentAboutmeMiddleLayoutBinding
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.recycleentry.RecycleEntry
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.statistics.ThreadJob
import com.baidu.netdisk.statistics.activation.DailyActiveManager
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.aboutme.model.operation.HiddenFolderConfig
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode
import com.baidu.netdisk.ui.aboutme.model.operation.nodeKeys
import com.baidu.netdisk.ui.aboutme.viewmodel.MiddleListRepository
import com.baidu.netdisk.ui.aboutme.viewmodel.MiddleViewModel
import com.baidu.netdisk.ui.aboutme.viewmodel.MiddleViewModelFactory
import com.baidu.netdisk.ui.aboutme.viewmodel.UserQuotaViewModel
import com.baidu.netdisk.ui.businessplatform.UrlParamBuilder
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter
import com.baidu.netdisk.ui.presenter.CapacityBarPresenter
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.view.ICapacityBarView
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.view.widget.UIView
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.versionupdate.VersionUpdateUtils
import org.json.JSONException
import org.json.JSONObject

class AboutMeMiddleFragment : BaseFragment(), IClientUpdaterCallback, IBaseView, ICapacityBarView {

    /**
     * Set in onCreateView; initViewModel and initRecycleBin reach it through safe calls, so they
     * do nothing while it is null.
     */
    private var fragmentAboutmeMiddleLayoutBinding: FragmentAboutmeMiddleLayoutBinding? = null

    /**
     * Created lazily on first access, with this fragment handed to the factory next to a fresh
     * repository; the first access happens in initViewModel during onViewCreated.
     */
    private val viewModel: MiddleViewModel by viewModels {
        MiddleViewModelFactory(MiddleListRepository(), this)
    }

    /**
     * Set only by a click on the download button and never reset, so every later update callback
     * on this instance may show a dialog or toast.
     */
    private var mIsVersionClicked = false
    private val settingsAdapter: AboutMeSettingsAdapter = AboutMeSettingsAdapter()
    private val personalAssetsAdapter: AboutMePersonalAssetsAdapter = AboutMePersonalAssetsAdapter()

    /**
     * Last entry delivered by showManageSpace; while it is null or its title is empty,
     * refreshManageSpace hides the manage-space row and badge.
     */
    private var spaceManageInfo: RecycleEntry? = null
    /**
     * Becomes true once the VIP quota callback in initMyQuota fires, and only then can the
     * identity tip be put in front of the manage-space title.
     */
    private var showGrowthLevel = false
    private var capacityBarPresenter: CapacityBarPresenter? = null
    /**
     * Built in initRecycleBin only after a layout pass with asset nodes present, so
     * refreshRecycleBinTip does nothing until then.
     */
    private var recycleBinTipHelper: RecycleBinTipHelper? = null

    /**
     * Filtered copies of the two view-model lists; each emission clears and refills one of them
     * before refreshSettings merges them.
     */
    private val assetsList = mutableListOf<MiddleNode>()
    private val settingsList = mutableListOf<MiddleNode>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentAboutmeMiddleLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_aboutme_middle_layout, container, false)
        return fragmentAboutmeMiddleLayoutBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs its lifecycle owner and view model before initView starts observing
        // the node lists.
        initViewModel()
        initView()
    }

    override fun onPause() {
        super.onPause()
        // The callback is dropped on pause; a new check starts only from the download button,
        // which initNetdisk rewires on every resume.
        VersionUpdateManager.getInstance().unregisterCallback(this)
    }

    private fun initView() {
        initPersonalAssetsList()
        initMyQuota()
        initSettingsList()
    }

    /**
     * Runs on every onResume, so it looks the views up again and replaces the click listener each
     * time.
     */
    private fun initNetdisk() {

        val gotoDownloadView = view?.findViewById<View>(R.id.goto_download)!!
        gotoDownloadView.setGoneIf(AppInfo2.isLiteApp())

        val downloadAppButton = view?.findViewById<UIButton>(R.id.download_app)
        downloadAppButton?.setText(R.string.download_apk_soon)

        val downloadAppButton1 = view?.findViewById<UIButton>(R.id.download_app)
        downloadAppButton1?.setOnClickListener {
            val localActivity = activity ?: return@setOnClickListener
            val permissionPresenter = PermissionPresenter(localActivity)
            // When the permission dialog is shown, this click stops here and no check starts; the
            // user must tap again.
            val shown = permissionPresenter.showPermissionDialog(IPermission.UPDATE_PERMISSIONS, 11)
            if (shown) {
                return@setOnClickListener
            }

            // Set before the check starts so the callbacks it triggers are allowed to show their
            // result.
            mIsVersionClicked = true
            checkUpdate(localActivity)
        }
    }

    private fun checkUpdate(activity: Activity) {
        if (VersionUpdateManager.getInstance() == null) {
            return
        }
        // The string is only the job name given to ThreadJob.
        val updateCheckTask = UpdateCheckTask(activity, "settingsUpdateVersion")
        updateCheckTask.start()
    }

    /**
     * Builds the helper only when both the asset list and the binding exist; it is called from the
     * settings list's layout listener once asset nodes are present.
     */
    private fun initRecycleBin() {
        val myPersonalAssertsList = view?.findViewById<RecyclerView>(R.id.my_personal_assets_list)
        myPersonalAssertsList?.let {
            fragmentAboutmeMiddleLayoutBinding?.let { binding ->
                recycleBinTipHelper = RecycleBinTipHelper(
                    this,
                    binding.root,
                    it,
                    personalAssetsAdapter
                )
            }
        }
    }

    private fun initViewModel() {
        fragmentAboutmeMiddleLayoutBinding?.lifecycleOwner = this
        fragmentAboutmeMiddleLayoutBinding?.viewModel = viewModel
    }

    private fun initMyQuota() {
        capacityBarPresenter = CapacityBarPresenter(this)
        // Called from onViewCreated, so view is already set when these forced lookups run.
        val capacityView = view?.findViewById<ImageView>(R.id.quota_capacity)!!
        capacityView.setImageDrawable(capacityBarPresenter?.getProgressDrawable())
        // Both extra quota views start hidden; the original-video methods below change only their
        // text, never their visibility.
        val samsung5GDesView = view?.findViewById<TextView>(R.id.samsung_5g_quota_des)!!
        samsung5GDesView.visibility = View.GONE
        val samsung5GUseView = view?.findViewById<TextView>(R.id.samsung_5g_quota_use)!!
        samsung5GUseView.visibility = View.GONE


        // The quota request is made only for VIP accounts, and its callback re-renders the
        // manage-space row so the identity tip can be added.
        if (AccountPrivilegeManager.isAnyVip()) {
            val userQuotaViewModel = ViewModelProviders.of(this).get(UserQuotaViewModel::class.java)
            userQuotaViewModel.getUserQuota(this) {
                showGrowthLevel = true
                refreshManageSpace()
            }
        }
    }

    /**
     * Shows the usage text and percent, hides the loading view and logs a display event; showError
     * below reverses the loading and percent visibility and logs the failure event.
     */
    override fun showTotalStorageText(totalStorageText: String?, pecent: String) {
        val quotaUseView = view?.findViewById<TextView>(R.id.quota_use)
        quotaUseView?.text = totalStorageText
        val quotaUseView1 = view?.findViewById<TextView>(R.id.quota_use)
        quotaUseView1?.visibility = View.VISIBLE

        val quotaPercentView = view?.findViewById<TextView>(R.id.quota_percent)
        quotaPercentView?.text = pecent
        val quotaPercentView1 = view?.findViewById<TextView>(R.id.quota_percent)
        quotaPercentView1?.visibility = View.VISIBLE

        val quotaLoadingView = view?.findViewById<TextView>(R.id.quota_loading)
        quotaLoadingView?.visibility = View.GONE

        UBCStatistics.onEventStatistics("2137", "self", "display", "", "spaceshow", "")
    }

    /**
     * Puts the default text in place of the usage and hides the percent, leaving the loading view
     * as it was.
     */
    override fun hideTotalStorage() {
        val quotaUseView = view?.findViewById<TextView>(R.id.quota_use)
        quotaUseView?.text = resources.getString(R.string.capacity_default_show)
        val quotaPercentView = view?.findViewById<TextView>(R.id.quota_percent)
        quotaPercentView?.visibility = View.GONE
    }

    override fun showOriginalVideoBackupStorageText(originalVideoBackupStorageText: String?) {
        val samsung5GUseView = view?.findViewById<TextView>(R.id.samsung_5g_quota_use)
        samsung5GUseView?.text = originalVideoBackupStorageText
    }

    override fun hideOriginalVideoBackupStorage() {
        val samsung5GUseView = view?.findViewById<TextView>(R.id.samsung_5g_quota_use)
        samsung5GUseView?.text = resources.getString(R.string.capacity_default_show)
    }

    /**
     * Both this method and the quota callback call refreshManageSpace, so the row ends up correct
     * whichever of them arrives last.
     */
    override fun showManageSpace(recycleEntry: RecycleEntry?) {
        spaceManageInfo = recycleEntry
        refreshManageSpace()
    }

    override fun hideManageSpace() {
        val manageSpaceLayout = view?.findViewById<UIConstraintLayout>(R.id.manage_space_layout)
        manageSpaceLayout?.visibility = View.GONE

        val badgeRedPointGroup = view?.findViewById<Group>(R.id.badge_redpoint_group)
        badgeRedPointGroup?.visibility = View.GONE
    }

    override fun showError() {
        val quotaLoadingTextView = view?.findViewById<TextView>(R.id.quota_loading)
        quotaLoadingTextView?.visibility = View.VISIBLE

        val quotaPercentView = view?.findViewById<TextView>(R.id.quota_percent)
        quotaPercentView?.visibility = View.GONE

        UBCStatistics.onEventStatistics("2137", "self", "display", "", "spaceshowfail", "")
    }

    /**
     * Example: title "T", a VIP account, showGrowthLevel true and shouldShowRecycleEntry false
     * give the identity tip followed by "T"; if any of these conditions fails, the text is just
     * "T".
     */
    private fun refreshManageSpace() {

        if (spaceManageInfo?.getEntryTitle().isNullOrEmpty()) {
            val manageSpaceLayout = view?.findViewById<UIConstraintLayout>(R.id.manage_space_layout)
            manageSpaceLayout?.visibility = View.GONE

            val badgeRedPointGroup = view?.findViewById<Group>(R.id.badge_redpoint_group)
            badgeRedPointGroup?.visibility = View.GONE

            return
        }

        val manageSpaceTextView = view?.findViewById<UITextView>(R.id.manage_space)
        manageSpaceTextView?.let {
            spaceManageInfo?.getEntryTitle()?.let {
                manageSpaceTextView.text =
                        if (AccountPrivilegeManager.isAnyVip() && showGrowthLevel && spaceManageInfo?.shouldShowRecycleEntry() == false) (getIdentityShortTip() + it) else it
                val manageSpaceLayout = view?.findViewById<UIConstraintLayout>(R.id.manage_space_layout)!!
                manageSpaceLayout.visibility = View.VISIBLE

                // The red dot needs the operation to report itself visible and a non-empty title,
                // and the group and the dot are switched together.
                val rePoint = spaceManageInfo?.getOperation()?.isVisible() == true
                val badgeRedPointGroup = view?.findViewById<Group>(R.id.badge_redpoint_group)
                badgeRedPointGroup?.visibility = if (rePoint && it.isNotEmpty()) View.VISIBLE else View.GONE

                val redPoint = view?.findViewById<UIView>(R.id.badge_redpoint)
                redPoint?.visibility = if (rePoint && it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        val myQuota = view?.findViewById<UIConstraintLayout>(R.id.my_quota)
        // The listener is replaced on every refresh and always reads the current spaceManageInfo,
        // not the value it had when it was set.
        myQuota?.setOnClickListener {
            // A click with no URL does nothing, not even logging.
            if (spaceManageInfo?.getUrl().isNullOrEmpty()) return@setOnClickListener

            spaceManageInfo?.let {
                UBCStatistics.onEventStatistics("2137", "self", "clk", "", "", "")
                // Stores the click time in seconds, then refreshManageSpaceNotice hides the badge
                // right away.
                PersonalConfig.getInstance().putLong("manage_space_notice_key",
                    System.currentTimeMillis() / 1000)
                refreshManageSpaceNotice()
                // The recycle-entry case opens the URL as it is, without the from parameter, and
                // returns before the generic click event is logged.
                if (it.shouldShowRecycleEntry()) {
                    startActivity(
                        RichMediaActivity.getStartIntent(context, spaceManageInfo?.getUrl()))
                    // 只在用户首次点击空间回收入口时上报
                    if (!PersonalConfig.getInstance().getBoolean("key_already_click_space_recycle_entry")) {
                        PersonalConfig.getInstance().putBoolean("key_already_click_space_recycle_entry", true)
                        PersonalConfig.getInstance().commit()
                        DailyActiveManager.report100gClick()
                    }
                    return@setOnClickListener
                }

                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "capacity_bar_manage_space_click",
                    spaceManageInfo?.getEntryIcon()
                )
                // Example: an entry icon "vip" makes the URL carry from=na_about_me_vip, which
                // tags where the page was opened from.
                var manageSpaceUrl: String? = spaceManageInfo?.getUrl()
                manageSpaceUrl = UrlParamBuilder.appendParam(
                    manageSpaceUrl,
                    "from",
                    "na_about_me_" + spaceManageInfo?.getEntryIcon()
                )

                // A null intent means no page is opened.
                val intent: Intent? = RichMediaActivity.getStartIntent(context, manageSpaceUrl)
                intent?.let {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Hides the badge group only if it is showing and always hides the red dot, so the badge stays
     * hidden until refreshManageSpace evaluates the operation again.
     */
    private fun refreshManageSpaceNotice() {
        val badgeRedPointGroup = view?.findViewById<Group>(R.id.badge_redpoint_group)
        if (badgeRedPointGroup != null && badgeRedPointGroup.visibility == View.VISIBLE) {
            val rePoint = spaceManageInfo?.getOperation()
            rePoint?.copy(
                clickTime = PersonalConfig.getInstance().getLong("manage_space_notice_key", 0)
            )?.isVisible()

            val badgeRedPointGroup = view?.findViewById<Group>(R.id.badge_redpoint_group)
            badgeRedPointGroup?.visibility = View.GONE
        }
        val redPoint = view?.findViewById<UIView>(R.id.badge_redpoint)
        redPoint?.visibility = View.GONE
    }

    private fun refreshQuota() {
        capacityBarPresenter?.refreshQuota()
    }

    /**
     * Listener wiring runs before the quota refresh, so the presenter's callbacks find the views
     * already set up.
     */
    override fun onResume() {
        super.onResume()
        initNetdisk()
        refreshQuota()
        refreshRecycleBinTip()
        // Forces the asset items to rebind on every resume.
        personalAssetsAdapter.notifyDataSetChanged()
    }

    private fun refreshRecycleBinTip() {
        recycleBinTipHelper?.refreshRecycleBinTip()
    }

    private fun initPersonalAssetsList() {
        val personalAssetsListLayoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the enclosing scroll container handles scrolling
        // instead of this list.
        personalAssetsListLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val myPersonalAssertsList = view?.findViewById<RecyclerView>(R.id.my_personal_assets_list)!!
        myPersonalAssertsList.layoutManager = personalAssetsListLayoutManager
        myPersonalAssertsList.isNestedScrollingEnabled = false
        myPersonalAssertsList.adapter = personalAssetsAdapter

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.personalAssetsNodes.observe(viewLifecycleOwner, PersonalAssetsObserver())
    }

    private fun initSettingsList() {
        val settingsListLayoutManager = LinearLayoutManager(context)
        settingsListLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val mySettingsList = view?.findViewById<RecyclerView>(R.id.my_settings_list)!!
        mySettingsList.layoutManager = settingsListLayoutManager
        mySettingsList.adapter = settingsAdapter
        // Runs on every layout pass and returns early until asset nodes exist, so the recycle-bin
        // helper is built only once the asset rows can be laid out.
        mySettingsList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (assetsList.isEmpty()) {
                    return
                }
                initRecycleBin()
                refreshRecycleBinTip()
                view?.findViewById<RecyclerView>(R.id.my_personal_assets_list)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        viewModel.settingsNodes.observe(viewLifecycleOwner, SettingsObserver())
    }

    /**
     * Example: 2 asset nodes and 3 setting nodes give a 5-item list with the assets at positions 0
     * and 1; each observer calls this, so the first emission shows only part of the list.
     */
    private fun refreshSettings() {
        val totalList = mutableListOf<MiddleNode>()
        totalList.addAll(assetsList)
        totalList.addAll(settingsList)
        settingsAdapter.data = totalList
    }

    /**
     * Reached because isObserveSkinChange returns true; only the asset adapter is rebound here.
     */
    override fun onSkinChanged() {
        personalAssetsAdapter.notifyDataSetChanged()
    }

    /**
     * Results are posted to the activity's main looper before any UI is touched, and nothing
     * happens if the fragment has no activity or the info is null.
     */
    override fun onCompleted(clientUpdateInfo: ClientUpdateInfo?, ruleInfo: RuleInfo?) {
        clientUpdateInfo?.let {
            val localActivity = activity ?: return
            Handler(localActivity.mainLooper).post(Runnable {

                // A version code that cannot be parsed, such as "abc", becomes -1 and is still
                // passed to the version comparison.
                val old = try {
                    clientUpdateInfo.mVercode.toInt()
                } catch (e: java.lang.Exception) {
                    d("e:$e")
                    -1
                }

                val version = clientUpdateInfo.mVername ?: ""
                if (mIsVersionClicked) {
                    // The update dialog appears only when VersionUpdateUtils.isNewerVersion
                    // reports the name as newer against the parsed code; any other result shows
                    // the already-latest toast.
                    if (VersionUpdateUtils.isNewerVersion(version, old)) {
                        VersionUpdateManager.getInstance().showUpdateDialog(localActivity, clientUpdateInfo)
                    } else {
                        ToastHelper.showAppResToast(R.string.already_lastet_version)
                    }
                }
            })
        }
    }

    override fun onFetched(jsonObject: JSONObject?) {

    }

    /**
     * Exceptions and errors both go to the same toast logic.
     */
    override fun onException(e: JSONObject?) {
        alreadyNewVersionToast(e)
    }

    override fun onError(cause: JSONObject?) {
        alreadyNewVersionToast(cause)
    }

    override fun isObserveSkinChange(): Boolean {
        return true
    }

    /**
     * Keeps only nodes whose key is in nodeKeys; a null emission leaves settingsList empty.
     */
    private inner class SettingsObserver : Observer<ArrayList<MiddleNode>?> {
        override fun onChanged(t: ArrayList<MiddleNode>?) {
            updateSettings(t)
        }

        private fun updateSettings(nodes: ArrayList<MiddleNode>?) {
            settingsList.clear()
            nodes?.asSequence()?.filter {
                nodeKeys.contains(it.nodeKey)
            }?.toList()?.let {
                settingsList.addAll(it)
            }
            refreshSettings()
        }
    }

    /**
     * Keeps only nodes whose key is among the hidden folder names; a null emission leaves
     * assetsList empty.
     */
    private inner class PersonalAssetsObserver : Observer<ArrayList<MiddleNode>?> {
        override fun onChanged(t: ArrayList<MiddleNode>?) {
            updateAssets(t)
        }

        private fun updateAssets(nodes: ArrayList<MiddleNode>?) {
            assetsList.clear()
            nodes?.asSequence()?.filter {
                HiddenFolderConfig.getHiddenFolderNames().contains(it.nodeKey)
            }?.toList()?.let {
                assetsList.addAll(it)
            }
            refreshSettings()
        }
    }

    /**
     * Example: msgId "2" shows the network toast and "3" shows the server-error toast; any other
     * value, or a missing msgId that throws JSONException, falls through to the already-latest
     * toast. A null object shows nothing.
     */
    private fun alreadyNewVersionToast(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            val localActivity = activity ?: return
            Handler(localActivity?.mainLooper).post {
                if (mIsVersionClicked) {
                    try {
                        val msgId = jsonObject.getString("msgId")
                        if (TextUtils.equals("2", msgId)) {
                            ToastHelper.showAppResToast(R.string.network_exception_message)
                            return@post
                        }
                        if (TextUtils.equals("3", msgId)) {
                            ToastHelper.showAppResToast(R.string.share_link_server_error)
                            return@post
                        }
                    } catch (e: JSONException) {
                        d("e: $e")
                    }
                    ToastHelper.showAppResToast(R.string.already_lastet_version)
                }
            }
        }
    }

    /**
     * Passes the fragment as the IClientUpdaterCallback together with the activity captured when
     * the click happened.
     */
    private inner class UpdateCheckTask(private val activity: Activity, name: String) : ThreadJob(name) {
        override fun performExecute() {
            VersionUpdateManager.getInstance().checkUpdate(this@AboutMeMiddleFragment, activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
