/*
 * Stand-in for the UBC statistics SDK's upload answer.
 */
package com.baidu.ubc;

import java.io.IOException;

public interface HttpResponse {

    void close();

    String getBody() throws IOException;

    String getMessage();

    boolean isSuccessful();
}
