/*
 * Shows recycle-bin entries from a database cursor as list rows. newView asks getItemViewType for
 * the layout variant, and inflateView builds a row with a ViewHolder in its tag. bindView passes
 * every row to bindListView, which reads fixed cursor columns to fill in the name, size, modified
 * time, remaining days and thumbnail. The action button on each row carries its cursor position as
 * a tag, so the one shared action listener can tell rows apart. Tips clicks go to the owning
 * fragment. Each method first yields to an installed Titan interceptor.
 */
package com.baidu.flutter.netdisk.recyclebin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileViews;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecycleBinAdapter extends CursorAdapter implements ShareGuidePopMenu.ShareGuideTipsClickListener {
    public static Interceptable $ic = null;
    public static final String TAG = "RecycleBinAdapter";
    public static final int TYPE_BROAD_LISTVIEW = 0;
    public static final int TYPE_LISTVIEW = 1;
    public transient FieldHolder $fh;
    public View.OnClickListener mActionListener;
    public RecycleBinAllFragment mCurrentFragment;
    public LayoutInflater mInflater;
    public PullWidgetListView mListView;
    /**
     * Formats modification times as year-month-day, two spaces, then 24-hour time, in the default
     * time zone.
     */
    @SuppressLint({"SimpleDateFormat"})
    public SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

    // Builds the thumbnail cache key from the fid parameter plus the thumbnail size suffix
    private String getThumbCacheKey(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, this, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        int fidIndex;
        int start;
        int end;
        // Returns the URL unchanged when it is empty, has no "fid=" after its first character, or
        // has no "&" after the value. For example, "...?fid=123&w=1" gives "123c96_u96", while
        // "...?fid=123" with no "&" gives the whole URL back. A "&" right after "fid=" yields just
        // "c96_u96".
        if (TextUtils.isEmpty(url) || (fidIndex = url.indexOf("fid=")) <= 0 || (start = fidIndex + "fid=".length()) > (end = url.indexOf("&", start))) {
            return url;
        }
        return url.substring(start, end) + "c96_u96";
    }

    /**
     * Keeps the child views of one inflated row, so binding does not repeat findViewById.
     */
    private static class ViewHolder {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public ImageButton actionButton;
        public TextView fileNameView;
        public TextView fileSizeView;
        public CheckableItemLayout itemLayout;
        public TextView remainDaysView;
        public TextView serverMTimeView;
        public ImageView thumbnailView;

        private ViewHolder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
        }
    }

    /**
     * The helper runs before super, so an interceptor can supply the arguments for CursorAdapter's
     * constructor.
     */
    public RecycleBinAdapter(RecycleBinAllFragment recycleBinAllFragment, PullWidgetListView pullWidgetListView) {
        this(interceptInit(recycleBinAllFragment, pullWidgetListView), recycleBinAllFragment, pullWidgetListView);
    }

    // Lets the Titan hotfix runtime take over the constructor; returns null when it does not
    private static InitContext interceptInit(RecycleBinAllFragment recycleBinAllFragment, PullWidgetListView pullWidgetListView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = recycleBinAllFragment;
            os[1] = pullWidgetListView;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                // A non-null context tells the private constructor to take super's arguments from
                // callArgs and let the interceptor run the body.
                return context;
            }
        }
        return null;
    }

    private RecycleBinAdapter(InitContext context, RecycleBinAllFragment recycleBinAllFragment, PullWidgetListView pullWidgetListView) {
        // Without interception, the adapter starts with the fragment's activity, no cursor and no
        // auto-requery. The fragment must already be attached to an activity, because getActivity
        // is dereferenced here and again for the inflater.
        super(context != null ? (Context) context.callArgs[0] : recycleBinAllFragment.getActivity(),
                context != null ? (Cursor) context.callArgs[1] : null,
                context != null && ((Boolean) context.callArgs[2]).booleanValue());
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65536, context);
            return;
        }
        this.mCurrentFragment = recycleBinAllFragment;
        this.mListView = pullWidgetListView;
        this.mInflater = (LayoutInflater) recycleBinAllFragment.getActivity().getSystemService("layout_inflater");
    }

    public void setActionListener(View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        // The listener is attached to buttons when rows are inflated, so it must be set before the
        // list creates rows; rows already inflated keep the old listener.
        if (interceptable == null || interceptable.invokeL(1048589, this, onClickListener) == null) {
            this.mActionListener = onClickListener;
        }
    }

    // The full filename setting selects the multi-line item layout
    @Override
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048582, this, position);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns type 0 (names up to three lines) when the full-filename setting is on, which is
        // also its default, and type 1 (single line) otherwise. Both values must stay below
        // getViewTypeCount.
        return PersonalConfig.getInstance().getBoolean("setting_full_filename", true) ? 0 : 1;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048577, this, view, context, cursor) == null) {
            bindListView(view, cursor);
        }
    }

    public void bindListView(View view, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, view, cursor) == null) {
            int choiceMode = this.mListView.getChoiceMode();
            ((CheckableItemLayout) view).setChoiceMode(choiceMode);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // Value 2 is ListView's multiple-choice mode, in which the per-row action button is
            // hidden.
            if (2 == choiceMode) {
                viewHolder.actionButton.setVisibility(View.GONE);
            } else {
                viewHolder.actionButton.setVisibility(View.VISIBLE);
            }
            // The position tag is set again on every bind because recycled views move between
            // positions.
            viewHolder.actionButton.setTag(Integer.valueOf(cursor.getPosition()));
            int property = cursor.getInt(2);
            boolean isDirectory = CloudFileContract.isDirectory(cursor.getInt(3));
            String fileName = cursor.getString(10);
            // Rows whose property passes isPropertyOne are drawn as being deleted: a tinted
            // background, a blank size and a deleting label in place of the time.
            if (CloudFileProviderHelper.isPropertyOne(property)) {
                viewHolder.itemLayout.setBackgroundResource(R.color.black_10p_transparent);
                viewHolder.fileSizeView.setText("");
                viewHolder.serverMTimeView.setText(R.string.is_deleting);
            } else {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);
                String sizeText = "";
                // A directory hides the size view and keeps an empty size string, while a file
                // shows the formatted byte count from column 4.
                if (isDirectory) {
                    viewHolder.fileSizeView.setVisibility(View.GONE);
                } else {
                    viewHolder.fileSizeView.setVisibility(View.VISIBLE);
                    sizeText = FormatUtil.formatSize(cursor.getLong(4));
                }
                WpFileViews.setSpecialFileSizeGone(viewHolder.fileSizeView, fileName);
                viewHolder.fileSizeView.setText(sizeText);
                long serverMTime = cursor.getLong(6);
                // Column 6 holds seconds, so it is multiplied by 1000 for Date; 0 or a negative
                // value clears the text.
                if (serverMTime > 0) {
                    viewHolder.serverMTimeView.setText(this.sDateFormat.format(new Date(serverMTime * 1000)));
                } else {
                    viewHolder.serverMTimeView.setText((CharSequence) null);
                }
                int remainDays = cursor.getInt(17);
                // With 6 days the count shows in gray, with 3 days it shows in red, and with 0 or
                // fewer the red "soon" text replaces the count.
                if (remainDays <= 5) {
                    viewHolder.remainDaysView.setTextColor(this.mContext.getResources().getColor(R.color.red));
                } else {
                    viewHolder.remainDaysView.setTextColor(this.mContext.getResources().getColor(R.color.gray));
                }
                if (remainDays <= 0) {
                    viewHolder.remainDaysView.setText(this.mContext.getString(R.string.remain_days_soon));
                } else {
                    viewHolder.remainDaysView.setText(this.mContext.getString(R.string.remain_days, Integer.valueOf(remainDays)));
                }
            }
            // The stored path from column 9 is reduced with the file name, and getName reduces it
            // once more before choosing the display name.
            String path = CloudFileHelper.getSuffixAfterColon(cursor.getString(9), fileName);
            String name = getName(path, fileName);
            viewHolder.fileNameView.setText(WpFileUtils.removeSpecialSuffix(name));
            int categoryFromFlags = CloudFileContract.getCategoryFromFlags(cursor.getInt(12));
            KernelLog.d(TAG, "directoryType = " + categoryFromFlags);
            KernelLog.d(TAG, "path = " + path);
            int tsBgIconResId = CloudFileHelper.getTsBgIconResId(fileName, isDirectory, path, categoryFromFlags);
            // Only non-directory images and videos load a remote thumbnail from column 15, keyed
            // by getThumbCacheKey, and the return stops the plain icon from replacing it. Every
            // other row shows just the type icon.
            if (FileType.isImageOrVideo(fileName) && !isDirectory) {
                String thumbnailUrl = cursor.getString(15);
                ImageLoader.getInstance().displayImage(thumbnailUrl, getThumbCacheKey(thumbnailUrl), tsBgIconResId, 0, 0, true, viewHolder.thumbnailView, null);
                return;
            }
            ImageLoader.getInstance().displayResource(tsBgIconResId, viewHolder.thumbnailView);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048587, this, context, cursor, viewGroup);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        int position = cursor.getPosition();
        // Uses the same type rule as getItemViewType, so the layout matches the view type the list
        // recycles; any value other than 0 or 1 throws.
        switch (getItemViewType(position)) {
            case 0:
                return inflateView(viewGroup, true);
            case 1:
                return inflateView(viewGroup, false);
            default:
                throw new IllegalArgumentException("不支持的视图类型");
        }
    }

    public View inflateView(ViewGroup viewGroup, boolean fullFileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLZ(1048586, this, viewGroup, fullFileName);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View inflate = this.mInflater.inflate(R.layout.recycle_bin_filelist_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemLayout = (CheckableItemLayout) inflate.findViewById(R.id.checkable_layout);
        viewHolder.fileNameView = (TextView) inflate.findViewById(R.id.text1);
        // Full-filename rows wrap up to three lines, and the other variant forces a single line.
        if (fullFileName) {
            viewHolder.fileNameView.setMaxLines(3);
        } else {
            viewHolder.fileNameView.setSingleLine(true);
        }
        viewHolder.fileSizeView = (TextView) inflate.findViewById(R.id.filesize);
        viewHolder.serverMTimeView = (TextView) inflate.findViewById(R.id.server_mtime);
        viewHolder.thumbnailView = (ImageView) inflate.findViewById(R.id.image1);
        viewHolder.actionButton = (ImageButton) inflate.findViewById(android.R.id.button1);
        viewHolder.remainDaysView = (TextView) inflate.findViewById(R.id.remain_time);
        viewHolder.actionButton.setOnClickListener(this.mActionListener);
        // bindListView casts this tag back to a ViewHolder, so every bound view must come from
        // this method.
        inflate.setTag(viewHolder);
        return inflate;
    }

    @Override
    public void onClickTipsRelativeView(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048588, this, position) == null) {
            // Passes the tapped tip's position so the fragment enters edit mode at that row.
            this.mCurrentFragment.showEditModeView(position);
        }
    }

    public String getName(String path, String fileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048583, this, path, fileName);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return CloudFileHelper.getAppDisplayName(CloudFileHelper.getSuffixAfterColon(path, fileName), fileName);
    }

    @Override
    public CreatorCursorWrapper<CloudFile> getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048580, this, position);
            if (result != null) {
                return (CreatorCursorWrapper) result.objValue;
            }
        }
        // A position outside the cursor yields null instead of an exception, so callers must check
        // for null.
        try {
            return (CreatorCursorWrapper) super.getItem(position);
        } catch (CursorIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public CreatorCursorWrapper<CloudFile> getCursor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (CreatorCursorWrapper) result.objValue;
            }
        }
        // The cast assumes the adapter's cursor is a CreatorCursorWrapper; any other cursor type
        // fails here with ClassCastException, and a missing cursor returns null.
        return (CreatorCursorWrapper) super.getCursor();
    }

    @Override
    public int getViewTypeCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Matches the two view types that getItemViewType returns.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048585, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Ids are not declared stable, so the list does not keep rows matched by id across cursor
        // changes.
        return false;
    }
}
