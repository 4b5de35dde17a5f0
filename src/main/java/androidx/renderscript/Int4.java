/*
 * Holds four public int components, w, x, y and z. Both constructors let a set static interceptor
 * take over when its reply flag has the low bit on. Otherwise the no-arg form leaves all four at 0
 * and the other copies its arguments.
 */
package androidx.renderscript;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Int4 {
    // Hotfix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int w;
    public int x;
    public int y;
    public int z;

    public Int4() {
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

    /**
     * Parameters come in x, y, z, w order, unlike the field declarations, so new Int4(1, 2, 3, 4)
     * gives x = 1 and w = 4.
     */
    public Int4(int x, int y, int z, int w) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[4];
            context.initArgs = os;
            os[0] = x;
            os[1] = y;
            os[2] = z;
            os[3] = w;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                // Returning here skips the assignments, leaving every field at 0 unless the
                // interceptor sets it through thisArg.
                return;
            }
        }
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
