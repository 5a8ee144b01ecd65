// Stand-in for androidx.camera.mlkit.vision.MlKitAnalyzer (CameraX ML Kit bridge), which is not served.
package androidx.camera.mlkit.vision

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

/** Runs the detectors over each frame; the stand-in detectors have no model, so each gives no value. */
class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {
    class Result internal constructor(private val values: Map<Detector<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }

    override fun analyze(image: ImageProxy) {
        image.close()
        executor.execute { consumer.accept(Result(detectors.associateWith { null })) }
    }
}
