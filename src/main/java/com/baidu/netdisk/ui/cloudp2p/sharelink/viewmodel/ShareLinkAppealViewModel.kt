/*
 * Holds the state of the share link appeal screen: the current appeal status and the outcome of
 * the last report. Each public method asks the repository for a fresh LiveData and observes it
 * with a nested observer that writes into this view model's fields, so callers only need to watch
 * these two fields.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.shareappeal.ShareAppealStatus

class ShareLinkAppealViewModel : ViewModel() {

    private val repository = ShareAppealRepository()

    val shareAppealStatus = MutableLiveData<ShareAppealStatus?>(null)

    val reportAppealResult = MutableLiveData<Boolean?>(null)

    /**
     * Each call observes a new LiveData, so repeated calls start repeated requests.
     */
    fun getShareLinkAppealInfo(lifecycleOwner: LifecycleOwner, uk: Long, shareId: Long) {
        repository.fetchShareAppealStatus(lifecycleOwner, uk, shareId)
            .observe(lifecycleOwner, AppealStatusObserver(this))
    }

    fun reportShareAppeal(lifecycleOwner: LifecycleOwner, shortUrl: String?, shareId: Long, appealContent: String) {
        when {
            // A missing short link fails at once with false and sends no request.
            shortUrl.isNullOrEmpty() -> {
                reportAppealResult.value = false
            }
            else -> {
                repository.submitAppeal(lifecycleOwner, shareId, shortUrl, appealContent)
                    .observe(lifecycleOwner, ReportResultObserver(this))
            }
        }
    }

    class AppealStatusObserver<T>(private val viewModel: ShareLinkAppealViewModel) : Observer<T> {
        override fun onChanged(t: T?) {
            updateShareAppealStatus(t as ShareAppealStatus?)
        }

        private fun updateShareAppealStatus(status: ShareAppealStatus?) {
            viewModel.shareAppealStatus.value = status
        }
    }

    class ReportResultObserver<T>(private val viewModel: ShareLinkAppealViewModel) : Observer<T> {
        override fun onChanged(t: T?) {
            updateReportResult(t as ReportShareAppealResult?)
        }

        private fun updateReportResult(result: ReportShareAppealResult?) {
            // A null result is ignored and a failed one clears the status; the status is set
            // before the flag, so an observer of reportAppealResult reads the updated status.
            result?.let {
                viewModel.shareAppealStatus.value = it.data
                viewModel.reportAppealResult.value = it.isSucceed
            }
        }
    }
}
