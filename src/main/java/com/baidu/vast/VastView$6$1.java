/*
 * Receives the outcome of one network ping and hands the host name and result string to the player
 * that asked for it. The player is captured when VastView$6 creates this callback, so each result
 * goes back to the player from that request rather than being looked up on the view.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.vast.networkping.IPingResultListener;

public class VastView$6$1 implements IPingResultListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView$6 outer;
	public IPlayer player;

	public VastView$6$1(VastView$6 pingListener, IPlayer mp) {
		Interceptable interceptable = $ic;
		// A hotfix patch may take over construction.
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			Object[] args = new Object[2];
			context.initArgs = args;
			args[0] = pingListener;
			args[1] = mp;
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		// Reached only when no interceptor took over construction; otherwise both fields stay
		// unset.
		this.outer = pingListener;
		this.player = mp;
	}

	@Override
	public void receivePingResult(String hostname, String result) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(1048576, this, hostname, result) == null) {
			IPlayer mp = this.player;
			// The constructor stores whatever player it is given, so a null player is possible,
			// and then the result is discarded.
			if (mp != null) {
				mp.setPingResult(hostname, result);
			}
		}

	}
}
