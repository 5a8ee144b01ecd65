// Stand-in for androidx.camera.core (CameraX), which is not served: a device whose lenses see only what
// [StandInLenses] puts in front of them (nothing by default: a device with no camera).
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

/** A camera use case; [lens] is the lens it is bound to (a CameraSelector.lensFacing), null while unbound. */
abstract class UseCase {
    internal var lens: Int? = null
}

/**
 * Not CameraX: what each lens of the device sees, by lensFacing. Empty by default, a device with no camera;
 * a test holds a picture in front of a lens, as an emulator's virtual scene does.
 */
object StandInLenses {
    val scenes = HashMap<Int, Bitmap>()
}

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

    /** Takes what the bound lens sees, on [executor]; unbound, the capture fails as CameraX reports it. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        val scene = lens?.let { StandInLenses.scenes[it] }
        executor.execute {
            if (scene == null) callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null))
            else callback.onCaptureSuccess(object : ImageProxy {
                override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
                override fun toBitmap(): Bitmap = scene.copy(Bitmap.Config.ARGB_8888, false)
                override fun close() {}
            })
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
