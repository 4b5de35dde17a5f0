/*
 * Adapts a smaller recycle-bin view to the full recycle-bin callback interface. Delete-finished,
 * restore-finished, the activity lookup and the restoring dialog pass straight to the wrapped
 * view; clear-bin results, file-loading results and both progress dialogs are accepted and
 * dropped, so the wrapped view never sees them.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.app.Activity;

public class RecycleBinViewAdapter implements IRecycleBinFileView {

    public final static String TAG = "RecycleBinViewAdapter";

    public ISimpleRecycleBinFileView simpleRecycleBinView;

    public RecycleBinViewAdapter(ISimpleRecycleBinFileView simpleView) {
        this.simpleRecycleBinView = simpleView;
    }

    @Override
    public void onDeleteFilesFinished(int sendId) {
        simpleRecycleBinView.onDeleteFilesFinished(sendId);
    }

    @Override
    public void onRestoreFinished(int sendId) {
        simpleRecycleBinView.onRestoreFinished(sendId);
    }

    @Override
    public void onClearBinFinished(int sendId) {
    }

    @Override
    public void onGetFilesFinished(int sendId, int dirSize) {
    }

    @Override
    public Activity getActivity() {
        return simpleRecycleBinView.getActivity();
    }

    @Override
    public void showDeleteProgressDialog() {
    }

    @Override
    public void showRestoreProgressDialog() {
    }

    @Override
    public void showRestoringDialog() {
        simpleRecycleBinView.showRestoringDialog();
    }

}
