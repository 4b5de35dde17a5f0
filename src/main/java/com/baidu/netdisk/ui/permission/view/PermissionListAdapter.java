/*
 * Feeds a permission list whose rows show an icon, a label, a description, a status image and a
 * button. setPermissionType picks the mode. Mode 0 takes permission names, groups them with
 * PermissionNameHelper, shows one row per group and sets the status image from live grant checks.
 * Mode 1 takes ready PermissionModel objects, loads each icon from a URL or a resource, and its
 * button passes the row's model to the presenter. Every bind also logs a view statistic. The
 * setters do not call notifyDataSetChanged.
 */
package com.baidu.netdisk.ui.permission.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.permission.PermissionNameHelper;
import com.baidu.netdisk.ui.permission.model.PermissionModel;
import com.baidu.netdisk.ui.permission.presenter.PermissionDynamicPresenter;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 权限弹窗界面adapter
 */
public class PermissionListAdapter extends BaseAdapter {

    public static final int ADVANCE_PERMISSION_ONE = 0;

    public static final int ADVANCE_PERMISSION_TWO = 1;

    public Activity mContext;

    public PermissionDynamicPresenter mPresenter;

    public IPermissionHelper mPermissionHelper;

    public PermissionNameHelper mPermissionContentHelper;

    /**
     * Maps group key to models. LinkedHashMap keeps the helper's order, so rows follow it. Only
     * the String[] setter fills it.
     */
    public LinkedHashMap<String, List<PermissionModel>> mPermissionGroups = new LinkedHashMap<>();

    /**
     * Rows counted by getCount: in mode 0 one representative per group, in mode 1 the supplied
     * models.
     */
    public List<PermissionModel> mPermissions = new ArrayList<PermissionModel>();

    /**
     * 0 for ADVANCE_PERMISSION_ONE and 1 for ADVANCE_PERMISSION_TWO. It is 0 until
     * setPermissionType is called.
     */
    public int mPermissionType;

    /**
     * Cached in the row's tag by newView, so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        public ImageView permissionIcon;

        public TextView permissionLabel;

        public TextView permissionDescription;

        public ImageView permissionStatus;

        public Button permissionCheck;

        public ViewHolder() {
        }
    }

    public PermissionListAdapter(final Activity context, PermissionDynamicPresenter presenter,
                                 IPermissionHelper mPermissionHelper, PermissionNameHelper contentHelper) {
        mContext = context;
        mPresenter = presenter;
        this.mPermissionHelper = mPermissionHelper;
        mPermissionContentHelper = contentHelper;
    }

    @Override
    public int getCount() {
        return mPermissions.size();
    }

    @Override
    public Object getItem(int position) {
        return mPermissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (mPermissions == null || mPermissions.size() == 0) {
            return convertView;
        }

        final PermissionModel model = mPermissions.get(position);
        if (model == null) {
            return convertView;
        }

        if (null == convertView) {
            convertView = newView();
        }
        // Every row comes from newView, so the tag is always a ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (mPermissionType == ADVANCE_PERMISSION_ONE) {
            holder.permissionIcon.setImageDrawable(mContext.getResources().getDrawable(model.getPermissionIconRes()));
            holder.permissionLabel.setText(model.getPermissionLabel());
            holder.permissionDescription.setText(model.getPermissionDes());
            holder.permissionStatus.setVisibility(View.VISIBLE);
            // isGranted starts true and turns false at the first group member isPermissionGranted
            // reports. Example: in a group of [READ_SMS, SEND_SMS] where SEND_SMS is granted, the
            // loop stops and permission_status_default is set. permission_status_activated appears
            // only when no member is granted.
            boolean isGranted = true;
            // Needs mPermissionGroups filled by the String[] setter.
            List<PermissionModel> groupModels = mPermissionGroups.get(model.getPermissionGroup());
            for (PermissionModel granted : groupModels) {
                boolean hasPermission = mPermissionHelper.isPermissionGranted(mContext, granted.getPermissionName());
                if (hasPermission) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                holder.permissionStatus.setBackgroundResource(R.drawable.permission_status_activated);
            } else {
                holder.permissionStatus.setBackgroundResource(R.drawable.permission_status_default);
            }
            holder.permissionCheck.setVisibility(View.GONE);
        } else if (mPermissionType == ADVANCE_PERMISSION_TWO) {
            // Sources 0 and 1 load the URL through ImageLoader, caching source data on disk and
            // decoding to RGB_565 to save memory. Source 2 uses a bundled drawable, and other
            // values leave the icon unchanged.
            switch (model.getPermissionConfigFrom()) {
                case 0:
                case 1:
                    RequestOptions options = new RequestOptions();
                    options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).format(DecodeFormat.PREFER_RGB_565);
                    ImageLoader.getInstance().displayImage(null, model.getPermissionIconUrl(), options,
                            holder.permissionIcon, null);
                    break;

                case 2:
                    holder.permissionIcon.setImageDrawable(mContext.getResources().getDrawable(model.getPermissionIconRes()));
                    break;

                default:
                    break;
            }
            holder.permissionLabel.setText(model.getPermissionLabel());
            holder.permissionDescription.setText(model.getPermissionDes());
            holder.permissionStatus.setVisibility(View.GONE);
            holder.permissionCheck.setVisibility(View.VISIBLE);
            // A new listener on each bind replaces the one on a recycled row, so a click always
            // uses this row's model.
            holder.permissionCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.clickPermission(model);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(model.getKeyOfPermissionClick());
                }
            });
        }
        // Runs on every bind, so scrolling a row back into view logs it again.
        uploadPermissionViewLog(model);
        return convertView;
    }


    /**
     * Null or empty input keeps the current rows. Each group's first model stands for the group.
     * Example: if the helper returns CONTACTS with two models and LOCATION with one, two rows
     * result.
     */
    public void setPermissions(String[] permissions) {
        if (null == permissions || permissions.length == 0) {
            return;
        }
        mPermissionGroups.clear();
        mPermissions.clear();
        mPermissionGroups = mPermissionContentHelper.groupByPermissionGroup(permissions);
        Set<String> keys = mPermissionGroups.keySet();
        for (String key : keys) {
            List<PermissionModel> group = mPermissionGroups.get(key);
            if (null != group && group.size() > 0) {
                mPermissions.add(group.get(0));
            }
        }
    }

    /**
     * Empties the group map, so these rows have no group data.
     */
    public void setPermissions(ArrayList<PermissionModel> permissionModels) {
        if (null == permissionModels || permissionModels.size() == 0) {
            return;
        }
        mPermissionGroups.clear();
        mPermissions.clear();
        mPermissions.addAll(permissionModels);
    }

    public void setPermissionType(int type) {
        mPermissionType = type;
    }

    private void uploadPermissionViewLog(PermissionModel model) {
        // Mode 0 logs only the four listed groups, and other groups log nothing. Mode 1 logs each
        // model's own key.
        if (mPermissionType == 0) {
            switch (model.getPermissionGroup()) {
                case "android.permission-group.SMS":
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_sms_permission_group");
                    break;
                case "android.permission-group.CONTACTS":
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_contacts_permission_group");
                    break;
                case "android.permission-group.LOCATION":
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_location_permission_group");
                    break;
                case "android.permission-group.PHONE":
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_phone_permission_group");
                    break;
                default:
                    break;
            }
        } else if (mPermissionType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(model.getKeyOfPermissionView());
        }
    }

    public View newView() {
        // With a null parent the root's layout_ attributes are not applied. In return the row is
        // never attached early.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_permission_list, null);
        ViewHolder holder = new ViewHolder();
        holder.permissionIcon = (ImageView) view.findViewById(R.id.permission_icon);
        holder.permissionLabel = (TextView) view.findViewById(R.id.permission_label);
        holder.permissionDescription = (TextView) view.findViewById(R.id.permission_des);
        holder.permissionStatus = (ImageView) view.findViewById(R.id.permission_status);
        holder.permissionCheck = (Button) view.findViewById(R.id.permission_check);
        view.setTag(holder);
        return view;
    }
}
