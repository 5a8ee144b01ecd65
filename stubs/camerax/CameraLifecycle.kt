// Stand-in for androidx.camera.lifecycle (CameraX), which is not served: binds to the lenses StandInLenses lists.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInLenses
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    /** Binds [useCases] to the lens [selector] names; with no such lens, fails the way CameraX reports it. */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        if (selector.lensFacing !in StandInLenses.scenes) throw IllegalArgumentException("No available camera can be found")
        useCases.forEach { it.lens = selector.lensFacing; bound += it }
        return object : Camera {}
    }

    fun unbindAll() { bound.forEach { it.lens = null }; bound.clear() }

    companion object {
        private val instance = ProcessCameraProvider()

        /** Already complete: the provider itself is always available; the lenses are what StandInLenses lists. */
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
