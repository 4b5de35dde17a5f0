/*
 * Answers a player's request to ping a host: it builds a fresh NetworkPing on the view's
 * application context for each request and pings the given host name with the pingCount and count
 * arguments. The result is delivered through a VastView$6$1 bound to the requesting player, which
 * hands it to that player's setPingResult.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.vast.networkping.NetworkPing;

public class VastView$6 implements IPlayer.INetworkPingListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$6(VastView view) {
		Interceptable interceptable = $ic;
		// A hotfix patch may take over construction.
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			(context.initArgs = new Object[1])[0] = view;
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		this.vastView = view;
	}

	@Override
	public void onPingNetwork(IPlayer player, int pingCount, int count, String hostname) {
		Interceptable interceptable = $ic;
		// The four arguments reach the interceptor through invokeCommon as one Object array, with
		// both ints boxed.
		if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{player, pingCount, count, hostname}) == null) {
			(new NetworkPing(this.vastView.mAppContext)).pingHostName(pingCount, count, hostname, new VastView$6$1(this, player));
		}
	}
}
