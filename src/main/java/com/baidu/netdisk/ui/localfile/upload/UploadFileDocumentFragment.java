/*
 * Hosts the document-upload picker. A loader supplies a pair of cursors, one for all documents and
 * one for not-yet-uploaded documents, and once both arrive the fragment builds a pager of seven
 * list pages with matching tabs, hides the loading view and sends a title with a count to the
 * activity. A state key stored in PersonalConfig chooses between the "unuploaded" and "all" views,
 * and the bottom dialog switches it through tabSelect. Selection calls and queries go to the page
 * of the selected tab, and each page's selection changes are passed back up to the host activity.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.expansioncursorloader.UploadFileDocumentLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 上传文档
 */
public class UploadFileDocumentFragment extends UploadFileListBaseFragment<UploadFileDocumentAdapter> implements LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>>,
        ISelectChangeListener {

    public static final String TAG = "UploadFileDocumentFragment";

    public EnhanceTabLayout mTabLayout;

    public ViewPager mViewPager;

    /**
     * One list page per tab, created in initTabFragments and handed to the pager adapter when data
     * loads; each reports selection changes back to this fragment.
     */
    public List<UploadFileDocumentListFragment> mFragmentList = new ArrayList<>();

    /**
     * Number of document pages and tabs; tab i takes its label from
     * DocumentTypes.getDocumentTypeName(i), so i runs from 0 to 6.
     */
    public static final int TAB_NUMBER = 7;

    public static final int UNUPLOADED_FILE = 0;

    public static final int ALL_FILE = 1;

    /**
     * Holds UNUPLOADED_FILE or ALL_FILE; it is reread from PersonalConfig on each load and each
     * time the dialog opens, so the stored value wins over this field.
     */
    public int CURRENT_STATE = UNUPLOADED_FILE;

    /**
     * Row counts of the two loaded cursors, used in the title and in the dialog's count labels;
     * both stay 0 until the first load finishes.
     */
    public int UNUPLOADED_FILE_COUNT = 0;
    public int ALL_FILE_COUNT = 0;

    public static final int LOADER_ID = 0;

    public DocumentPagerAdapter mPagerAdapter;

    public View mLine;

    /**
     * Last cursors accepted by onLoadFinished, kept so a repeated delivery of the same data is
     * skipped.
     */
    public Cursor mAllCursor;
    public Cursor mUnUploadCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_document_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTabLayout = (EnhanceTabLayout) view.findViewById(R.id.document_tab);
        mViewPager = (ViewPager) view.findViewById(R.id.document_pager);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setDark(false);
        initLoader();
        initTabFragments();
        // The empty view shows a loading message until onLoadFinished hides it.
        mEmptyView = (EmptyView) view.findViewById(com.baidu.netdisk.fileimage.base.R.id.empty_view);
        mEmptyView.setLoading(com.baidu.netdisk.fileimage.base.R.string.loading);
        mLine = view.findViewById(R.id.line);
    }

    /**
     * Builds TAB_NUMBER pages up front and registers this fragment as their selection listener, so
     * onSelectedCountChanged receives each page's counts.
     */
    private void initTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i++) {
            UploadFileDocumentListFragment documentPageFragment = new UploadFileDocumentListFragment();
            mFragmentList.add(documentPageFragment);
            documentPageFragment.setSelectChangeListener(this);
        }
    }


    private void initLoader() {
        initLoader(LOADER_ID, null);
    }


    @Override
    public void initLoader(int id, Bundle args) {
        // The args parameter is ignored and null is always passed; this fragment is the callback,
        // so onCreateLoader and onLoadFinished handle the result.
        getLoaderManager().initLoader(id, null, this);
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int id, Bundle args) {
        return new UploadFileDocumentLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<Pair<? extends Cursor, ? extends Cursor>> loader, Pair<? extends Cursor, ? extends Cursor> data) {
        // first 为全部文档，second 为未上传文档；两者都换了新游标才重建页面
        if (data == null || mAllCursor == data.first || mUnUploadCursor == data.second) {
            return;
        }
        mAllCursor = data.first;
        mUnUploadCursor = data.second;
        // Counts are taken before the title is built so that changeTitleBar(int) formats the right
        // number.
        ALL_FILE_COUNT = data.first.getCount();
        UNUPLOADED_FILE_COUNT = data.second.getCount();
        // The stored state decides which view is shown; when nothing is stored the unuploaded view
        // is used.
        CURRENT_STATE = PersonalConfig.getInstance().getInt(
                "key_document_upload_state", UNUPLOADED_FILE);

        changeTitleBar(CURRENT_STATE);
        setCurrentState(CURRENT_STATE);

        hideEmptyView();
        // The adapter receives both cursors along with the page list; the pager gets an adapter
        // only here, so selectAll, changeAllTabState and getSelectedFiles do nothing until the
        // first load.
        mPagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), mFragmentList, mAllCursor, mUnUploadCursor);
        mViewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < mFragmentList.size(); i++) {
            mTabLayout.addTab(DocumentTypes.getDocumentTypeName(i));
        }
        if (null != mLine) {
            mLine.setVisibility(View.VISIBLE);
        }
        // Keeps the inner TabLayout indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the selected tab's position as a string, for example "3" for the fourth
                // tab.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_upload_tab_show", "" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Logs tab 0 once, since the first tab is shown without a selection event.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_upload_tab_show", 0 + "");
    }

    /**
     * Only informs the activity of the state; unlike changeCurrentState it does not write the
     * state to PersonalConfig, because here the value was just read from there.
     */
    private void setCurrentState(int state) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                getActivity() instanceof UploadFileSelectActivity) {
            ((UploadFileSelectActivity) getActivity()).setCurrentState(state);
        }
    }

    /**
     * Nothing is released here; the stored cursors stay referenced.
     */
    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {

    }

    @Override
    public void restartLoader(int id, Bundle args) {

    }


    /**
     * Applies the state only to the page of the currently selected tab, and returns quietly if
     * data has not loaded or the inner tab layout is missing.
     */
    public void changeAllTabState(int currentState) {
        if (null == mPagerAdapter) {
            return;
        }
        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        int selectedTabPosition = mTabLayout.getTabLayout().getSelectedTabPosition();
        mPagerAdapter.getItem(selectedTabPosition).changeTabState(currentState);

    }

    /**
     * Formats document_title with the view's label and its count; for example, ALL_FILE with
     * ALL_FILE_COUNT 12 gives the all_document label and "12". Any other state leaves the title as
     * an empty string, which is still sent.
     */
    public void changeTitleBar(int currentState) {
        String title = "";
        if (currentState == ALL_FILE) {
            title = getResources().getString(R.string.document_title,
                    getResources().getString(R.string.all_document), String.valueOf(ALL_FILE_COUNT));
        } else if (currentState == UNUPLOADED_FILE) {
            title = getResources().getString(R.string.document_title,
                    getResources().getString(R.string.unupload_document), String.valueOf(UNUPLOADED_FILE_COUNT));
        }
        changeTitleBar(title);
    }


    /**
     * Skipped when the activity is gone, finishing, or the fragment is not added.
     */
    public void changeTitleBar(String title) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            ((UploadFileSelectActivity) getActivity()).setTitleText(title);
        }
    }

    public void showTabOptionDialog() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // The dialog shows as a bottom sheet: full width, content height, anchored to the bottom
        // with the decor padding removed and a slide animation.
        final Dialog dialog = new Dialog(getContext(), R.style.BaiduNetDiskDialogTheme);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Falls back to fresh attributes if the window returns none, so the width and height
            // can still be set.
            if (lp == null) {
                lp = new WindowManager.LayoutParams();
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(com.baidu.netdisk.component.base.R.style.BottomDialog_Animation);
        }

        dialog.setContentView(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.document_upload_dialog, null));

        final LinearLayout all_files_ll = (LinearLayout) dialog.findViewById(R.id.document_upload_all_ll);
        LinearLayout unupload_files_ll = (LinearLayout) dialog.findViewById(R.id.document_upload_unupload_ll);
        TextView all_files_count = (TextView) dialog.findViewById(R.id.all_files_count);
        TextView unupload_count = (TextView) dialog.findViewById(R.id.unupload_count);
        all_files_count.setText(getResources().getString(R.string.document_number, String.valueOf(ALL_FILE_COUNT)));
        unupload_count.setText(getResources().getString(R.string.document_number, String.valueOf(UNUPLOADED_FILE_COUNT)));
        final ImageView all_file_imageview = (ImageView) dialog.findViewById(R.id.document_all_select);
        final ImageView unupload_imageview = (ImageView) dialog.findViewById(R.id.document_unupload_select);
        // The state is reread from storage so the check mark shows the saved choice.
        CURRENT_STATE = PersonalConfig.getInstance().getInt(
                "key_document_upload_state", UNUPLOADED_FILE);
        if (CURRENT_STATE == UNUPLOADED_FILE) {
            unupload_imageview.setVisibility(View.VISIBLE);
            all_file_imageview.setVisibility(View.GONE);
        } else {
            unupload_imageview.setVisibility(View.GONE);
            all_file_imageview.setVisibility(View.VISIBLE);
        }
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        all_files_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tabSelect returns early when the choice equals CURRENT_STATE, so picking the
                // active option only logs the click and closes the dialog.
                tabSelect(ALL_FILE);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_upload_dialog_all_files_click");
                dialog.dismiss();
            }
        });

        unupload_files_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabSelect(UNUPLOADED_FILE);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_upload_dialog_unupload_click");
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_upload_dialog_show");
    }

    /**
     * Order matters: the selection is cleared while the page still shows the old state, then the
     * page, title and activity are switched and the choice saved; CURRENT_STATE is set last
     * because the early-return check compares against the old value.
     */
    final void tabSelect(int state) {
        if (CURRENT_STATE == state) {
            return;
        }
        selectAll(false);
        changeAllTabState(state);
        changeTitleBar(state);
        changeCurrentState(state);
        CURRENT_STATE = state;
    }

    private void changeCurrentState(int state) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                getActivity() instanceof UploadFileSelectActivity) {
            ((UploadFileSelectActivity) getActivity()).setCurrentState(state);
            // Saved asynchronously, and only when the host is UploadFileSelectActivity, while
            // tabSelect updates CURRENT_STATE either way.
            PersonalConfig.getInstance().putInt("key_document_upload_state", state);
            PersonalConfig.getInstance().asyncCommit();
        }
    }


    /**
     * Forwards to the page of the selected tab only, so other pages keep their selection.
     */
    @Override
    public void selectAll(boolean select) {
        if (null == mTabLayout) {
            return;
        }
        if (null == mPagerAdapter) {
            return;
        }
        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        int selectedTabPosition = mTabLayout.getTabLayout().getSelectedTabPosition();
        mPagerAdapter.getItem(selectedTabPosition).selectAll(select);
    }


    /**
     * Returns null, not an empty list, until the views and adapter exist; otherwise it returns the
     * selected page's files.
     */
    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (null == mTabLayout) {
            return null;
        }
        if (null == mPagerAdapter) {
            return null;
        }
        if (mTabLayout.getTabLayout() == null) {
            return null;
        }
        int selectedTabPosition = mTabLayout.getTabLayout().getSelectedTabPosition();
        return mPagerAdapter.getItem(selectedTabPosition).getSelectedFiles();
    }

    /**
     * Passes a page's selected and total counts to the host activity when it is an
     * UploadFileSelectActivity that is still active and the fragment is added.
     */
    @Override
    public void onSelectedCountChanged(int selectedCount, int allCount) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                getActivity() instanceof UploadFileSelectActivity) {
            ((UploadFileSelectActivity) getActivity()).onSelectedCountChanged(selectedCount, allCount);
        }
    }
}
