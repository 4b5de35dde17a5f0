/*
 * Wraps a remote image source whose URL is built once at construction and always reports itself as
 * non-local. One constructor builds an online-play URL from the account's BDUSS and a safe-box
 * flag. The other builds a stream path from share parameters.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.secondpwd.BaseSecondPwdInfoCatchHelper;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;

/**
 * 封装url数据源
 *
 */
public class CloudUrlMetaData implements IMetaData {

    public String mUrl;

    public CloudUrlMetaData(final String url) {
        buildUrl(url);
    }

    public CloudUrlMetaData(final String url, final String shareId, final String uk,
                            final String shareUID, final String sign,
                            final String stream) {
        mUrl = StreamPathBuilder.buildStreamPath(url, shareId, uk, shareUID, sign, stream,
                StreamPathBuilder.getStreamType(true));
    }

    private void buildUrl(final String url) {
        BaseSecondPwdInfoCatchHelper baseSecondPwdInfoCatchHelper = new BaseSecondPwdInfoCatchHelper();
        // The safe-box result decides how buildOnlinePlayUrl forms the URL.
        boolean isSafeBoxPath = baseSecondPwdInfoCatchHelper.isSafeBoxPath(url);
        mUrl = StreamPathBuilder.buildOnlinePlayUrl(AccountUtils.getAccountInfo().getBduss(), url,
                StreamPathBuilder.getStreamType(true), isSafeBoxPath);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(final String url) {
        // The URL is stored as given, without being rebuilt.
        mUrl = url;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
