/*
 * Holds three public int components, x, y and z. Both constructors let a set static interceptor
 * take over when its reply flag has the low bit on. Otherwise the no-arg form leaves every
 * component at 0 and the other copies its arguments.
 */
package androidx.renderscript;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Int3 {
    // Hotfix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int x;
    public int y;
    public int z;

    public Int3() {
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

    public Int3(int x, int y, int z) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // The array size matches the argument count, and the slots follow parameter order,
            // from x in slot 0 through z in slot 2.
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = x;
            os[1] = y;
            os[2] = z;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                // Returning here skips the assignments below, so the components stay 0 unless the
                // interceptor sets them through thisArg.
                return;
            }
        }
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
