// Stand-in for CameraX (androidx.camera:camera-core, not served; a camera can't run here): a bound camera.
package androidx.camera.core;

public interface Camera {
}
