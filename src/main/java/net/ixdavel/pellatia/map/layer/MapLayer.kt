/*
 * Base class for a map layer that reacts to camera, move, click and follower-mode events and
 * builds its own sources, layers and images when the map is ready. A manager must call init first
 * to supply the context, an executor and a handler. Every event callback is a no-op by default, so
 * subclasses override only what they need.
 */
package net.ixdavel.pellatia.map.layer

import android.content.Context
import android.os.Handler
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.map.infrastructure.FollowerMode
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener
import net.ixdavel.pellatia.map.infrastructure.OnCameraIdleListener
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener
import net.ixdavel.pellatia.map.infrastructure.OnMapClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMapLongClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener

/**
 * A map layer should specify all the map sources, layers and images required to display it in [initLayers]
 * and [initSources] and [addImages] should be invoked only in initialization and between style changes.
 */
abstract class MapLayer(val referenceLayerId: String)
    : FollowerModeChangeListener,
        OnCameraMoveListener,
        OnCameraIdleListener,
        OnMoveListener,
        OnMapClickListener,
        OnMapLongClickListener,
        OnMapReadyListener {

    private var executor: Executor? = null
    private var handler: Handler? = null

    /**
     * Set only by init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var context: Context
        private set

    /**
     * Called by the manager before the layer is used, and calling it again replaces all three
     * references.
     */
    fun init(context: Context, executor: Executor, handler: Handler) {
        this.context = context
        this.executor = executor
        this.handler = handler
    }

    fun post(runnable: Runnable) {
        // Before init the handler is null, so the runnable is silently dropped.
        handler?.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayInMillis: Long) {
        handler?.postDelayed(runnable, delayInMillis)
    }

    fun executeAsync(runnable: Runnable) {
        // Without an executor the runnable runs synchronously on the caller's thread instead of
        // being skipped.
        executor?.execute(runnable) ?: runnable.run()
    }

    open fun onDestroy() {
        // No-op
    }

    override fun onMapReady() {
        // Sources are initialised before initLayers runs, and images are added last.
        initSources()
        initLayers()
        addImages()
    }

    open fun clearAll() {
        // No-op
    }

    /**
     * Abstract with no default, so every concrete layer must implement it.
     */
    protected abstract fun removeAllLayers()

    open fun onStyleImageMissing(imageId: String) {
        // No-op
    }

    // NAV SDK CALLBACKS

    override fun onCameraMove() {
        // No-op
    }

    override fun onCameraIdle() {
        // No-op
    }

    override fun onFollowerModeChanged(followerMode: FollowerMode) {
        // No-op
    }

    override fun onMoveBegin() {
        // No-op
    }

    override fun onMove(moveDuration: Duration) {
        // No-op
    }

    override fun onMoveEnd() {
        // No-op
    }

    override fun onMapLongClick(latLng: LatLng): Boolean {
        return false
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        return false
    }

    // Layer init

    protected abstract fun initSources()

    protected abstract fun initLayers()

    protected open fun addImages() {
        // No-op
    }
}
