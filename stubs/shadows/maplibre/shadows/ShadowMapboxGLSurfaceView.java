/*
 * Stand-in (Robolectric shadow) for the GL render thread of MapLibre's MapboxGLSurfaceView: there is no
 * OpenGL on the JVM, so no render thread is started. The renderer is told that its surface exists once
 * the view is attached to a window (which makes MapView create its MapboxMap), and queued renderer
 * events run on the main thread.
 */
package maplibre.shadows;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.MapboxGLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(MapboxGLSurfaceView.class)
public class ShadowMapboxGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private MapboxGLSurfaceView glView;
    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // A view's post waits until the view is attached, like a real surface.
        glView.post(() -> renderer.onSurfaceCreated(null, null));
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @Implementation
    protected int getRenderMode() {
        return renderMode;
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void queueEvent(Runnable runnable) {
        handler.post(runnable);
    }
}
