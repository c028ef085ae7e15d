// Stand-in for CameraX (androidx.camera:camera-core, not served; a camera can't run here): what a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
    int targetAspectRatio;
    int targetRotation;
}
