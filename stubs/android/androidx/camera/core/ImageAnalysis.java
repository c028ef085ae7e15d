// Stand-in for CameraX (androidx.camera:camera-core, not served; a camera can't run here): the analysis use case.
// Without a camera device no frame ever reaches the analyzer.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;
    private int backpressureStrategy;
    private int imageQueueDepth;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    public static final class Builder {
        private final ImageAnalysis analysis = new ImageAnalysis();

        public Builder setTargetAspectRatio(int aspectRatio) {
            analysis.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            analysis.targetRotation = rotation;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            analysis.backpressureStrategy = strategy;
            return this;
        }

        public Builder setImageQueueDepth(int depth) {
            analysis.imageQueueDepth = depth;
            return this;
        }

        public ImageAnalysis build() {
            return analysis;
        }
    }
}
