package com.baidu.netdisk.ui.cloudfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.AllDocumentConfig;
import com.baidu.netdisk.base.storage.config.DocumentGridConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.businessplatform.UrlOpener;
import com.baidu.netdisk.ui.cloudfile.view.ToolsCardView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全部文档工具页面：列出服务端配置（document_tools_grid_config）的全部文档工具，同一类型（type_name）的工具
 * 放在一张卡片里，点击工具打开它的链接。
 * Opened by the "filesystem/service" route with this class's name (HybridActionForward's document
 * tools page, mode "0").
 */
public class AllDocumentToolsActivity extends BaseActivity implements ICommonTitleBarClickListener {
    public static final String TAG = "AllDocumentToolsActivity";

    private static final int COLUMN_COUNT = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_document_tools;
    }

    @Override
    public void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setMiddleTitle(R.string.all_document_tools);
        mTitleBar.setTopTitleBarClickListener(this);

        ViewGroup cards = (ViewGroup) findViewById(R.id.document_tools_cards);
        AllDocumentConfig config = new AllDocumentConfig(
                ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG));
        // One card for each type, in the order the types first come in the configuration.
        Map<String, GridLayout> grids = new LinkedHashMap<String, GridLayout>();
        for (DocumentGridConfig tool : config.getList()) {
            GridLayout grid = grids.get(tool.getTypeName());
            if (grid == null) {
                ToolsCardView card = new ToolsCardView(this, null);
                card.setCardType(tool.getTypeName() == null ? "" : tool.getTypeName());
                grid = new GridLayout(this);
                grid.setColumnCount(COLUMN_COUNT);
                card.addGridView(grid);
                cards.addView(card);
                grids.put(tool.getTypeName(), grid);
            }
            grid.addView(createToolView(grid, tool));
        }
    }

    private View createToolView(ViewGroup parent, final DocumentGridConfig tool) {
        View view = LayoutInflater.from(this).inflate(R.layout.document_tool_item, parent, false);
        ((TextView) view.findViewById(R.id.document_tool_title)).setText(tool.getMItemTitle());
        ImageLoader.getInstance().displayImage(tool.getMItemIconUrl(), R.drawable.tool_item_default_bg,
                (ImageView) view.findViewById(R.id.document_tool_icon), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UrlOpener(AllDocumentToolsActivity.this, tool.getJumpUrl()).openUrl();
            }
        });
        return view;
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }
}
