/*
 * Wraps a native Rust BLE hardware-session object behind a Kotlin handle, exposing suspend methods
 * that drive native futures and synchronous methods that call straight through. Every native call
 * goes through callWithPointer, which raises callCounter for the length of the call, so destroy or
 * close cannot free the object while a call is starting. The counter begins at 1 for the owner,
 * and destroy removes that share once. When the counter reaches zero, the cleaner's action frees
 * the native object. The async methods hand uniffiRustCallAsync the poll, complete and free
 * functions for the future, a function that lifts the result, and an error handler.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Pre-handshake BLE hardware session. [connect] runs the handshake
 * and yields a [HwBleConnected].
 */
public open class HwBleSession: Disposable, AutoCloseable, HwBleSessionInterface
{

    // Registers a cleanup action that holds only the pointer, so the native object can still be
    // freed if this wrapper becomes unreachable without destroy being called.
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
        // With a null pointer the cleanup action does nothing, and any method call fails at the
        // `pointer!!` in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Makes destroy remove the owner's share of callCounter at most once, however many times
    // destroy or close are called.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds 1 for the owner plus 1 for each call in progress, and 0 once freed; for example, one
    // call in progress gives 2, destroy drops it to 1, and when the call ends it reaches 0 and
    // frees the object.
    private val callCounter: AtomicLong = AtomicLong(1L)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Lets the session be used in `use {}` blocks, where leaving the block destroys it.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reads the counter afresh on each retry, so a concurrent destroy or call seen between
            // the get and the compareAndSet forces another pass.
            val c = this.callCounter.get()
            // Zero means the native object has already been freed, so the call is refused rather
            // than given a dangling pointer.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops the increment before it can wrap a Long to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a new clone from uniffiClonePointer, not the stored pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer comes from the placeholder constructor and has nothing to free.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_hwblesession(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Asks the native side to clone the handle, and checks the status so that a native failure
        // surfaces here instead of yielding a bad pointer.
        val cloned = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_hwblesession(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return cloned
    }

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(FfiException::class)
    override suspend fun `connect`(): HwBleConnected {
        // callWithPointer covers only the creation of the native future, not the wait for it. The
        // result is lifted into HwBleConnected, and errors are mapped through
        // FfiException.ErrorHandler.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_connect(
                    thisPtr,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeHwBleConnected.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
    }
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `deliverInbound`(`report`: kotlin.ByteArray) =
        
    callWithPointer {
    val _status = UniffiRustCallStatus()
    // Synchronous: the report bytes are lowered and passed in one call, with the status checked by
    // the null error handler, which is why no FfiException is declared.
    UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_deliver_inbound(
        it,
        FfiConverterByteArray.lower(`report`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
}
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `nextOutbound`(): kotlin.ByteArray? {
        // The result is lifted as an optional byte array, so the caller can get null. Errors go to
        // the null handler, not FfiException.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_next_outbound(
                    thisPtr,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalByteArray.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
        )
    }
    

    override fun `shutdown`() =
        
    callWithPointer {
    val _status = UniffiRustCallStatus()
    // Synchronous and without arguments; it uses the same status check as deliverInbound.
    UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_shutdown(
        it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
}
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(FfiException::class)
    override suspend fun `signMessage`(`addressKind`: kotlin.String, `subaccount`: kotlin.UInt, `message`: kotlin.String): kotlin.String {
        // The arguments are lowered in the order addressKind, subaccount, message, and that order
        // must match the native function's parameters.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_message(
                    thisPtr,
                    FfiConverterString.lower(`addressKind`),
                    FfiConverterUInt.lower(`subaccount`),FfiConverterString.lower(`message`),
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
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(FfiException::class)
    override suspend fun `signPsbt`(`psbtHex`: kotlin.String): kotlin.String {
        // A hex string goes in and a string comes back, with errors mapped to FfiException.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt(
                    thisPtr,
                    FfiConverterString.lower(`psbtHex`),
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
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(FfiException::class)
    override suspend fun `signPsbtTo`(`psbtHex`: kotlin.String, `recipients`: List<kotlin.String>): kotlin.String {
        // Same as signPsbt, but the recipients list is lowered as a string sequence after the PSBT
        // hex.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt_to(
                    thisPtr,
                    FfiConverterString.lower(`psbtHex`),FfiConverterSequenceString.lower(`recipients`),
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
    


    public companion object {
        
    }
    
}
