// Stand-in for CameraX (androidx.camera:camera-core, not served; a camera can't run here): the preview use case.
package androidx.camera.core;

import androidx.camera.view.PreviewView;

public final class Preview extends UseCase {
    private PreviewView.SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(PreviewView.SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        private final Preview preview = new Preview();

        public Builder setTargetAspectRatio(int aspectRatio) {
            preview.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            preview.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return preview;
        }
    }
}
