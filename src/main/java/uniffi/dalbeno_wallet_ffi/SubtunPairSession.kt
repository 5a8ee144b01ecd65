package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class SubtunPairSession: Disposable, AutoCloseable, SubtunPairSessionInterface
                {

    @Suppress("UNUSED_PARAMETER")
    /**
     * Internal constructor used by UniFFI to instantiate this Kotlin object
     * for a Rust-owned handle.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // If close() is never called, the cleaner frees the Rust object once this wrapper becomes
        // unreachable. UniffiCleanAction keeps only the pointer, so it does not hold `this` alive.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // `pointer` here reads the field just set to null, so the clean action holds null and its
        // run() frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner's own reference, which destroy() gives up. Each call in flight
    // adds 1, so the count reaches 0 only once the object is destroyed and no call is running. For
    // example: created = 1, call starts = 2, destroy() during that call = 1, call ends = 0, and
    // the Rust object is freed.
    private val callCounter = AtomicLong(1)

    // Repeated calls do nothing, because only the first compareAndSet succeeds. The Rust object
    // stays alive until running calls finish.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Lets `use { }` free the Rust object. Calling close() after destroy() is a no-op.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE, which would wrap the count negative and
            // break the zero check.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block is handed a fresh clone of the handle, not the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Frees the Rust object when the cleaner runs; holds only the pointer, not `this`.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_subtunpairsession(ptr, status)
                // A failed free is reported through the call status check, which runs on whatever
                // thread invokes the clean action.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // Throws NullPointerException for an object built with NoPointer, so any method call on it
        // fails here.
        val clonedPointer = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_subtunpairsession(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedPointer
    }

    
    /**
     * The CLI peer's identity for this session.
     */override fun `cliPeer`(): kotlin.String {
            // The Rust side returns the string as a buffer, and FfiConverterString.lift turns it
            // into a Kotlin String.
            return FfiConverterString.lift(
    
                callWithPointer {
            val status = UniffiRustCallStatus()
            val buffer = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_cli_peer(
        it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            buffer
    }
            )
    }
    

    
    /**
     * Waits for the next request of this session and returns it.
     */
    @Throws(FfiException::class) suspend override fun `nextRequest`(): SubtunPairRequest {
        // callWithPointer is evaluated before uniffiRustCallAsync starts, so the count is held
        // only while the future is created, not while it is awaited. From then on the future works
        // from the cloned handle.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_next_request(
                thisPtr,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeSubtunPairRequest.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
    }

    
    /**
     * The origin this session was opened for.
     */override fun `origin`(): kotlin.String {
            return FfiConverterString.lift(
    
                callWithPointer {
            val status = UniffiRustCallStatus()
            val buffer = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_origin(
        it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            buffer
    }
            )
    }
    

    
    /**
     * Sends `plaintextJson` as the response of this session.
     */
    @Throws(FfiException::class) suspend override fun `sendResponse`(`plaintextJson`: kotlin.String) {
        // The String is lowered before the future starts, so later changes to the caller's data do
        // not affect the request.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_send_response(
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

    
    /**
     * The shared symmetric key of this session, base64-encoded.
     */
    override suspend fun `symKeyB64`(): kotlin.String {
        // Errors here go through UniffiNullRustCallStatusErrorHandler, not
        // FfiException.ErrorHandler, so this method declares no @Throws.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_sym_key_b64(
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

    
    /**
     * The topic the session is operating on.
     */override fun `topic`(): kotlin.String {
            return FfiConverterString.lift(
    
                callWithPointer {
            val status = UniffiRustCallStatus()
            val buffer = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_topic(
        it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            buffer
    }
            )
    }
    

    

    
    // These factories produce a new session from a Rust future that resolves to a handle.
    // FfiConverterTypeSubtunPairSession.lift wraps that handle in a new instance, which is owned
    // and freed like any other.
    companion object {
        
        /**
         * Opens a pairing session against `uri` with the wallet keypair
         * `keypairB64u`.
         */
        @Throws(FfiException::class) suspend fun `connect`(`uri`: kotlin.String, `keypairB64u`: kotlin.String): SubtunPairSession {
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_connect(
        FfiConverterString.lower(`uri`),FfiConverterString.lower(`keypairB64u`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeSubtunPairSession.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
        }
        
        
        /**
         * Opens a pairing session against `uri` using `pairingCode`.
         */
        @Throws(FfiException::class) suspend fun `connectWithCode`(`uri`: kotlin.String, `keypairB64u`: kotlin.String, `pairingCode`: kotlin.String): SubtunPairSession {
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_connect_with_code(
        FfiConverterString.lower(`uri`),FfiConverterString.lower(`keypairB64u`),FfiConverterString.lower(`pairingCode`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeSubtunPairSession.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
        }
        
        
        /**
         * Opens a listen-mode pairing session on `bridgeUrl`.
         */
        @Throws(FfiException::class) suspend fun `listen`(`bridgeUrl`: kotlin.String, `keypairB64u`: kotlin.String, `symKeyB64`: kotlin.String, `origin`: kotlin.String): SubtunPairSession {
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_listen(
        FfiConverterString.lower(`bridgeUrl`),FfiConverterString.lower(`keypairB64u`),FfiConverterString.lower(`symKeyB64`),FfiConverterString.lower(`origin`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeSubtunPairSession.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
        }
        
        
        /**
         * Reconnects to an existing pairing using a known CLI peer
         * and topic.
         */
        @Throws(FfiException::class) suspend fun `reconnect`(`bridgeUrl`: kotlin.String, `keypairB64u`: kotlin.String, `cliPeer`: kotlin.String, `topic`: kotlin.String, `symKeyB64`: kotlin.String, `origin`: kotlin.String): SubtunPairSession {
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_reconnect(
        FfiConverterString.lower(`bridgeUrl`),FfiConverterString.lower(`keypairB64u`),FfiConverterString.lower(`cliPeer`),FfiConverterString.lower(`topic`),FfiConverterString.lower(`symKeyB64`),FfiConverterString.lower(`origin`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeSubtunPairSession.lift(it) },
        // Error FFI converter
        FfiException.ErrorHandler,
        )
        }
        
    }
    
}
