/*
 * Shows a tappable list of local file categories, each row built from a string array, a drawable
 * icon and a numeric id. Tapping a row writes its id into the fragment's argument bundle and opens
 * LocalFileActivity for a result. The video category is checked against the upload privilege
 * first. When LocalFileActivity returns, the result goes either to the host activity's
 * ITransFilePick callback or back as the host's own result. The click path relies on onCreate
 * having set mBundle and on onViewCreated having set mAdapter.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.ITransFilePick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 本地文件分类列表
 */
public class LocalFileCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "LocalFileCategoryActivity";

    /**
     * Request code used by startActivityForResult and checked again in onActivityResult, so
     * results from other requests are ignored.
     */
    public static final int REQUEST_CODE_LOCAL_FILE = 1;
    /**
     * Holds the fragment arguments, or an empty bundle when none were given. onItemClick adds the
     * chosen category to it and hands the whole bundle to LocalFileActivity, so every original
     * argument is passed along too.
     */
    public Bundle mBundle;
    public SimpleAdapter mAdapter;
    /**
     * Source page read from the arguments. It stays 0 when there are no arguments or the key is
     * missing. Only the value 4 sends results down the ITransFilePick path in onActivityResult.
     */
    public int mFromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        if (mBundle == null) {
            DebugLog.e(TAG, "mBundle = null");
            mBundle = new Bundle();
        } else {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloudp2p_local_file_category_fragment, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] contents = getResources().getStringArray(R.array.cloudp2p_local_file_category_list);
        int[] icon_references = {
                R.drawable.cloudp2p_local_file_category_photo,
                R.drawable.cloudp2p_local_file_category_bucket,
                R.drawable.cloudp2p_local_file_category_video,
                R.drawable.cloudp2p_local_file_category_audio,
                R.drawable.cloudp2p_local_file_category_doc,
                R.drawable.cloudp2p_local_file_category_apk,
                R.drawable.cloudp2p_local_file_category_all};
        // category ids, in the same order as the names and icons
        int[] data_ids = {
                0,
                1,
                2,
                3,
                4,
                5,
                6
        };

        List<Map<String, Object>> data = new ArrayList<>();

        // The loop length comes from the string array, while icons and ids are read with the same
        // index, so the three arrays must stay the same length and in the same order.
        for (int i = 0; i < contents.length; i++) {
            Map<String, Object> tmp_data = new HashMap<>();
            tmp_data.put("categoryName", contents[i]);
            tmp_data.put("categoryIcon", icon_references[i]);
            tmp_data.put("category", data_ids[i]);
            data.add(tmp_data);
        }

        // Only name and icon are bound to views; the "category" entry stays in each row map so
        // onItemClick can read it back.
        mAdapter = new SimpleAdapter(
                getContext(),
                data,
                R.layout.cloudp2p_local_file_category_item,
                new String[]{"categoryName", "categoryIcon"},
                new int[]{R.id.category_name, R.id.category_icon});

        ListView listView = (ListView) view.findViewById(R.id.local_file_category_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // getItem returns the map built for this position in onViewCreated.
        Map<String, Object> map = (Map<String, Object>) mAdapter.getItem(position);

        int category = (int) map.get("category");

        // Category 2, the third row, is gated. If the upload privilege's video flag is false, the
        // upload dialog opens with a set holding byte 52, and no file page is launched.
        if (category == 2) {

            ConfigUpload upload = (ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload");

            if (!upload.video) {
                HashSet<Byte> set = new HashSet<>();
                set.add((byte) 52);
                PrivilegeCaller.startUploadDialogActivity(getActivity(), set, null);
                return;
            }
        }

        // Writing into the shared bundle replaces the category left by any earlier click before
        // the intent is built.
        mBundle.putInt("com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_FILE_CATEGORY", category);
        startActivityForResult(LocalFileActivity.getIntent(getContext(), mBundle),
                REQUEST_CODE_LOCAL_FILE);

        // The click is logged only after the activity is launched, with the category id as the
        // field value.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_file_category_item_click",
                String.valueOf(category));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or with a null intent, are dropped; the result code
        // itself is not checked.
        if (requestCode == REQUEST_CODE_LOCAL_FILE && data != null) {
            // With from-page 4 the returned extras go to the host's onPickExtras with 1, and the
            // host stays open. If the host does not implement ITransFilePick, nothing happens.
            if (mFromPage == 4) {
                if (getActivity() instanceof ITransFilePick){
                    ((ITransFilePick) getActivity()).onPickExtras(1, data.getExtras());
                }
            } else {
                // For every other source page, the result code and intent are passed through
                // unchanged as the host activity's result, and the host finishes.
                getActivity().setResult(resultCode, data);
                getActivity().finish();
            }
        }
    }
}
