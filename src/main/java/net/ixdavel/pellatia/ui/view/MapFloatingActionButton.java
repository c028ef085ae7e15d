/*
 * Floating action button for the map that animates between an enlarged and a shrunk state and
 * registers itself for map events. enlarge and shrink post their work to the view's message queue
 * and run it while holding animationLock. They keep the current state in enlarged and the start
 * time of the last animation in lastAnimationUpdate, which lets them skip repeat animations within
 * two seconds. The map listener callbacks do nothing here and are left for subclasses to override.
 */
package net.ixdavel.pellatia.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener;
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener;
import net.ixdavel.pellatia.utils.ApplicationUtils;

public class MapFloatingActionButton extends FloatingActionButton implements
        OnMapReadyListener,
        FollowerModeChangeListener,
        OnMoveListener,
        OnCameraMoveListener{

    /**
     * Passed to setDuration on every enlarge and shrink animation.
     */
    public static final int ANIMATION_DURATION = 350;

    protected ImageView mapButtonIcon;

    /**
     * Shared with subclasses, which lock on it in their own animated overrides.
     */
    protected Object animationLock = new Object();

    protected boolean enlarged = false;
    /**
     * Wall-clock milliseconds at which the last animation started; it is 0 until the first one, so
     * at start nothing counts as settling.
     */
    private long lastAnimationUpdate;

    private MapView map;

    public MapFloatingActionButton(Context context, AttributeSet attrs){
        super(context, attrs);

        setElevation(WindowUtils.pxFromDp(context, 1));
        setUseCompatPadding(false);
        try {
            // If this lookup throws, the default tint is kept.
            setBackgroundTintList(ColorStateList.valueOf(ApplicationUtils.getColorByReference(context, R.attr.mapButtonBackground, -1)));
        } catch (Exception ignored) {
            // do nothing
        }

    }

    public MapView getMap() {
        return map;
    }

    /**
     * Must be called before anything uses getMap; this button is added to the new map as all four
     * listener kinds.
     */
    public void setMapView(MapView map) {
        this.map = map;

        this.map.addOnMapReadyListener(this);
        this.map.addOnCameraMoveListener(this);
        this.map.addOnMoveListener(this);
        this.map.addFollowerModeChangeListener(this);
    }

    @Override
    public void onMapReady() {
    }

    @Override
    public void onFollowerModeChanged(FollowerMode followerMode) {

    }

    /**
     * Posted to the view's queue; values other than VISIBLE, INVISIBLE and GONE are ignored.
     */
    public void setVisibilitySmooth(int visibility) {
        post(()-> {
            switch (visibility) {
                case View.VISIBLE:
                    AnimationUtils.fadeViewAnimated(this, visibility);
                    break;
                case View.INVISIBLE:
                    AnimationUtils.fadeViewAnimated(this, visibility);
                    break;

                case View.GONE:
                    AnimationUtils.fadeViewAnimated(this, visibility);
                    break;
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Deferred through post, so the visibility does not change until the queued task runs.
        post(()-> super.setVisibility(visibility));
    }

    public boolean isEnlarged() {
        return enlarged;
    }

    public void enlarge() {
        post(()-> {
            synchronized (animationLock) {
                // Animates unless the button is already enlarged and the last animation started
                // less than two seconds ago; e.g. a second enlarge 500 ms after the first skips
                // the animation but still sets clickable and enlarged.
                if(!isEnlarged() || !isAnimationSettling()) {
                    AnimationUtils.enlargeView(this).setDuration(ANIMATION_DURATION);
                    updateAnimationTimeStamp();
                }
                setClickable(true);
                enlarged = true;
            }
        });
    }

    private boolean isAnimationSettling() {
        return (System.currentTimeMillis() - lastAnimationUpdate) < TimeUnit.SECONDS.toMillis(2L);
    }

    public void shrink() {
        post(()-> {
            synchronized (animationLock) {
                // Animates when the button is enlarged, or when the last animation is two or more
                // seconds old; a repeat shrink within that window only updates the flags.
                if(isEnlarged() || !isAnimationSettling()) {
                    AnimationUtils.shrinkView(this).setDuration(ANIMATION_DURATION);
                    updateAnimationTimeStamp();
                }
                setClickable(false);
                enlarged = false;
            }
        });
    }

    private void updateAnimationTimeStamp() {
        lastAnimationUpdate = System.currentTimeMillis();
    }


    @Override
    public void onMoveBegin() {

    }

    @Override
    public void onMove(Duration duration) {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onCameraMove() {
    }

}
