// Stand-in for androidx.camera.lifecycle (CameraX), which is not served: a device with no camera.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    /** There is no camera on this device, so binding fails the way CameraX reports it. */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera =
        throw IllegalArgumentException("No available camera can be found")

    fun unbindAll() {}

    companion object {
        private val instance = ProcessCameraProvider()

        /** Already complete: the provider itself is available, only the camera is missing. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            object : ListenableFuture<ProcessCameraProvider> {
                override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
                override fun cancel(mayInterruptIfRunning: Boolean) = false
                override fun isCancelled() = false
                override fun isDone() = true
                override fun get() = instance
                override fun get(timeout: Long, unit: TimeUnit) = instance
            }
    }
}
