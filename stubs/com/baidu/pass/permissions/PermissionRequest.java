// Stand-in for the passport SDK's permission helper (com.baidu.pass.permissions): the permissions
// a feature asks for, with the text that explains why.
package com.baidu.pass.permissions;

import android.content.Context;

public class PermissionRequest {
    public Context context;
    public String[] permissions;
    public String title;
    public String message;
}
