/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.request.handler;

import java.io.IOException;
import java.io.InputStream;

/** The response side of one request: its body, length and url. */
public interface ICommonRequestHandler {
    InputStream getInputStream() throws IOException;

    long getContentLength();

    String getUrl();

    /** Re-opens the request on another url; false when none is given or it fails. */
    boolean switchUrl(String url);
}
