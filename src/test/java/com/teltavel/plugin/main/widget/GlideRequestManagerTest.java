/*
 * Checks GlideRequestManager, a Glide RequestManager that keeps its default options as a
 * BaseRequestOptionsImpl and whose chained calls keep their subclass types. Each test makes its
 * own manager on the Robolectric application.
 */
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestManagerTest {

    private GlideRequestManager newManager() {
        Context context = RuntimeEnvironment.getApplication();
        // These tests never use the two null arguments.
        return new GlideRequestManager(Glide.get(context), null, null, context);
    }

    @Test
    public void setRequestOptionsKeepsImplAndWrapsOtherOptions() {
        GlideRequestManager manager = newManager();
        BaseRequestOptionsImpl impl = new BaseRequestOptionsImpl();
        // A BaseRequestOptionsImpl is kept as the very same object.
        manager.setRequestOptions(impl);
        assertSame(impl, manager.getDefaultRequestOptions());

        RequestOptions other = (RequestOptions) new RequestOptions().overrideSize(10, 20);
        // Any other RequestOptions is replaced by a BaseRequestOptionsImpl carrying its settings,
        // here the 10 by 20 override.
        manager.setRequestOptions(other);
        RequestOptions kept = manager.getDefaultRequestOptions();
        assertTrue(kept instanceof BaseRequestOptionsImpl);
        assertEquals(10, kept.getOverrideWidth());
        assertEquals(20, kept.getOverrideHeight());
    }

    @Test
    public void drawableChainPutsTheDrawableIntoTheView() {
        GlideRequestManager manager = newManager();
        
        Context context = RuntimeEnvironment.getApplication();
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888));
        // The sizes are read before loading so that any resizing during the load would show up.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        ImageView view = new ImageView(context);
        // SIZE_ORIGINAL asks for no resizing, so the view gets the drawable itself.
        manager.asDrawable().load(drawable)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(view);
        assertSame(drawable, view.getDrawable());
        assertEquals(width, view.getDrawable().getIntrinsicWidth());
        assertEquals(height, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void chainingOverridesKeepTheirType() {
        // overrideSize returns the subclass, so calls chained after it can still use
        // GlideRequestBuilder and BaseRequestOptionsImpl methods.
        assertTrue(((RequestManager) newManager()).asDrawable().overrideSize(1, 2) instanceof GlideRequestBuilder);
        assertTrue(new BaseRequestOptionsImpl().overrideSize(1, 2) instanceof BaseRequestOptionsImpl);
    }
}
