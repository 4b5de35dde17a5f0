/*
 * Loads the recent-play list when the view is created. While the view lives, it refreshes cloud
 * files and persons every 15 seconds through RefreshConsumer on the computation scheduler. The
 * subscription is kept in mDisposable and disposed in onDestroyView.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.view.View;

import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.videoservice.VideoRecentPresent;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 视频最近播放实现
 */
public class VideoRecentFragment extends BaseContainer {

    public VideoRecentPresent recentPresent;
    public Disposable mDisposable;

    @Override
    public View onCreateView() {
        recentPresent = new VideoRecentPresent(getContext());
        // Runs on each onCreateView, unlike the timer, which the null check starts only once.
        recentPresent.loadRecentList();
        if (mDisposable == null) {
            // The first tick comes after 15 seconds and then every 15 seconds, and each tick calls
            // RefreshConsumer.accept.
            mDisposable = io.reactivex.Observable.interval(15L, 15L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .subscribe(new RefreshConsumer(this));
        }
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null) {
            // Stops further ticks; resetting the field to null lets the next onCreateView start a
            // fresh timer.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

}
