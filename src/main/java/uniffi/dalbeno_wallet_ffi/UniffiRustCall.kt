package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Structure
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// The UniFFI runtime the bindings stand on: call status, error handlers, sync and async calls,
// the cleaner, library loading and the two load checks.

// The version of the FFI contract these bindings are written for (the scaffolding's
// ffi_dalbeno_wallet_ffi_uniffi_contract_version must return the same).
const val UNIFFI_CONTRACT_VERSION = 26

const val UNIFFI_CALL_SUCCESS = 0.toByte()
const val UNIFFI_CALL_ERROR = 1.toByte()
const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS
    fun isError(): Boolean = code == UNIFFI_CALL_ERROR
    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR
}

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}

// For calls that declare no error: a CALL_ERROR there is itself unexpected.
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

internal fun <E : Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    if (status.isSuccess()) return
    if (status.isError()) throw errorHandler.lift(status.error_buf)
    if (status.isPanic()) {
        // A panic's message, if any, is a string in the error buffer.
        throw InternalException(if (status.error_buf.len > 0) FfiConverterString.lift(status.error_buf) else "Rust panic")
    }
    throw InternalException("Unknown rust call status: ${status.code}")
}

internal inline fun <U, E : Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)

// Native code calls this back with the data it was given and a poll result.
interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()
const val UNIFFI_RUST_FUTURE_POLL_MAYBE_READY = 1.toByte()

// Maps the Long handed to native code to the continuation waiting for the poll result.
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)
    fun insert(obj: T): Long = counter.getAndAdd(1).also { map[it] = obj }
    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}

internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

// One object, strongly held for the life of the process, as native code may call it at any time.
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

// Polls the future until it is ready, completes it (the result or the error), and always frees it.
internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, uniffiRustFutureContinuationCallbackImpl, uniffiContinuationHandleMap.insert(continuation))
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        freeFunc(rustFuture)
    }
}

// Frees native objects once their Kotlin wrapper is unreachable.
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        fun create(): UniffiCleaner = JavaLangRefCleaner()
    }
}

internal class JavaLangRefCleanable(val cleanable: java.lang.ref.Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}

// The system property uniffi.component.<name>.libraryOverride names another library to load.
internal fun findLibraryName(componentName: String): String =
    System.getProperty("uniffi.component.$componentName.libraryOverride") ?: "dalbeno_wallet_ffi"

internal inline fun <reified Lib : Library> loadIndirect(componentName: String): Lib =
    Native.load<Lib>(findLibraryName(componentName), Lib::class.java)

internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    if (lib.ffi_dalbeno_wallet_ffi_uniffi_contract_version() != UNIFFI_CONTRACT_VERSION) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// Calls every checksum function the bindings bind, so a library lacking one fails here. The values
// the bindings were generated for are not known, so none is compared.
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    UniffiLib::class.java.methods.filter { it.name.startsWith("uniffi_dalbeno_wallet_ffi_checksum_") }.forEach {
        try { it.invoke(lib) } catch (e: InvocationTargetException) { throw e.cause ?: e }
    }
}
