// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the form fields of a passport request.
package com.baidu.sapi2.httpwrap;

import java.util.HashMap;

public class HttpHashMapWrap extends HashMap<String, String> {
}
