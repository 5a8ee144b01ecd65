package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Handle to a Rust-side diesel fee session, created asynchronously with [start].
 */
@Suppress("NAME_SHADOWING") open class DieselFeeSession: Disposable, AutoCloseable, DieselFeeSessionInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object with no connected Rust object. Any attempt to actually use an
     * object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here `pointer` is the property just set to null, so the registered clean action does
        // nothing when run.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the handle's own reference. destroy() releases it, and each call in progress
    // adds one more.
    private val callCounter = AtomicLong(1)

    /**
     * @suppress
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement releases the initial count of 1 given at creation time;
            // if this is the last reference, clean() frees the Rust object.
            if (callCounter.decrementAndGet() == 0L) {
                // Reached here only when no call is running. Otherwise the last call to finish
                // frees the object.
                cleanable.clean()
            }
        }
    }

    /**
     * @suppress
     */
    @Synchronized
    override fun close() {
        // destroy() ignores repeat calls, so closing twice is harmless.
        destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the handle was destroyed and no call holds it, so the Rust object may
            // already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE rather than wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each call receives its own clone of the pointer, not the stored one.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement matches the increment above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran during this call, this decrement reaches zero and frees the
                // Rust object here.
                cleanable.clean()
            }
        }
    }

    /**
     * @suppress
     */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Throws NullPointerException for a handle built with NoPointer.
        val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_dieselfeesession(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    @Throws(FfiException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun `approve`(`phrase`: kotlin.String, `subaccount`: kotlin.UInt): kotlin.String {
        // callWithPointer only guards creating the future. The counter is released before the
        // future is awaited.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_approve(
                    thisPtr,
                    FfiConverterString.lower(`phrase`),
                    FfiConverterUInt.lower(`subaccount`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            FfiException.ErrorHandler,
        )
    }

    override fun `previewJson`(): kotlin.String {
        return FfiConverterString.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val value = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_preview_json(it,
                    _status)
                // A failed Rust call throws here, before `value` is lifted.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                value
            }
        )
    }

    override fun `step`(): kotlin.String {
        return FfiConverterString.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val value = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_step(it,
                    _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                value
            }
        )
    }

    /**
     * Async companion object.
     */
    companion object {
        
        @Throws(FfiException::class)
        @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
        suspend fun `start`(`network`: FfiNetwork, `actionJson`: kotlin.String, `homeAddress`: kotlin.String, `rateSatVb`: kotlin.Double): DieselFeeSession {
            // The returned pointer is wrapped in a new handle with its own counter and cleaner
            // registration.
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_dieselfeesession_start(
            FfiConverterTypeFfiNetwork.lower(`network`),FfiConverterString.lower(`actionJson`),FfiConverterString.lower(`homeAddress`),FfiConverterDouble.lower(`rateSatVb`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeDieselFeeSession.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
    )
        }
        
    }

    // Frees the Rust object when the handle is cleaned.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer means there is nothing to free.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_dieselfeesession(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

}
