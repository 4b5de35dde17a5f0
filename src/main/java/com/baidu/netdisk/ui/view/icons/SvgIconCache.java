/*
 * Fills a drawable cache taken from the app's Resources with vector-drawn icon factories, one per
 * drawable resource id. preload first fetches that cache into the public static constantStates and
 * stops if none comes back; it then calls cacheIcon once for each of 71 resource ids, building a
 * new icon object and IconFactory for each. cacheIcon turns the resource id into a long key
 * through DrawableCache.packResourceValue and stores the factory there. cacheIcon depends on
 * preload having already set a non-null constantStates, so the two must run in that order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import com.baidu.netdisk.component_ui_widget.R;
import com.baidu.netdisk.ui.drawable.DrawableCache;
import com.baidu.netdisk.ui.drawable.IconFactory;

public class SvgIconCache {
    /**
     * Shared by every caller and replaced on each preload; it stays null until preload runs, and
     * again if the lookup returns null.
     */
    public static LongSparseArray<Drawable.ConstantState> constantStates;

    // Puts vector-drawn states into the resources' drawable cache, keyed by each drawable resource.
    public static void preload(final Context context) {
        // The array stored here comes from DrawableCache, so the puts made by cacheIcon go into
        // that array and not into a private copy.
        constantStates = DrawableCache.getCachedDrawables(context.getResources());
        // If there is no cache to fill, preload returns before any icon is built; constantStates
        // is then left null, and a later direct call to cacheIcon would throw
        // NullPointerException.
        if (constantStates == null) {
            return;
        }

        // Each call eagerly builds one icon object and wraps it in an IconFactory, so all 71 are
        // created on every preload, not when each drawable is first used. Because the factory is
        // stored as a Drawable.ConstantState, IconFactory must be a subtype of it. If two ids ever
        // packed to the same key, the later call would replace the earlier entry, since
        // LongSparseArray.put overwrites.
        cacheIcon(context, R.drawable.search_category_folder, IconFactory.create(new FolderIcon3(context)));
        cacheIcon(context, R.drawable.svg_s_wait_14_14, IconFactory.create(new ClockIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_favorites_selected, IconFactory.create(new FavoritesSelectedIcon(context)));
        cacheIcon(context, R.drawable.svg_s_safe_13_15, IconFactory.create(new ShieldLockIcon(context)));
        cacheIcon(context, R.drawable.svg_s_retry, IconFactory.create(new ClockIcon(context)));
        cacheIcon(context, R.drawable.svg_s_display_19_14, IconFactory.create(new PersonIcon(context)));
        cacheIcon(context, R.drawable.svg_s_export, IconFactory.create(new ExportIcon(context)));
        cacheIcon(context, R.drawable.svg_s_edit, IconFactory.create(new EraserIcon(context)));
        cacheIcon(context, R.drawable.svg_s_convert_to_word, IconFactory.create(new ImageIcon(context)));
        cacheIcon(context, R.drawable.svg_s_search_13_13, IconFactory.create(new CloseIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_tv_selected, IconFactory.create(new SquareFrameIcon(context)));
        cacheIcon(context, R.drawable.svg_s_recently_18_18, IconFactory.create(new LockIcon(context)));
        cacheIcon(context, R.drawable.svg_s_up_arrow_7_5, IconFactory.create(new FolderIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_download, IconFactory.create(new UploadIcon(context)));
        cacheIcon(context, R.drawable.search_category_document, IconFactory.create(new FileIcon(context)));
        cacheIcon(context, R.drawable.svg_s_add_10_10, IconFactory.create(new AddIcon(context)));
        cacheIcon(context, R.drawable.search_category_other, IconFactory.create(new MoreIcon(context)));
        cacheIcon(context, R.drawable.svg_s_download_13_13, IconFactory.create(new DownloadIcon(context)));
        cacheIcon(context, R.drawable.svg_s_pause_8_8, IconFactory.create(new PauseIcon(context)));
        cacheIcon(context, R.drawable.svg_s_transit_19_16, IconFactory.create(new RefreshIcon(context)));
        cacheIcon(context, R.drawable.svg_s_delete, IconFactory.create(new DeleteIcon(context)));
        cacheIcon(context, R.drawable.svg_s_report, IconFactory.create(new WarningIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_file_select_16_16, IconFactory.create(new FilterIcon(context)));
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_photo, IconFactory.create(new WarningIcon(context)));
        cacheIcon(context, R.drawable.svg_s_more_19_4, IconFactory.create(new EllipsisIcon(context)));
        cacheIcon(context, R.drawable.search_history_delete, IconFactory.create(new TrashIcon(context)));
        cacheIcon(context, R.drawable.svg_s_file_view_16_16, IconFactory.create(new GridIcon(context)));
        cacheIcon(context, R.drawable.svg_s_enter_5_8, IconFactory.create(new CloseIcon(context)));
        cacheIcon(context, R.drawable.svg_m_close_12_12, IconFactory.create(new CloseIcon4(context)));
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_other, IconFactory.create(new MoreDotsIcon(context)));
        cacheIcon(context, R.drawable.search_category_video, IconFactory.create(new PlayIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_close_7_7, IconFactory.create(new CloseIcon5(context)));
        cacheIcon(context, R.drawable.svg_s_favorites, IconFactory.create(new FavoritesIcon(context)));
        cacheIcon(context, R.drawable.svg_s_test_inject, IconFactory.create(new CloseIcon3(context)));
        cacheIcon(context, R.drawable.svg_s_hide_21_11, IconFactory.create(new WideGlyphView(context)));
        // The AudioIcon and DocumentIcon defined above are registered here and further down, under
        // the ids on their respective lines.
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_audio, IconFactory.create(new AudioIcon(context)));
        cacheIcon(context, R.drawable.svg_s_termination, IconFactory.create(new MicIcon(context)));
        cacheIcon(context, R.drawable.svg_s_edit_14_14, IconFactory.create(new CheckSquareIcon(context)));
        cacheIcon(context, R.drawable.svg_s_edit_add_14_14, IconFactory.create(new AddCircleIcon(context)));
        cacheIcon(context, R.drawable.svg_s_document_information, IconFactory.create(new DocumentIcon3(context)));
        cacheIcon(context, R.drawable.svg_s_lock_8_10, IconFactory.create(new PadlockIcon(context)));
        cacheIcon(context, R.drawable.svg_s_unfold_8_5, IconFactory.create(new ArrowIcon(context)));
        cacheIcon(context, R.drawable.svg_s_file_arrow_16_16, IconFactory.create(new ArrowUpIcon(context)));
        cacheIcon(context, R.drawable.svg_s_back_7_13, IconFactory.create(new BackIcon(context)));
        cacheIcon(context, R.drawable.svg_s_setting_card, IconFactory.create(new GalleryIcon(context)));
        cacheIcon(context, R.drawable.svg_s_edit_remove_14_14, IconFactory.create(new RemoveCircleIcon(context)));
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_document, IconFactory.create(new DocumentIcon(context)));
        cacheIcon(context, R.drawable.svg_s_fixed_point, IconFactory.create(new SquareGlyphView(context)));
        cacheIcon(context, R.drawable.svg_s_put_away_8_5, IconFactory.create(new LinkIcon(context)));
        cacheIcon(context, R.drawable.svg_s_remind_14_14, IconFactory.create(new InfoIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_screen_13_12, IconFactory.create(new InboxIcon(context)));
        cacheIcon(context, R.drawable.svg_s_no_mark, IconFactory.create(new InfoIcon(context)));
        cacheIcon(context, R.drawable.svg_s_save, IconFactory.create(new PictureIcon(context)));
        cacheIcon(context, R.drawable.svg_s_upload_13_13, IconFactory.create(new CrossIcon(context)));
        cacheIcon(context, R.drawable.svg_s_scan_48_48, IconFactory.create(new CollapseIcon(context)));
        cacheIcon(context, R.drawable.svg_s_trans_16_14, IconFactory.create(new SwapIcon(context)));
        cacheIcon(context, R.drawable.svg_s_load, IconFactory.create(new SegmentedRingIcon(context)));
        cacheIcon(context, R.drawable.icon_s_ban_16_16, IconFactory.create(new BlockedIcon(context)));
        cacheIcon(context, R.drawable.svg_s_edit_switch_14_14, IconFactory.create(new AlertCircleIcon(context)));
        cacheIcon(context, R.drawable.svg_s_space_full_remind, IconFactory.create(new ErrorIcon(context)));
        cacheIcon(context, R.drawable.svg_s_tv_normal, IconFactory.create(new StorageIcon(context)));
        cacheIcon(context, R.drawable.search_category_audio, IconFactory.create(new HeadsetIcon(context)));
        cacheIcon(context, R.drawable.svg_s_close_the_lock, IconFactory.create(new LockIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_down_arrow_7_5, IconFactory.create(new FilterIcon2(context)));
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_video, IconFactory.create(new PlayIcon(context)));
        cacheIcon(context, R.drawable.bg_dn_file_icon_search_folder, IconFactory.create(new FolderIcon(context)));
        cacheIcon(context, R.drawable.svg_s_equipment_19_15, IconFactory.create(new DocumentIcon2(context)));
        cacheIcon(context, R.drawable.svg_s_share, IconFactory.create(new ShareIcon(context)));
        cacheIcon(context, R.drawable.search_category_photo, IconFactory.create(new WarningIcon3(context)));
        cacheIcon(context, R.drawable.svg_s_retry_13_13, IconFactory.create(new RetryIcon13(context)));
        // The last id registered; calling preload again repeats every put and replaces each stored
        // factory with a newly built one.
        cacheIcon(context, R.drawable.icon_search, IconFactory.create(new SearchIcon(context)));
    }

    /**
     * Precondition: preload must already have set constantStates to a non-null array. The iconId
     * is expected to be a drawable resource id that packResourceValue can resolve with the given
     * context.
     */
    public static void cacheIcon(final Context context, final int iconId, final IconFactory factory) {
        // The key is the long produced by packResourceValue for this id, so an entry can only be
        // found again under that same packed key and not under the plain int id.
        constantStates.put(DrawableCache.packResourceValue(context, iconId), factory);
    }
}
