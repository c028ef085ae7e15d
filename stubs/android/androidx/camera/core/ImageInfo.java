// Stand-in for CameraX (androidx.camera:camera-core, not served; a camera can't run here): facts about one frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
