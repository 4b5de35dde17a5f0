/*
 * Builds concrete helpers, presenters and receivers for callers that know only the returned
 * interface or platform type, so those callers never name the implementing classes. Each method
 * creates a new object on each call and passes its arguments straight to a constructor. The
 * provider keeps no state, so calls can come in any order and can be repeated. Only
 * createProbationaryPresenter has logic of its own: it wraps the fragment and view in an anonymous
 * IProbationView and hands that to the presenter.
 */
package com.baidu.netdisk.main.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudp2p.service.CloudP2PAddFriendHelper;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.IProbationView;
import com.baidu.netdisk.ui.transfer.ProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator;
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.CollectFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.BottomBarDownloadHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CleanRecordHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.util.ScreenChangeReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@Keep
@Provider("com.baidu.netdisk.main.provider.MCreateObjectApi")
public class MCreateObjectApi {
    public MCreateObjectApi() {
    }

    @CompApiMethod
    public ResultReceiver createWrapResultReceiver(Context context,
                                                   String localDirectory,
                                                   Handler handler,
                                                   ResultReceiver originTransferReceiver,
                                                   Function2<String, String, Unit> onCallback) {
        // All five arguments go to the constructor in the order received, and the result is
        // returned as a plain ResultReceiver.
        return new CloudP2PAddFriendHelper.WrapResultReceiver(context, localDirectory, handler, originTransferReceiver, onCallback);
    }

    /**
     * The three bottom-bar helpers are each built from the IOptionBarView the caller passes, so
     * two calls with one view give two separate helper objects.
     */
    @CompApiMethod
    public ICollectFileHelper createCollectFileHelper(IOptionBarView optionBarView) {
        return new CollectFileHelper(optionBarView);
    }

    @CompApiMethod
    public ICleanRecordHelper createCleanRecordHelper(IOptionBarView optionBarView) {
        return new CleanRecordHelper(optionBarView);
    }

    @CompApiMethod
    public IDownloadFileHelper createDownloadFileHelper(IOptionBarView optionBarView, GuidePosition guidePosition) {
        return new BottomBarDownloadHelper(optionBarView, guidePosition);
    }

    /**
     * The adapter captures fragment and view. The view is cast to DownloadProbationaryView only
     * when getProbationView is called, so a view of another type fails with ClassCastException at
     * that call, not here.
     */
    @CompApiMethod
    public IProbationaryPresenter createProbationaryPresenter(final Fragment fragment, final View view) {
        return new ProbationaryPresenter(new IProbationView() {
            @NotNull
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @NotNull
            @Override
            public DownloadProbationaryView getProbationView() {
                return (DownloadProbationaryView) view;
            }

            // Both probation callbacks have empty bodies, so this adapter takes no action on
            // either outcome the presenter reports.
            @Override
            public void onNoProbation() {

            }

            @Override
            public void onProbation(boolean probation) {

            }

            @NotNull
            @Override
            public String pageName() {
                return "file";
            }
        });
    }

    @CompApiMethod
    public IUploadFilterable createUploadToastMaker(int tabCategoryId) {
        return new UploadFileInfoGenerator(tabCategoryId);
    }

    /**
     * Only constructs the receiver; registering it with a Context and unregistering it later are
     * left to the caller.
     */
    @CompApiMethod
    public BroadcastReceiver createScreenChangeReceiver() {
        return new ScreenChangeReceiver();
    }
}
