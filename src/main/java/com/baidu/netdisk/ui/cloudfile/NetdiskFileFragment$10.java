/*
 * Callback that receives the fetched file tags and builds one filter tab for each. For each tag,
 * it turns the tag's selection into a query selection through the fragment and stores it in
 * mFileTagSelectionMap under an index. It then adds a tab view built with that same index to
 * mFilterLayout, so each tab and its selection share one key. After the loop, the filter row is
 * redrawn with position 0 selected.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.filetag.FileTagItem;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class NetdiskFileFragment$10 implements IFileTagCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    
    public NetdiskFileFragment$10(final NetdiskFileFragment this$0) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }
    
    @Override
    public void onResult(@NotNull final ArrayList<FileTagItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, list) == null) {
            // Keys start at 1, so no tag uses 0, the position passed to updateFilterItemUI below;
            // three tags get keys 1, 2 and 3.
            int index = 1;
            for (final FileTagItem fileTagItem : list) {
                DebugLog.d("NetdiskFileFragment", "fetchFileTag : " + fileTagItem);
                final String generateSelection = this.this$0.generateSelection(fileTagItem.getSelection());
                DebugLog.d("NetdiskFileFragment", "selection -> " + generateSelection);
                this.this$0.mFileTagSelectionMap.put(index, generateSelection);
                this.this$0.mFilterLayout.addView(this.this$0.getTabView(this.this$0.getContext(), fileTagItem.getName(), index));
                // The display event is logged once per tab added, and only when the fragment is a
                // file list.
                if (this.this$0.mIsFileList) {
                    UBCStatistics.onEventStatistics("2226", "file", "display", "file_list", this.this$0.getStatisticTabName(fileTagItem.getName()), "");
                }
                ++index;
            }
            // This also runs for an empty list, so the filter row is reset to position 0 even when
            // no tab was added.
            this.this$0.updateFilterItemUI(0);
        }
    }
}
