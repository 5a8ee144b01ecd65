/*
 * Wraps a native object behind a JNA pointer and exposes its operations as Kotlin methods, some
 * blocking and some suspending. Lifetime rests on callCounter, which starts at 1 for the handle
 * itself: each call raises it while the native call runs, and destroy drops the initial 1.
 * Whichever decrement reaches zero runs the cleaner action that frees the native object.
 * Suspending methods hand a native future to uniffiRustCallAsync along with its poll, complete and
 * free functions. Instances come from the companion start function; any call made after destroy
 * has freed the object throws IllegalStateException.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Handle to the Rust-side DIESEL external flow object.
 */
open class DieselExternalFlow: Disposable, AutoCloseable, DieselExternalFlowInterface
{

    // Registering with the cleaner ties the free action to this handle, so the native object is
    // released either by an explicit clean() or by the cleaner once the handle is unreachable.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object with no connected Rust object. Any call that needs
     * the pointer will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here pointer already reads as the null just assigned, so the registered action gets null
        // and does nothing when run.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Set by the first destroy only, so repeated destroy or close calls cannot subtract the
    // initial count twice.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Counts the handle's own reference plus every call in flight. It reaches zero only after
    // destroy has run and all calls have finished, and zero is then final because callWithPointer
    // refuses to raise it from zero.
    private val callCounter: AtomicLong = AtomicLong(1L)

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        // Frees the native object through the library's free function; a null pointer is skipped.
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_free_dieselexternalflow(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    // With no call running the counter is 1, so destroy takes it to 0 and frees at once. With one
    // call running it is 2: destroy leaves 1, and that call's finally block takes it to 0 and does
    // the cleaning.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Delegates to destroy, so using the handle in a use block releases the native object when the
    // block exits.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Raises the counter before running block and lowers it afterwards, so the native object
    // cannot be freed while block is using it. The compare-and-set loop rereads the counter
    // whenever another thread changes it between the get and the set.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops the increment before it could wrap Long.MAX_VALUE round to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // block receives the pointer returned by the clone call, not the stored field.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Throws NullPointerException on a handle built with NoPointer, because of the non-null
    // assertion on pointer.
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_clone_dieselexternalflow(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    
    // callWithPointer covers only the native call that creates the future, so the counter drops
    // back as soon as the future handle is returned, before the await. The three string arguments
    // are lowered, the result buffer is lifted to a String, and error statuses go through
    // DieselExternalException.ErrorHandler.
    @Throws(DieselExternalException::class)
    override suspend fun approve(phrase: kotlin.String, renderedCeiling: kotlin.String, reviewedPsbtHex: kotlin.String): kotlin.String {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_approve(
                    thisPtr,
                    FfiConverterString.lower(phrase),FfiConverterString.lower(renderedCeiling),FfiConverterString.lower(reviewedPsbtHex),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            DieselExternalException.ErrorHandler,
        )
    }

    
    // The native call returns a raw value, which FfiConverterBoolean turns into a Kotlin Boolean.
    override fun cancel(): kotlin.Boolean {
        return FfiConverterBoolean.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_cancel(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    
    // Nothing is returned; the call only runs the native method and checks its status.
    override fun chooseBtc() {
        return callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_btc(
                it,  status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    
    // Follows the same future pattern as approve, without arguments beyond the handle pointer.
    @Throws(DieselExternalException::class)
    override suspend fun chooseDiesel(): kotlin.String {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_diesel(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            DieselExternalException.ErrorHandler,
        )
    }

    
    // The optional-string converter lifts the returned buffer, so the result may be null.
    override fun expectedTxid(): kotlin.String? {
        return FfiConverterOptionalString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_expected_txid(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    
    // Lifts the returned buffer to a non-null String.
    override fun step(): kotlin.String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    
    // Lifted through the optional converter for UiTextFfi, so a null result is possible.
    override fun stepText(): UiTextFfi? {
        return FfiConverterOptionalTypeUiTextFfi.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step_text(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    
    // Same pattern as step: checked status, then a lifted String.
    override fun viewJson(): kotlin.String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_view_json(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    
    // Same pattern as viewJson, calling the native window_json method instead.
    override fun windowJson(): kotlin.String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_window_json(
                    it,  status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    companion object {
        /**
         * No handle exists yet, so no callWithPointer is involved; each argument is lowered, with
         * paymentAddress and dappFeeRate going through optional converters so null can be passed.
         * The future uses the pointer-result poll, complete and free functions, and the pointer is
         * lifted into a new DieselExternalFlow whose counter starts at 1.
         */
        @Throws(DieselExternalException::class) suspend fun start(network: FfiNetwork, psbtHex: kotlin.String, request: WcRequest, homeAddress: kotlin.String, paymentAddress: kotlin.String?, signerSubaccount: kotlin.UInt, stateDir: kotlin.String, dappFeeRate: kotlin.Double?): DieselExternalFlow {
            return uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_constructor_dieselexternalflow_start(
                    FfiConverterTypeFfiNetwork.lower(network),FfiConverterString.lower(psbtHex),FfiConverterTypeWcRequest.lower(request),FfiConverterString.lower(homeAddress),FfiConverterOptionalString.lower(paymentAddress),FfiConverterUInt.lower(signerSubaccount),FfiConverterString.lower(stateDir),FfiConverterOptionalDouble.lower(dappFeeRate),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeDieselExternalFlow.lift(it) },
                // Error FFI converter
                DieselExternalException.ErrorHandler,
            )
        }
    }
    
}
