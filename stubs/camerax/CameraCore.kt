// Stand-in for androidx.camera.core (CameraX), which is not served: a device with no camera.
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

/** A camera use case; none is ever attached to a camera here. */
abstract class UseCase

/** What binding returns; there is no camera to return. */
interface Camera

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(1)
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(0)
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val imageInfo: ImageInfo
    fun toBitmap(): Bitmap
    override fun close()
}

class ImageCaptureException(
    val imageCaptureError: Int,
    message: String,
    cause: Throwable?,
) : Exception(message, cause)

class Preview private constructor() : UseCase() {
    /** Receives the preview surface; with no camera nothing is ever drawn into it. */
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) { surfaceProvider = provider }

    class Builder {
        fun build(): Preview = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) { image.close() }
        open fun onError(exception: ImageCaptureException) {}
    }

    /** No camera is bound, so every capture fails, on [executor], as CameraX reports it. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        executor.execute {
            callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null))
        }
    }

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    companion object {
        const val ERROR_INVALID_CAMERA = 4
    }
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /** The analyzer is kept; no frame ever reaches it without a camera. */
    var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) { this.analyzer = analyzer }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }

    companion object {
        const val COORDINATE_SYSTEM_ORIGINAL = 0
    }
}
