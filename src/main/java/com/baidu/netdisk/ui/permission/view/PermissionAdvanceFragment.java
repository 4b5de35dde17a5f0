/*
 * Base fragment for a permission screen hosted by PermissionListActivity. In onCreate it builds a
 * presenter, a permission helper and a name helper from the host, and in onViewCreated it binds
 * them to a list adapter, a close button and a next button. Subclasses change the layout through
 * getLayoutId and the behaviour through onClickNext and onClickClose. Close finishes the host with
 * RESULT_OK and an extra that names the source screen.
 */
package com.baidu.netdisk.ui.permission.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.ui.permission.PermissionNameHelper;
import com.baidu.netdisk.ui.permission.presenter.PermissionDynamicPresenter;
import com.baidu.netdisk.ui.widget.RotateImageView;

public class PermissionAdvanceFragment extends BaseFragment implements View.OnClickListener {

    public RotateImageView mPermissionLoading;
    public Button mPermissionNextBtn;
    public ImageView mPermissionClose;
    public TextView mPermissionTilte;
    public ListView mPermissionListView;

    public PermissionListAdapter mPermissionAdapter;
    public PermissionDynamicPresenter mPresenter;
    /**
     * Set in onCreate by casting getActivity(), so the fragment must be attached to a
     * PermissionListActivity or the cast throws ClassCastException.
     */
    public PermissionListActivity mParentActivity;
    public PermissionNameHelper mPermissionContentHelper;

    public IPermissionHelper mPermissionHelper;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParentActivity = (PermissionListActivity) getActivity();
        mPresenter = new PermissionDynamicPresenter(mParentActivity);
        // Built with createHelper for the host Activity; subclasses set their permission list on
        // this instance in their own onCreate, after super.onCreate has run.
        mPermissionHelper = PermissionHelperFactory.createHelper(mParentActivity);
        mPermissionContentHelper = new PermissionNameHelper(mParentActivity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, the layout parameters of the root view in XML are not applied; the
        // fragment manager attaches the returned view.
        View ret = inflater.inflate(getLayoutId(), null, false);
        return ret;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPermissionClose = (ImageView) view.findViewById(R.id.permission_close);
        mPermissionClose.setOnClickListener(this);

        mPermissionTilte = (TextView) view.findViewById(R.id.permission_title);

        mPermissionListView = (ListView) view.findViewById(R.id.permission_list);
        // The adapter shares this fragment's presenter and helpers, and subclasses feed it data
        // through setPermissions and setPermissionType.
        mPermissionAdapter = new PermissionListAdapter(mParentActivity, mPresenter, mPermissionHelper, mPermissionContentHelper);
        mPermissionListView.setAdapter(mPermissionAdapter);

        mPermissionNextBtn = (Button) view.findViewById(R.id.permission_next);
        mPermissionNextBtn.setOnClickListener(this);

        mPermissionLoading = (RotateImageView)view.findViewById(R.id.permission_loading);
    }

    /**
     * Overridable so subclasses can supply another layout, which must still contain the ids looked
     * up in onViewCreated.
     */
    public int getLayoutId() {
        return R.layout.advance_permission_fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.permission_close) {
            onClickClose();

        } else if (id == R.id.permission_next) {
            onClickNext();
        }
    }

    public void onClickClose() {
        finishActivity();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        // Skips when the fragment is detached or the host is already finishing, so repeated taps
        // finish the host only once.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            // The extra carries the class string of PermissionListActivity (the "class " prefix
            // plus its full name), so the receiver can tell which screen returned the result.
            intent.putExtra(
                    "key_permission_result_from",
                    PermissionListActivity.class.toString());
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        }
    }

    /**
     * Empty hook; subclasses put the next-button action here.
     */
    public void onClickNext() {

    }

}
