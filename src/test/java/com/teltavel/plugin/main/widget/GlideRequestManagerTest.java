package com.teltavel.plugin.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.teltavel.plugin.floating.BaseRequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestManagerTest {

    private GlideRequestManager newManager() {
        Context context = RuntimeEnvironment.getApplication();
        return new GlideRequestManager(Glide.get(context), null, null, context);
    }

    @Test
    public void rKeepsImplAndWrapsOtherOptions() {
        GlideRequestManager manager = newManager();
        BaseRequestOptionsImpl impl = new BaseRequestOptionsImpl();
        manager.r(impl);
        assertSame(impl, manager.getDefaultRequestOptions());

        BaseRequestOptions other = (BaseRequestOptions) new BaseRequestOptions().overrideSize(10, 20);
        manager.r(other);
        BaseRequestOptions kept = manager.getDefaultRequestOptions();
        assertTrue(kept instanceof BaseRequestOptionsImpl);
        assertEquals(10, kept.getOverrideWidth());
        assertEquals(20, kept.getOverrideHeight());
    }

    @Test
    public void drawableChainPutsTheDrawableIntoTheView() {
        GlideRequestManager manager = newManager();
        assertTrue(manager.n() instanceof GlideRequestBuilder);
        assertTrue(manager.l(Drawable.class) instanceof GlideRequestBuilder);

        Context context = RuntimeEnvironment.getApplication();
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888));
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        ImageView view = new ImageView(context);
        ((GlideRequestBuilder) manager.n().load(drawable))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(view);
        assertSame(drawable, view.getDrawable());
        assertEquals(width, view.getDrawable().getIntrinsicWidth());
        assertEquals(height, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void chainingOverridesKeepTheirType() {
        assertTrue(newManager().n().overrideSize(1, 2) instanceof GlideRequestBuilder);
        assertTrue(new BaseRequestOptionsImpl().overrideSize(1, 2) instanceof BaseRequestOptionsImpl);
    }
}
