// Stand-in for the video player SDK (com.baidu.searchbox.player): the kernel layer the feed makes
// for the cyber kernel, under the SDK's short name. The feed sets its one flag to false before it
// attaches the layer; the flag is kept and read by nothing here.
package com.baidu.searchbox.player.layer;

public class __ extends KernelLayer {
    public boolean flag = true;

    public __(String kernelType) {
        super(kernelType);
    }

    public void f(boolean flag) {
        this.flag = flag;
    }
}
