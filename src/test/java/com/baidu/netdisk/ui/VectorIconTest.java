package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import com.baidu.netdisk.ui.drawable.IconFactory;
import com.baidu.netdisk.ui.view.icons.AddIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorIconTest {

    @Test
    public void iconDrawableDrawsItsPathsTintedInItsBounds() {
        Context context = RuntimeEnvironment.getApplication();
        Drawable drawable = IconFactory.create(new AddIcon(context)).newDrawable();
        drawable.setTintList(ColorStateList.valueOf(Color.RED));
        drawable.setBounds(0, 0, 60, 60);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));

        // the plus covers the centre, not the corners
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
        assertTrue(drawable.getIntrinsicWidth() > 0);
    }
}
