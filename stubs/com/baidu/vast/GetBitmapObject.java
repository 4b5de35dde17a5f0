// Stand-in for the vast video player SDK's snapshot result com.baidu.vast.GetBitmapObject (no
// registry serves it): the frame's bitmap and its time offset (-1 marks no frame).
package com.baidu.vast;

import android.graphics.Bitmap;

public class GetBitmapObject {
    public Bitmap bitmap;
    public long timeOffset;
}
