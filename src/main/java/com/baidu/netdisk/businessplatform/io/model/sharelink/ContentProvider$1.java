/*
 * UriMatcher that ContentProvider creates for its MATCHER field, seeded with the given root code
 * and one route that maps the skin path under the sharelink authority to code 1.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink;

import android.content.UriMatcher;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ContentProvider$1 extends UriMatcher {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final /* synthetic */ ContentProvider this$0;

    public ContentProvider$1(ContentProvider contentProvider, int code) {
        super(code);
        // Stored before the interception check, so the back-reference is set even when the
        // Interceptable takes over and the addURI call below is skipped.
        this.this$0 = contentProvider;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            context.initArgs = initArgs;
            initArgs[0] = contentProvider;
            initArgs[1] = code;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Code 1 must stay equal to ContentProvider.SKIN and to its match(uri) == 1 tests, and the
        // authority and path must match SkinInfoContract.skinUri, or skin uris stop resolving.
        addURI("com.baidu.netdisk.lite.businessplatform.io.model.sharelink", "skin", 1);
    }
}
