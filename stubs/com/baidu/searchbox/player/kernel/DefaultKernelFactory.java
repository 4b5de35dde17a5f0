// Stand-in for the video player SDK (com.baidu.searchbox.player): the kernel factory used when the
// host sets none.
package com.baidu.searchbox.player.kernel;

public class DefaultKernelFactory implements IKernelFactory {
    @Override
    public VideoKernel createKernel(String kernelType) {
        return new VideoKernel(kernelType);
    }
}
