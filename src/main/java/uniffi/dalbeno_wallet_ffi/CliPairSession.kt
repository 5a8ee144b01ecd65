/*
 * Wraps a handle to a native pairing-session object, called through JNA, and keeps it alive while
 * calls use it. A call counter starts at 1 for the owner; each call through callWithPointer raises
 * it, passes a freshly cloned handle to the native function and lowers it again. destroy or close
 * drops the owner's 1. Whichever decrement reaches 0 runs the cleanable, which frees the native
 * object, and later calls throw IllegalStateException. The companion's suspend factories build
 * sessions from native futures, and the instance methods read strings or await native futures.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class CliPairSession: Disposable, AutoCloseable, CliPairSessionInterface
{

    // Registers the cleanup action with UniffiLib.CLEANER and keeps the returned handle, so that a
    // counter reaching 0 can free the native object through cleanable.clean().
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer the cleanup action frees nothing, and any method call fails in
        // uniffiClonePointer, where pointer!! throws NullPointerException.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable
    
    // Makes destroy give up the owner's count only once, so repeated destroy or close calls cannot
    // push the counter below the number of calls still running.
    private val wasDestroyed = AtomicBoolean(false)
    // 1 stands for the owner's reference, and each running call adds 1. For example, if destroy
    // runs while one call is in flight, the counter goes 2 → 1, and the native object is freed
    // only when that call finishes and lowers it to 0.
    private val callCounter = AtomicLong(1L)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This runs only when no call is in flight, because a running call holds the
                // counter above 0.
                cleanable.clean()
            }
        }
    }

    // Synchronized, but it only delegates: the guard against a second destroy is the
    // compare-and-set on wasDestroyed.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Reads the counter and refuses to start if it is 0 (already destroyed) or at Long.MAX_VALUE,
    // where adding 1 would overflow. compareAndSet fails if another thread changed the value after
    // the read, and then the loop reads again.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a cloned handle from uniffiClonePointer, not the stored field.
            // The finally below lowers the counter even when the block or the clone throws, so the
            // counts stay balanced.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached when destroy ran while this call was in flight, so the last call to
                // finish frees the native object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, which comes from the NoPointer constructor, skips the native free
            // entirely.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                // A fresh status is passed to the free function and then checked with the null
                // error handler, as in the other synchronous calls here.
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_clipairsession(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // The native clone call returns a new handle, and its status is checked before the handle
        // is returned.
        val cloned = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_clipairsession(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return cloned
    }

    // The native call runs inside callWithPointer, but the returned buffer is converted to a
    // Kotlin String in let, after the counter has been lowered again.
    override fun cliPeer(): kotlin.String =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_cli_peer(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterString.lift(it)
        }
    

    // callWithPointer guards only the native call that creates the future. The counter is lowered
    // again before uniffiRustCallAsync starts polling. The future is polled, completed and freed
    // with the rust_buffer variants, and its result is lifted to a CliPairRequest. Errors go
    // through FfiException.ErrorHandler, which matches the @Throws(FfiException::class)
    // declaration.
    @Throws(FfiException::class) override suspend fun nextRequest(): CliPairRequest {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_next_request(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeCliPairRequest.lift(it) },
            // Error FFI converter
            FfiException.ErrorHandler,
        )
    }
    

    // Follows the same synchronous pattern as cliPeer: one native call with its status checked,
    // then the result is lifted to a String outside the counted section.
    override fun origin(): kotlin.String =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_origin(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterString.lift(it)
        }
    

    // The JSON string is lowered and passed to the native call together with the cloned handle.
    // The void future variants are used, so the lift step just returns Unit once the future
    // completes.
    @Throws(FfiException::class) override suspend fun sendResponse(`plaintextJson`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_send_response(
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
    

    // Unlike nextRequest and sendResponse, this method has no @Throws and passes
    // UniffiNullRustCallStatusErrorHandler as its error handler. Its future result is lifted to a
    // String.
    override suspend fun symKeyB64(): kotlin.String {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_sym_key_b64(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    

    // Follows the same synchronous pattern as cliPeer and origin.
    override fun topic(): kotlin.String =
        callWithPointer {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_topic(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterString.lift(it)
        }
    

    // The factories run without callWithPointer because no session exists yet. Each native
    // constructor returns a future that completes with a pointer, and
    // FfiConverterTypeCliPairSession lifts that pointer into a new wrapper with its counter at 1.
    companion object {
        @Throws(FfiException::class)
        suspend fun connect(`uri`: kotlin.String, `selfSecretB64`: kotlin.String): CliPairSession {
            return uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect(
                    FfiConverterString.lower(`uri`),
                    FfiConverterString.lower(`selfSecretB64`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeCliPairSession.lift(it) },
                // Error FFI converter
                FfiException.ErrorHandler,
            )
        }
        

        @Throws(FfiException::class)
        suspend fun connectWithCode(`uri`: kotlin.String, `selfSecretB64`: kotlin.String, `pairingCode`: kotlin.String): CliPairSession {
            return uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect_with_code(
                    FfiConverterString.lower(`uri`),
                    FfiConverterString.lower(`selfSecretB64`),
                    FfiConverterString.lower(`pairingCode`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeCliPairSession.lift(it) },
                // Error FFI converter
                FfiException.ErrorHandler,
            )
        }
        

        @Throws(FfiException::class)
        suspend fun listen(`bridgeUrl`: kotlin.String, `selfSecretB64`: kotlin.String, `symKeyB64`: kotlin.String, `origin`: kotlin.String): CliPairSession {
            return uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_listen(
                    FfiConverterString.lower(`bridgeUrl`),
                    FfiConverterString.lower(`selfSecretB64`),
                    FfiConverterString.lower(`symKeyB64`),
                    FfiConverterString.lower(`origin`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeCliPairSession.lift(it) },
                // Error FFI converter
                FfiException.ErrorHandler,
            )
        }

    }
    

}
