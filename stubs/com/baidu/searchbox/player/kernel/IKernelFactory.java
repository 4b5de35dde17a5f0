// Stand-in for the video player SDK (com.baidu.searchbox.player): makes a kernel of the type a
// kernel layer names.
package com.baidu.searchbox.player.kernel;

public interface IKernelFactory {
    VideoKernel createKernel(String kernelType);
}
