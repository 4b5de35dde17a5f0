/*
 * View contract that reports a directory error message or success and exposes its hosting
 * activity.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public interface IChainInfoView {

    public void showDirError(@NonNull String errorMsg);

    public void showDirSuccess();

    public FragmentActivity getActivity();
}
