/*
 * Wraps a native mesh session handle in a Kotlin object whose lifetime is tracked by a call
 * counter and a registered clean action. Every instance method runs through callWithPointer, which
 * raises the counter, hands the native call a cloned pointer and lowers the counter afterwards.
 * Async methods pass that call's future to uniffiRustCallAsync together with poll, complete and
 * free functions matching the result kind, then lift the result. Synchronous methods check a call
 * status and lift a string. destroy or close drops the initial count, and whichever decrement
 * reaches zero runs the clean action that frees the handle.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class SubtunMeshSession : Disposable, AutoCloseable, SubtunMeshSessionInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleanable wraps UniffiCleanAction for this pointer, and destroy and callWithPointer
        // call clean() once the counter reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(noPointer: NoPointer) {
        // With no pointer, the clean action frees nothing, and any method call fails at the
        // pointer!! in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference, and each in-flight call adds one. For example, if
     * destroy runs during a call, the count goes from 2 to 1, and the call's own decrement then
     * reaches 0 and cleans.
     */
    private val callCounter = AtomicLong(1L)

    private class UniffiCleanAction(
        private val pointer: Pointer?
    ) : Runnable {
        override fun run() {
            // A null pointer means no native free call is made.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_subtunmeshsession(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    /**
     * Clones the underlying Rust object pointer. Must not be called once the object is destroyed.
     */
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Throws NullPointerException when the object was built with NoPointer. The returned
        // clone, not the stored pointer, is what methods receive.
        val clone = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_subtunmeshsession(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clone
    }

    override fun destroy() {
        // The compareAndSet ensures that repeated destroy or close calls drop the initial count at
        // most once, so the counter cannot go below zero from here.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Serializes concurrent close calls on this instance. The guard against a repeated destroy is
     * in destroy itself.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A zero count means the clean action has already run or is due, so no new call may
            // start.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Without this guard, c + 1 would wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The counter is held only while block runs. For the async methods, block returns as
            // soon as the future is created, so the count drops before the future completes.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement matches the increment performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Throws(FfiException::class)
    override suspend fun `nextRequest`(): SubtunMeshRequest {
        // Awaits a native future that yields a buffer, lifts it into a SubtunMeshRequest, and
        // routes native errors through FfiException.ErrorHandler.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_next_request(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeSubtunMeshRequest.lift(it) },
            // Error FFI converter
            FfiException.ErrorHandler,
        )
    }

    override fun `origin`(): String =
        FfiConverterString.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val value = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_origin(
                    it,
                    _status,
                )
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                // The raw value leaves callWithPointer and is lifted to a String after the counter
                // has already been lowered.
                value
            },
        )

    override fun `selfPeer`(): String =
        FfiConverterString.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val value = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_self_peer(
                    it,
                    _status,
                )
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                value
            },
        )

    @Throws(FfiException::class)
    override suspend fun `sendResponse`(`plaintextJson`: String) {
        // The JSON string is lowered before the native call. The void future carries no payload,
        // so the lift step just yields Unit.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_send_response(
                    thisPtr,
                    FfiConverterString.lower(`plaintextJson`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            // Error FFI converter
            FfiException.ErrorHandler,
        )
    }

    
    companion object {
        /**
         * Construct a session from a paired mesh's material.
         */ 
        @Throws(FfiException::class)
        suspend fun `acceptWithSymkey`(`keypairB64u`: String, `symKeyB64`: String, `origin`: String): SubtunMeshSession {
            // No instance exists yet, so there is no callWithPointer here. The three strings are
            // lowered, and the pointer the future yields is lifted into a new session.
            return uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_subtunmeshsession_accept_with_symkey(
                    FfiConverterString.lower(`keypairB64u`),
                    FfiConverterString.lower(`symKeyB64`),
                    FfiConverterString.lower(`origin`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
                { pointer -> FfiConverterTypeSubtunMeshSession.lift(pointer) },
                FfiException.ErrorHandler,
            )
        }

    }

    
}
