/*
 * Shows a grid of the installed image-processing apps listed by the strengthen-app content
 * provider, with an extra "more" tile while uninstalled ones may exist. Two loaders query the same
 * URI, differing only in the install flag. The not-installed loader only records its row count.
 * The installed loader's rows feed the grid adapter, merged with a sentinel row whose app_id is
 * Integer.MAX_VALUE whenever that count is not zero; bindView spots the sentinel and draws an
 * add-more icon. A DataLoadFinishListener is called each time the installed list is rebound.
 */
package com.baidu.netdisk.module.toolbox;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

/**
 * 用于在ToolBox中显示已安装的图像处理软件列表
 *
 */
public class ImageToolsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = "ImageToolsFragment";

    /** 已安装的key */
    public static final String TAG_OF_INSTALLED = "1";

    /** 未安装的key */
    public static final String TAG_OF_NOT_INSTALLED = "0";

    /** 图像处理的type */
    public static final String TYPE_OF_IMAGE = "1";

    /**
     * Loader IDs registered on the hosting activity's LoaderManager, not the fragment's, so they
     * share an ID space with the activity's other loaders.
     */
    public static final int INSTALLED_LOADER_ID = 0;
    public static final int NOT_INSTALLED_LOADER_ID = 1;

    /** 已安装图像处理软件列表 */
    public GridView mImageToolsGrid;

    /** 当前手机已安装图片处理软件的个数 */
    public int mToolsCount;

    /** 未安装图像处理软件的个数 */
    public int mNotInstallCount = -1;

    public TextView mIamgeToolsInfo;

    /**
     * Latest cursor from the not-installed loader; only its count is used, and it is kept so
     * onLoaderReset can close it.
     */
    public Cursor mNotInstallCursor;

    /**
     * Read once in onCreateView, so it must be set through setOnItemClickListener before the view
     * is created to reach the grid.
     */
    public AdapterView.OnItemClickListener mListener;

    public DataLoadFinishListener listener;

    public void setDataLoadFinishListener(DataLoadFinishListener listener) {
        this.listener = listener;
    }

    public interface DataLoadFinishListener {
        void onLoadFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        mLayoutView = inflater.inflate(R.layout.fragment_image_tools, null, false);
        mIamgeToolsInfo = (TextView) mLayoutView.findViewById(R.id.image_tools_info);
        mImageToolsGrid = (GridView) mLayoutView.findViewById(R.id.image_tools_grid);
        mImageToolsGrid.setAdapter(new InstalledToolssAdapter(getContext()));
        mImageToolsGrid.setOnItemClickListener(mListener);
        initData();
        return mLayoutView;
    }

    @Override
    public void onDestroy() {
        // Both loaders live on the activity's manager, so they are destroyed here; otherwise they
        // could keep calling back into this fragment after it is gone.
        getActivity().getSupportLoaderManager().destroyLoader(INSTALLED_LOADER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(NOT_INSTALLED_LOADER_ID);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starting order does not fix delivery order; if the not-installed count arrives as zero
        // later, onLoadFinished forces the installed loader to reload.
        getActivity().getSupportLoaderManager().initLoader(NOT_INSTALLED_LOADER_ID, null, this);
        getActivity().getSupportLoaderManager().initLoader(INSTALLED_LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        Uri baseUri = StrengthenAppContract.CONTENT_URI;
        // Both queries filter on type and install flag and sort by app_id; the 500 ms throttle
        // limits how often content changes trigger a reload.
        if (id == INSTALLED_LOADER_ID) {
            loader = new SafeCursorLoader(getActivity().getApplicationContext(), baseUri,
                    StrengthenAppContract.StrengthenAppQuery.PROJECTION,
                    "type = ? and is_install = ?",
                    new String[] { TYPE_OF_IMAGE, TAG_OF_INSTALLED }, "app_id");
            ((CursorLoader)loader).setUpdateThrottle(500);
        } else if (id == NOT_INSTALLED_LOADER_ID) {
            loader = new SafeCursorLoader(getActivity().getApplicationContext(), baseUri,
                    StrengthenAppContract.StrengthenAppQuery.PROJECTION,
                    "type = ? and is_install = ?",
                    new String[] { TYPE_OF_IMAGE, TAG_OF_NOT_INSTALLED }, "app_id");
            ((CursorLoader)loader).setUpdateThrottle(500);
        }
        // Stays null for any ID other than the two above.
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null result is ignored, leaving the grid and counts as they were.
        if (null == data) {
            return;
        }
        if (loader.getId() == INSTALLED_LOADER_ID) {
            mToolsCount = data.getCount();
            // With no installed apps the label and grid are hidden, though the sentinel row may
            // still be merged into the hidden adapter.
            if (mToolsCount == 0) {
                mIamgeToolsInfo.setVisibility(View.GONE);
                mImageToolsGrid.setVisibility(View.GONE);
            } else {
                mIamgeToolsInfo.setText(R.string.strengthen_image_tools_info);
                mIamgeToolsInfo.setVisibility(View.VISIBLE);
                mImageToolsGrid.setVisibility(View.VISIBLE);
            }
            // 还有未安装的软件时，追加一行“更多”占位项
            if (0 != mNotInstallCount) {
                // mNotInstallCount starts at -1, so the sentinel is added until the not-installed
                // loader reports zero; for example 3 installed rows become 4, the fourth showing
                // the add-more icon.
                MatrixCursor plusCursor = new MatrixCursor(new String[] { "app_id" });
                plusCursor.addRow(new Integer[] { Integer.MAX_VALUE });
                data = new MergeCursor(new Cursor[] { data, plusCursor });
            }
            ((InstalledToolssAdapter) mImageToolsGrid.getAdapter()).changeCursor(data);
            if (listener != null) {
                listener.onLoadFinish();
            }
        } else if (loader.getId() == NOT_INSTALLED_LOADER_ID) {
            mNotInstallCursor = data;
            int previousCount = mNotInstallCount;
            mNotInstallCount = data.getCount();
            // 没有未安装的软件时重新加载已安装列表，以去掉“更多”占位项
            if (mNotInstallCount == 0 && previousCount != 0) {
                // Only a change to zero from -1 or a positive count forces the reload, so the next
                // installed result drops the sentinel; counts -1 then 0 reload once, while a
                // repeated 0 does nothing.
                Loader<Cursor> installedLoader =
                        getActivity().getSupportLoaderManager().getLoader(INSTALLED_LOADER_ID);
                if (installedLoader != null) {
                    installedLoader.forceLoad();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        ((InstalledToolssAdapter) mImageToolsGrid.getAdapter()).changeCursor(null);
        // A reset of either loader empties the grid and closes the stored not-installed cursor.
        if (null != mNotInstallCursor) {
            mNotInstallCursor.close();
            mNotInstallCursor = null;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts with no cursor; rows arrive only through changeCursor in onLoadFinished.
     */
    public class InstalledToolssAdapter extends CursorAdapter {

        public LayoutInflater mInflater;

        public InstalledToolssAdapter(Context context) {
            super(context, null, true);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View convertView = mInflater.inflate(R.layout.item_image_tools_list, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.mIcon = (ImageView) convertView.findViewById(R.id.image_tools_icon);
            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // app_id is read first because the sentinel row has no other column, so package_name
            // cannot be looked up on it.
            int appId = cursor.getInt(cursor.getColumnIndex("app_id"));
            // 表明是 更多选项
            if (appId == Integer.MAX_VALUE) {
                // Storing the sentinel ID in the holder lets click handling that reads the view
                // tag recognise the more tile.
                holder.appId = Integer.MAX_VALUE;
                holder.mIcon.setImageResource(R.drawable.image_tools_add_more);
                return;
            }
            holder.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            holder.appId = cursor.getInt(cursor.getColumnIndex("app_id"));
            // The icon comes from the package installed on the device, not from the provider row.
            holder.mIcon.setImageDrawable(AppInfo2.getAppIcon(NetDiskApplication.mContext, holder.packageName));
        }

    }

    /**
     * 图片处理软件列表的viewHolder
     */
    public class ViewHolder {
        public ImageView mIcon;
        public String packageName;
        public int appId;
    }
}
