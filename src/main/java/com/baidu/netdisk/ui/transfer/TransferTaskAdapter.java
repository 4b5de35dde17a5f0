/*
 * Backs an expandable transfer-task list in which each group (failed, processing, finished, and an
 * optional backup group) is fed by its own Cursor stored under the group's id. setChildrenCursor
 * installs a cursor and keeps mGroups sorted in a fixed slot order. The list then asks for group
 * and child views, and each child row is bound according to a type taken from its group id or from
 * its "state" column. Binding rows also updates the all-paused flag that sets the processing
 * header's button label. Check mode collects task ids per group position and reports the count to
 * the ITransferListView, and running rows drive per-task progress animations held in a map.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.ui.widget.RotateProgress;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileViews;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses supply the per-state row binders, thumbnails and icons; this class owns grouping,
 * recycling, selection and animation bookkeeping.
 */
public abstract class TransferTaskAdapter extends BaseExpandableListAdapter
        implements View.OnClickListener {
    public static final String TAG = "TransferTaskAdapter";

    /**
     * In each group pair, first is the group id (106, 109, 110 or 200 as set in the constructor)
     * and second is a string resource that bindGroupView formats with the group's child count.
     */
    public Pair<Integer, Integer> mProcessingGroupItem;
    public Pair<Integer, Integer> mFailedGroupItem;
    public Pair<Integer, Integer> mFinishedGroupItem;
    /**
     * Stays null unless the constructor receives a fourth group; when set, sorting uses four slots
     * with this group first.
     */
    public Pair<Integer, Integer> mBackUpGroupItem = null;
    /**
     * Visible groups in display order; initGroup only keeps a group here while its cursor has at
     * least one row.
     */
    public List<Pair<Integer, Integer>> mGroups;
    /**
     * Keyed by group id (for example 109), not by list position; getChildrenCount and getChild
     * translate positions through getGroupId.
     */
    public SparseArray<Cursor> mChildrenCursors;
    public LayoutInflater mInflater;
    /**
     * Both context fields hold the same activity passed to the constructor.
     */
    public Activity mContext;
    public Activity mActivity;
    public boolean mIsCheckMode;
    /**
     * Reset to true whenever a cursor is installed, then cleared by any running or pending row
     * that gets bound, so it reflects only rows drawn since the last cursor change.
     */
    public boolean mIsTasksAllPause;
    public boolean mShowFileFullName;
    /**
     * Emptied whenever the processing group's cursor is replaced.
     */
    public HashSet<Integer> mRunningTasks;

    /**
     * Header views cached by bindGroupView so the header buttons can be refreshed later from row
     * binding without rebinding the group.
     */
    public View mProcessingGroupView;
    public View mFailGroupView;
    public View mFinishedGroupView;
    /**
     * Chooses which progress drawable getProgressDrawable returns; setFullSpeed forces it on for
     * SVIP accounts.
     */
    public boolean mIsFullSpeed;
    public boolean mIsPurchased;

    public ITransferListView mView;

    /**
     * Maps a group position to the task ids checked in that group; ids come from the "_id" column
     * via getChildId.
     */
    public Map<Integer, ArrayList<Integer>> mCheckedMap = new ConcurrentHashMap<Integer, ArrayList<Integer>>();

    /**
     * Child view types; the values 0 to 4 stay below getChildTypeCount so the list can recycle
     * rows per type.
     */
    public static final int TYPE_FAILED = 0;
    public static final int TYPE_FINISHED = 1;
    public static final int TYPE_RUNNING = 2;
    public static final int TYPE_PAUSE = 3;
    public static final int TYPE_PENDING = 4;

    /**
     * groups must hold at least three string resources in the order failed, processing, finished;
     * a fourth, if present, labels the backup group.
     */
    public TransferTaskAdapter(Activity context, int[] groups,
                               ITransferListView view) {
        mActivity = context;
        mContext = context;
        mChildrenCursors = new SparseArray<Cursor>();
        mInflater = LayoutInflater.from(context);
        mGroups = new ArrayList<Pair<Integer, Integer>>();
        mFailedGroupItem = new Pair<Integer, Integer>(
                106, groups[0]);
        mProcessingGroupItem = new Pair<Integer, Integer>(
                109, groups[1]);
        mFinishedGroupItem = new Pair<Integer, Integer>(
                110, groups[2]);
        // Only a four-element array creates the backup group, which then switches addGroups to its
        // four-slot layout.
        if (groups.length > 3) {
            mBackUpGroupItem = new Pair<Integer, Integer>(
                    200, groups[3]);
        }
        // Runs while mGroups is still empty and, being called from the base constructor, before
        // any subclass field initializers run.
        adjustOrder(groups);
        mIsCheckMode = false;
        mIsTasksAllPause = true;
        mRunningTasks = new HashSet<Integer>(2);
        // Read once here, so changing the setting takes effect only for an adapter created
        // afterwards; it also selects the row layout in newChildView.
        mShowFileFullName = PersonalConfig.getInstance().getBoolean(
                "setting_full_filename", true);
        // Passing false still yields full speed for an SVIP account, since setFullSpeed ORs in the
        // account check.
        setFullSpeed(false);
        setPurchasePrivilege(false);
        mView = view;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range positions map to group id 0, which has no cursor, so the count falls back
        // to 0.
        Cursor c = mChildrenCursors.get((int) getGroupId(groupPosition));
        return c == null ? 0 : c.getCount();
    }

    @Override
    public Pair<Integer, Integer> getGroup(int groupPosition) {
        // Returning null instead of throwing lets callers such as getGroupId and getAllItemSize
        // probe positions that have gone away after a cursor change.
        if (mGroups.isEmpty()) {
            return null;
        }
        if (groupPosition >= mGroups.size()) {
            return null;
        }
        return mGroups.get(groupPosition);
    }

    @Override
    public Cursor getChild(int groupPosition, int childPosition) {
        // The same Cursor object is shared by every child of the group; this method only moves its
        // position, so the caller must read the row before asking for another child.
        Cursor c = mChildrenCursors.get((int) getGroupId(groupPosition));
        if (c == null) {
            return c;
        }
        if (!c.isClosed()) {
            // A position past the end leaves the cursor where it was, so the caller may read a
            // different row than requested.
            if (childPosition < c.getCount()) {
                c.moveToPosition(childPosition);
            }
        }
        return c;
    }

    /**
     * Delegates with -1 as the extra argument.
     */
    public void setChildrenCursor(int groupPosition, Cursor childrenCursor) {
        setChildrenCursor(groupPosition, childrenCursor, -1);
    }

    /**
     * The value passed as groupPosition is compared with group ids and used as the map key, so
     * callers pass a group id such as 109, not a list position.
     */
    public void setChildrenCursor(int groupPosition, Cursor childrenCursor, int groupId) {
        // Starting from true lets row binding clear the flag again as running or pending rows are
        // drawn.
        mIsTasksAllPause = true;
        if (mProcessingGroupItem.first == groupPosition)
            mRunningTasks.clear();
        // Updates mGroups before the cursor is stored, so an empty or null cursor removes the
        // group and the notification below redraws without it.
        initGroup(mGroups, groupPosition, childrenCursor);

        // With a null cursor the list is invalidated rather than just refreshed; any cursor
        // already stored under this id stays in the map.
        if (childrenCursor == null) {
            notifyDataSetInvalidated();
        } else {
            mChildrenCursors.put(groupPosition, childrenCursor);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps mGroups holding only non-empty groups, in fixed order: an empty or null cursor removes
     * the matching group, and a new non-empty group is slotted in by addGroups.
     */
    private void initGroup(List<Pair<Integer, Integer>> groups, int groupId,
                           Cursor groupCursor) {
        // for empty cursor
        if (groupCursor == null || groupCursor.getCount() == 0) {
            for (Iterator<Pair<Integer, Integer>> it = groups.iterator(); it
                    .hasNext(); ) {
                Pair<Integer, Integer> p = it.next();
                if (groupId == p.first) {
                    it.remove();
                    break;
                }
            }
            return;
        }
        // for sorted group
        int len = 3;
        if (mBackUpGroupItem != null) {
            len = 4;
        }
        // A group already shown needs no reordering, so refreshing an existing group's cursor
        // leaves mGroups untouched.
        for (Pair<Integer, Integer> p : groups) {
            if (groupId == p.first) {
                return;
            }
        }

        // Rebuilds the order by dropping every current group and the new one into fixed slots,
        // then copying the non-null slots back. Example without backup: with [finished] shown and
        // failed (106) arriving, the slots become failed, empty, finished, giving [failed,
        // finished].
        Pair<Integer, Integer>[] pairs = new Pair[len];
        for (Pair<Integer, Integer> p : groups) {
            addGroups(pairs, p.first);
        }
        addGroups(pairs, groupId);
        groups.clear();
        for (Pair<Integer, Integer> p : pairs) {
            if (p != null)
                groups.add(p);
        }
    }

    /**
     * Maps a group id to its fixed slot: backup, failed, processing, finished with a backup group,
     * or failed, processing, finished without one; an unknown id is ignored.
     */
    public void addGroups(Pair<Integer, Integer>[] pairs, int groupId) {
        if (mBackUpGroupItem != null) {
            if (groupId == mBackUpGroupItem.first) {
                pairs[0] = mBackUpGroupItem;
            } else if (groupId == mFailedGroupItem.first) {
                pairs[1] = mFailedGroupItem;
            } else if (groupId == mProcessingGroupItem.first) {
                pairs[2] = mProcessingGroupItem;
            } else if (groupId == mFinishedGroupItem.first) {
                pairs[3] = mFinishedGroupItem;
            }
        } else {
            if (groupId == mFailedGroupItem.first) {
                pairs[0] = mFailedGroupItem;
            } else if (groupId == mProcessingGroupItem.first) {
                pairs[1] = mProcessingGroupItem;
            } else if (groupId == mFinishedGroupItem.first) {
                pairs[2] = mFinishedGroupItem;
            }
        }
    }

    /**
     * Yields 0 for a position that has no group, which matches no group id and no stored cursor.
     */
    @Override
    public long getGroupId(int groupPosition) {
        Pair<Integer, Integer> group = getGroup(groupPosition);
        return group == null ? 0 : group.first;
    }

    /**
     * Returns the row's "_id" as the child id, or -1 when the cursor is missing, closed, out of
     * range, or belongs to group 200, so backup rows can never be selected.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Cursor c = getChild(groupPosition, childPosition);
        if (c == null) {
            return -1;
        }
        if (c.isClosed()) {
            return -1;
        }
        if (getGroupId(groupPosition) == 200) {
            return -1;
        }
        // Moved again here because getChild leaves the cursor in place for an out-of-range
        // position; a failed move gives -1 rather than the wrong row's id.
        if (c.moveToPosition(childPosition)) {
            return c.getInt(c.getColumnIndex("_id"));
        }
        return -1;
    }

    /**
     * Ids come from the tasks' "_id" column, so they stay the same for a task across cursor
     * refreshes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Recycles convertView when given; every header uses the same layout, so any recycled header
     * can be rebound.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newGroupView();
        }
        bindGroupView(view, groupPosition);
        return view;
    }

    /**
     * Fills a header with its formatted label and decides whether its right-hand button shows,
     * caching the processing and failed headers for later refresh.
     */
    public void bindGroupView(View view, int groupPosition) {
        long groupId = getGroupId(groupPosition);
        int logo = getGroup(groupPosition).second;
        int group_children_count = getChildrenCount(groupPosition);
        // The second value of the group pair is a format string resource; for a group with 3 rows
        // it is formatted with the count 3.
        String group_text = mContext.getString(logo,
                group_children_count);
        TextView tv_group = (TextView) view.findViewById(R.id.left_text);
        tv_group.setText(group_text);
        TextView tv_right_btn = (TextView) view
                .findViewById(R.id.transfer_right_btn);
        // The processing header's button text and click action are set later by
        // onShowProcessingGroupView, which row binding calls.
        if (109 == groupId) {
            mProcessingGroupView = view;
            tv_right_btn.setVisibility(View.VISIBLE);
        } else if (106 == groupId) {
            mFailGroupView = view;
            onShowFailGroupView();
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a failed header has been bound; the button then triggers the view's
     * reload-all action.
     */
    public void onShowFailGroupView() {
        if (mFailGroupView == null) {
            return;
        }
        TextView tv_right_btn = (TextView) mFailGroupView
                .findViewById(R.id.transfer_right_btn);
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_right_btn.setText(R.string.all_redownload);
        tv_right_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mView.onReloadBtnClick();
            }
        });
    }

    /**
     * Label and action both follow mIsTasksAllPause: when every bound processing row is paused the
     * button starts all tasks, otherwise it pauses all. The click re-reads the flag at click time,
     * not at bind time.
     */
    public void onShowProcessingGroupView() {
        if (mProcessingGroupView == null) {
            return;
        }
        TextView tv_right_btn = (TextView) mProcessingGroupView
                .findViewById(R.id.transfer_right_btn);
        if (isTasksAllPause()) {
            tv_right_btn.setText(R.string.all_start_pause_upload);
        } else {
            tv_right_btn.setText(R.string.all_pause_upload);
        }

        tv_right_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTasksAllPause()) {
                    mView.onStartAllBtnClick();
                } else {
                    mView.onPauseAllBtnClick();
                }
            }
        });
    }

    /**
     * Inflated without a parent, so layout params are set here to give the header full width and a
     * 50dp height.
     */
    private View newGroupView() {
        View view = mInflater.inflate(R.layout.transfer_list_groupbar, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(
                mContext, 50));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * getChild positions the shared cursor on this child before binding reads it.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Cursor cursor = getChild(groupPosition, childPosition);
        View view = convertView;
        if (view == null) {
            view = newChildView(parent, groupPosition);
        }
        bindChildView(view, groupPosition, cursor);
        return view;
    }

    /**
     * The layout is fixed when the view is created: backup rows get their own layout, other rows
     * use the full-filename or the short layout depending on mShowFileFullName.
     */
    private View newChildView(ViewGroup parent, int groupPosition) {
        int groupId = (int) getGroupId(groupPosition);
        View view;
        if (groupId == 200) {
            view = mInflater.inflate(R.layout.backup_full_filename_task, parent, false);
        } else if (mShowFileFullName) {
            view = mInflater.inflate(R.layout.item_full_filename_task, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_task, parent, false);
        }
        // The holder is built for the layout just inflated, so its filled fields depend on the
        // group the view was first created for.
        view.setTag(createViewHolder(view, groupId));
        return view;
    }

    /**
     * Resets the row, picks a child type, runs the matching binder, then fills title, thumbnail
     * and the check box; returns null when the cursor is missing or closed.
     */
    public ViewHolder bindChildView(View view, int groupPosition, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Runs before the cursor check so a stale recycled row is hidden even when no data can be
        // bound.
        initViewHolder(holder, groupPosition);
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // The list positions are stored on the view so click handlers can map the row back to its
        // group and child.
        int childPosition = cursor.getPosition();
        view.setTag(R.id.TAG_GROUPPOS, Integer.valueOf(groupPosition));
        view.setTag(R.id.TAG_CHILDPOS, Integer.valueOf(childPosition));
        int local_index = cursor.getColumnIndex("local_url");
        String path = local_index != -1 ? cursor.getString(local_index) : "";
        int type = getChildType(groupPosition, childPosition);
        // Set on every bind because mIsFullSpeed may have changed since the row view was created.
        holder.progressBar.setProgressDrawable(getProgressDrawable());
        // Only running rows animate; any other type stops and removes an animation left for the
        // same task id.
        if (TYPE_RUNNING == type) {
            startProgressAnimation(cursor, holder);
        } else {
            stopProgressAnimation(cursor);
        }
        switch (type) {
            case TYPE_RUNNING:
                bindRunningView(mContext, cursor, holder);
                // Running and pending rows clear the all-paused flag; a paused row leaves it as it
                // is, so a single unpaused row makes the header offer pause-all.
                mIsTasksAllPause &= false;
                break;
            case TYPE_FAILED:
                onShowFailGroupView();
                bindFailedView(mContext, cursor, holder);
                break;
            case TYPE_FINISHED:
                bindFinishedView(mContext, cursor, holder);
                break;
            case TYPE_PAUSE:
                bindPauseView(mContext, cursor, holder);
                mIsTasksAllPause &= true;
                break;
            case TYPE_PENDING:
                bindPendingView(mContext, cursor, holder);
                mIsTasksAllPause &= false;
                break;
            default:
                break;
        }
        // Refreshed after each row so the header label follows the flag as rows are bound.
        onShowProcessingGroupView();
        int transmitterType;

        String task_type = null;
        transmitterType = cursor.getColumnIndex("transmitter_type");

        if (transmitterType >= 0) {
            task_type = cursor.getString(transmitterType);
        }
        // The transmitter type can change the displayed name; see getTaskName.
        String filename = getTaskName(path, task_type);
        if (mShowFileFullName) {
            ((EllipsizeTextView) holder.title).setAndEllipsizeText(WpFileUtils.removeSpecialSuffix(filename));
        } else {
            holder.title.setText(WpFileUtils.removeSpecialSuffix(filename));
        }
        int remote_index = cursor.getColumnIndex("remote_url");
        String remote = remote_index >= 0 ? cursor.getString(remote_index) : "";
        initThumbnail(type, holder.icon, filename, path, remote, task_type);
        // Stored on the button box so its click handler can tell which task was tapped.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        holder.btnBox.setTag(R.id.tag_first, id);
        // In check mode the action button is hidden to make room for the check box, and its
        // checked state is rebuilt from the selection on every bind.
        if (mIsCheckMode) {
            holder.btnBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setTag(id);
            holder.checkBox.setChecked(getCheckedList().contains(id));
        }
        return holder;
    }

    /**
     * When the transmitter type is "3" one leading dot is removed, for example ".notes.txt"
     * becomes "notes.txt"; other types keep the name as returned by TransferUtil.
     */
    public String getTaskName(String path, String task_type) {
        String filename = TransferUtil.getFileName(path);
        if ("3".equals(task_type)
                && filename.startsWith(".")) {
            filename = filename.substring(1);
        }
        return filename;
    }

    /**
     * Failed (106) and finished (110) groups take their type from the group; any other group reads
     * the row's "state" column, where 100 gives pending, 105 gives pause and anything else gives
     * running.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int groupId = (int) getGroupId(groupPosition);
        switch (groupId) {
            case 106:
                return TYPE_FAILED;
            case 110:
                return TYPE_FINISHED;
            default: {
                Cursor cursor = getChild(groupPosition, childPosition);
                // A closed cursor or any read failure falls back to running instead of throwing
                // during layout.
                if (cursor.isClosed())
                    return TYPE_RUNNING;
                try {
                    int index = cursor.getColumnIndex("state");
                    int state = cursor.getInt(index);
                    switch (state) {
                        case 100:
                            return TYPE_PENDING;
                        case 105:
                            return TYPE_PAUSE;
                        default:
                            return TYPE_RUNNING;
                    }
                } catch (Exception e) {
                    return TYPE_RUNNING;
                }
            }
        }
    }

    /**
     * Must exceed every value getChildType returns, since the list uses types as indexes for
     * recycled views.
     */
    @Override
    public int getChildTypeCount() {
        return 6;
    }

    /**
     * Only the first row of the cursor gets a network-specific status; checks run in order: the
     * reachability check, no connection, then WiFi-only mode without WiFi, and otherwise a plain
     * waiting text. Later rows always show the plain waiting text.
     */
    public void bindPendingView(Context context, Cursor cursor, ViewHolder holder) {
        if (cursor.isFirst()) {
            if (NetworkVerifier.isReachable()) {
                holder.statusText.setText(R.string.waiting_for_net);
            } else if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                holder.statusText.setText(R.string.waiting_for_net);
            } else if (ConnectivityUtils.isWifiOnly() && !ConnectivityState.isWifi(NetDiskApplication.getInstance())) {
                // Network is connected, but not WiFi environment
                holder.statusText.setText(R.string.waiting_for_wifi);
            } else {
                holder.statusText.setText(R.string.waiting);
            }
        } else {
            holder.statusText.setText(R.string.waiting);
        }

        final long offset = cursor.getLong(cursor
                .getColumnIndex("offset_size"));
        final long total = cursor.getLong(cursor
                .getColumnIndex("size"));
        final long speed = cursor.getLong(cursor
                .getColumnIndex("rate"));
        int progress;
        // A zero total gives 0 instead of dividing by zero; otherwise, for example, offset 25 and
        // total 200 give 25 * 100 / 200 = 12. The product is computed in long before the cast.
        if (total == 0) {
            progress = 0;
        } else {
            progress = (int) (offset * 100 / total);
        }

        holder.statusText.setVisibility(View.VISIBLE);
        WpFileViews.setSpecialFileSizeGone(holder.desc, cursor.getString(cursor.getColumnIndex("local_url")));
        holder.desc.setText(formatDesc(context, offset, total, speed));
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(progress);
        holder.btnSrc.setImageResource(R.drawable.svg_s_wait_14_14, 14, 14);
        holder.btnBox.setVisibility(View.VISIBLE);
        holder.btnBox.setTag(R.id.TAG_ID, cursor.getInt(cursor
                .getColumnIndex("_id")));
        // State 100 is the same value getChildType maps to pending, so the click handler can tell
        // what state the tapped row was in.
        holder.btnBox.setTag(R.id.TAG_STATE, 100);
        holder.btnBox.setOnClickListener(this);
    }

    /**
     * Subclass binders for the other row types; each gets the holder after initViewHolder has
     * hidden its optional parts.
     */
    public abstract void bindRunningView(Context context, Cursor cursor,
                                         ViewHolder holder);

    public abstract void bindFailedView(Context context, Cursor cursor,
                                        ViewHolder holder);

    public abstract void bindPauseView(Context context, Cursor cursor,
                                       ViewHolder holder);

    public abstract void bindFinishedView(Context context, Cursor cursor,
                                          ViewHolder holder);

    /**
     * SVIP users see the total size and the remaining time worked out from the bytes left (total
     * minus offset) and the rate; others see transferred size against total size.
     */
    public String formatDesc(Context context, long offset, long total,
                             long speed) {
        String desc;
        if (AccountPrivilegeManager.isSVip()) {
            desc = context.getString(
                    R.string.transferlist_item_svip_desc,
                    FormatUtil.formatSizeLocalized(context, total),
                    FormatUtil.formatRemainingTime(context, total - offset,
                            speed));
        } else {
            desc = context.getString(R.string.transferlist_item_desc,
                    FormatUtil.formatSizeLocalized(context, offset),
                    FormatUtil.formatSizeLocalized(context, total));
        }
        return desc;
    }

    /**
     * Hides the optional parts of a normal row before binding, so each binder only shows what its
     * state needs; backup rows are skipped because their holder lacks these views.
     */
    private void initViewHolder(ViewHolder holder, int groupPosition) {

        int groupId = (int) getGroupId(groupPosition);
        if (groupId != 200) {
            holder.btnBox.setVisibility(View.INVISIBLE);
            holder.statusText.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Backup layouts fill icon, title, desc, button image, progress bar, rotate progress, default
     * icon and rate text; normal layouts fill the status, button box, check box, video type, item
     * box and animation views instead.
     */
    private ViewHolder createViewHolder(View view, int groupId) {
        ViewHolder holder = new ViewHolder();
        if (groupId == 200) {
            holder.icon = (RoundedImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.btnSrc = (UISVGView) view.findViewById(R.id.btn_src);
            holder.progressBar = (ProgressBar) view
                    .findViewById(R.id.progress_bar);
            holder.progressBarBg = (RotateProgress) view
                    .findViewById(R.id.progress_bar_bg);
            holder.defaultIcon = (RoundedImageView) view
                    .findViewById(R.id.icon_default);
            holder.descRate = (TextView) view.findViewById(R.id.desc_rate);
            ViewGroup.LayoutParams params = holder.defaultIcon
                    .getLayoutParams();
            // The default icon is sized to 38dp square with 4dp rounded corners at creation.
            params.height = DisplayUtils.dip2px(mContext, 38);
            params.width = DisplayUtils.dip2px(mContext, 38);
            holder.defaultIcon.setLayoutParams(params);
            holder.defaultIcon.setCornerRadius(DisplayUtils.dip2px(
                    mContext, 4));
        } else {
            holder.icon = (RoundedImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.statusText = (TextView) view.findViewById(R.id.task_status);
            holder.btnBox = (RelativeLayout) view.findViewById(R.id.btn_box);
            holder.btnSrc = (UISVGView) view.findViewById(R.id.btn_src);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.progressBar = (ProgressBar) view
                    .findViewById(R.id.progress_bar);
            holder.progressBar.setProgressDrawable(getProgressDrawable());

            holder.videoType = (TextView) view.findViewById(R.id.video_type);
            holder.itemBox = (RelativeLayout) view.findViewById(R.id.item_box);
            holder.progressAnimation = (ImageView) view.findViewById(R.id.progress_animation);
        }
        return holder;
    }

    /**
     * Full speed selects the SVIP progress drawable; otherwise the non-SVIP drawable is returned.
     * A new drawable is fetched on each call.
     */
    public Drawable getProgressDrawable() {
        return mIsFullSpeed ? ContextCompat.getDrawable(
                mContext, R.drawable.progressbar_svip_transfer_list_drawable)
                : ContextCompat.getDrawable(mContext,
                R.drawable.progressbar_not_svip_transfer_list_drawable);
    }

    /**
     * When getIcon returns the generic image icon, the view becomes a 43dp rounded square and the
     * subclass loads the real picture; any other icon is shown as a 24 by 28dp static resource
     * with no rounding.
     */
    private void initThumbnail(int type, RoundedImageView imageThumbnail, String filename, String path,
                               String remote, String task_type) {
        // Display thumbnail
        final int resId = getIcon(remote, path, task_type, filename);
        boolean isImage = resId == R.drawable.icon_list_image;
        ViewGroup.LayoutParams params = imageThumbnail.getLayoutParams();
        if (isImage) {
            params.height = DisplayUtils.dip2px(mContext, 43);
            params.width = DisplayUtils.dip2px(mContext, 43);
            imageThumbnail.setLayoutParams(params);
            imageThumbnail.setCornerRadius(DisplayUtils.dip2px(mContext, 4));
            imageThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            displayImage(type, imageThumbnail, filename, path, remote, task_type);
        } else {
            params.height = DisplayUtils.dip2px(mContext, 28);
            params.width = DisplayUtils.dip2px(mContext, 24);
            imageThumbnail.setLayoutParams(params);
            imageThumbnail.setCornerRadius(0);
            imageThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageThumbnail.setImageResource(resId);
        }
    }

    /**
     * Subclass hooks: getIcon picks a resource from the task's paths and type, and displayImage
     * fills image thumbnails.
     */
    public abstract void displayImage(int type, RoundedImageView imageThumbnail,
                                      String filename, String path, String remote, String task_type);

    public abstract int getIcon(String remote, String path, String task_type,
                                String filename);

    public abstract int getStatusTextRes();

    public boolean getCheckMode() {
        return mIsCheckMode;
    }

    /**
     * Leaving check mode drops every selection; redrawing shows or hides the check boxes.
     */
    public void setCheckMode(boolean value) {
        mIsCheckMode = value;
        if (!mIsCheckMode) {
            mCheckedMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The childId argument is used as a child position for getChildId; rows without a valid id
     * (for example backup rows) are ignored.
     */
    public void insertCheckedItem(int groupPosition, long childId) {
        int selectId = (int) getChildId(groupPosition, (int) childId);
        if (selectId < 0) {
            return;
        }
        addTask(groupPosition, selectId);
        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize());
        }
    }

    /**
     * Creates the group's list on first use; it does not check for an id already in the list.
     */
    private void addTask(int groupPosition, int selectId) {
        if (mCheckedMap.containsKey(groupPosition)) {
            mCheckedMap.get(groupPosition).add(selectId);
        } else {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ids.add(selectId);
            mCheckedMap.put(groupPosition, ids);
        }
    }

    /**
     * Requires a list to exist for the group; performCheckedItemClick checks for it before
     * calling.
     */
    private void removeTask(int groupPosition, int selectId) {
        mCheckedMap.get(groupPosition).remove(Integer.valueOf(selectId));
    }


    public int getCheckedListSize() {
        return getCheckedList().size();
    }


    /**
     * Uses at least rather than equals, so with no selectable rows (0 of 0) this reports true.
     */
    public boolean isAllChecked() {
        int checkedSize = getCheckedListSize();
        int allSize = getAllItemSize();
        return checkedSize >= allSize;
    }


    /**
     * Rebuilds the selection from scratch, adding every valid child id per group position; backup
     * rows and closed cursors yield negative ids and are skipped.
     */
    public void setAllItemChecked() {
        mCheckedMap.clear();
        int groupSize = getGroupCount();
        for (int i = 0; i < groupSize; i++) {
            int childSize = getChildrenCount(i);
            for (int j = 0; j < childSize; j++) {
                int selectId = (int) getChildId(i, j);
                if (selectId < 0) {
                    continue;
                }
                addTask(i, selectId);
            }
        }
        notifyDataSetChanged();
        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize());
        }
    }


    /**
     * Clears the selection, redraws, and reports a count of 0 to the view.
     */
    public void setAllItemUnchecked() {
        mCheckedMap.clear();
        notifyDataSetChanged();
        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize());
        }
    }


    /**
     * Flattens every group's list into one new list, so callers can change it freely; order
     * follows the map's iteration order.
     */
    public ArrayList<Integer> getCheckedList() {
        ArrayList<Integer> allItems = new ArrayList<Integer>();
        for (Map.Entry<Integer, ArrayList<Integer>> entry : mCheckedMap.entrySet()) {
            if (entry.getValue() != null) {
                for (Integer taskId : entry.getValue()) {
                    allItems.add(taskId);
                }
            }
        }
        DebugLog.i("TaskAdapter", "checkedList all size " + allItems.size());
        return allItems;
    }


    public void clearCheckedList() {
        mCheckedMap.clear();
    }

    public ArrayList<Integer> getCheckedFailList() {
        return null;
    }

    public ArrayList<Integer> getCheckedSuccessList() {
        return null;
    }

    /**
     * Counts rows in every group except the backup group (200), matching the rows getChildId can
     * give an id for.
     */
    public int getAllItemSize() {
        int groupSize = getGroupCount();
        int itemSize = 0;
        for (int i = 0; i < groupSize; i++) {
            if (getGroup(i) != null
                    && 200 != getGroup(i).first) {
                itemSize += getChildrenCount(i);
            }
        }
        return itemSize;
    }


    /**
     * Toggles one row: removes its id when it is already checked in that group, otherwise adds it,
     * then reports the new count and redraws.
     */
    public void performCheckedItemClick(int groupPosition, int childPosition) {
        int selectId = (int) getChildId(groupPosition, childPosition);
        if (selectId < 0) {
            return;
        }
        if (mCheckedMap.get(groupPosition) != null
                && mCheckedMap.get(groupPosition).contains(selectId)) {// 取消选择
            removeTask(groupPosition, selectId);
        } else {// 选择该项
            addTask(groupPosition, selectId);
        }
        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize());
        }
        notifyDataSetChanged();
    }

    /**
     * An SVIP account always ends up with full speed, whatever is passed.
     */
    public void setFullSpeed(boolean isFullSpeed) {
        mIsFullSpeed = isFullSpeed || AccountPrivilegeManager.isSVip();
    }

    public void setPurchasePrivilege(boolean isPurchased) {
        mIsPurchased = isPurchased;
    }

    /**
     * Matches by pair equality, so it is true only while the processing group has a non-empty
     * cursor.
     */
    public boolean isProcessingGroupExist() {
        return mGroups.contains(mProcessingGroupItem);
    }

    public boolean isTasksAllPause() {
        return mIsTasksAllPause;
    }

    /**
     * Stops every running animation, then clears the map and sets it to null, so it must be the
     * last animation call on this adapter.
     */
    public void clearProgressAnimation() {
        Collection<ProgressBarAnimation> values = animationTaskMap.values();
        for (ProgressBarAnimation value : values) {
            value.stop();
        }
        animationTaskMap.clear();
        animationTaskMap = null;
    }

    /**
     * One animation per task, keyed by the row's "_id"; entries are added for running rows and
     * removed when the task is bound in any other state.
     */
    public Map<Integer, ProgressBarAnimation> animationTaskMap = new ConcurrentHashMap<Integer, ProgressBarAnimation>();


    /**
     * Returns early when the cursor has no "_id" column; an existing animation for the task is
     * reused, and a new one is tied to this holder's animation view.
     */
    private void startProgressAnimation(Cursor cursor, ViewHolder holder) {
        DebugLog.d(TAG, "cursor=》" + cursor + ",taskId=>" + cursor.getColumnIndex("_id"));
        int id = cursor.getColumnIndex("_id");
        if (id == -1) {
            return;
        }
        int taskId = cursor.getInt(id);
        ProgressBarAnimation progressBarAnimation = animationTaskMap.get(taskId);
        if (progressBarAnimation == null) {
            progressBarAnimation = new ProgressBarAnimation(holder.progressAnimation);
            animationTaskMap.put(taskId, progressBarAnimation);
        }
        progressBarAnimation = animationTaskMap.get(taskId);
        if (progressBarAnimation != null) {
            progressBarAnimation.start(cursor,holder);
        }
    }

    /**
     * Stops and removes the task's animation, if any, so a later running bind starts a fresh one.
     */
    private void stopProgressAnimation(Cursor cursor) {
        DebugLog.d(TAG, "cursor=》" + cursor + ",taskId=>" + cursor.getColumnIndex("_id"));
        int id = cursor.getColumnIndex("_id");
        if (id == -1) {
            return;
        }
        int taskId = cursor.getInt(id);
        ProgressBarAnimation progressBarAnimation = animationTaskMap.get(taskId);
        if (progressBarAnimation != null) {
            progressBarAnimation.stop();
            animationTaskMap.remove(taskId);
        }
    }


    /**
     * Caches a row's child views in the view's tag; which fields are filled depends on the layout
     * chosen in createViewHolder, so code that serves both layouts must not assume all fields are
     * set.
     */
    static final class ViewHolder {
        public RoundedImageView icon;
        public TextView title;
        public TextView desc;
        public TextView statusText;
        public RelativeLayout btnBox;
        public UISVGView btnSrc;
        public CheckBox checkBox;
        public ProgressBar progressBar;
        public RotateProgress progressBarBg;
        public RoundedImageView defaultIcon;
        public TextView descRate;

        public TextView videoType;
        public RelativeLayout itemBox;
        public ImageView progressAnimation;
    }

    /**
     * adjust groups order
     */
    public void adjustOrder(int[] groups) {
    }


}
