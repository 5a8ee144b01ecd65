package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

// This is a helper for safely working with byte buffers returned from the Rust code.
// A rust-owned buffer is represented by its capacity, its current length, and a
// pointer to the underlying data.

/**
 * @suppress
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    // Note: `capacity` and `len` are actually `ULong` values, but JVM only supports signed values.
    // When dealing with these fields, make sure to call `toULong()`.
    @JvmField
    var capacity: Long = 0

    @JvmField
    var len: Long = 0

    @JvmField
    var data: Pointer? = null

    /**
     * ByValue passes the struct itself across JNA; ByReference passes a pointer to it.
     */
    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Copies the three fields only. No bytes are copied, so both structs then share one data
     * pointer.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL): RustBuffer.ByValue {
            val status = UniffiRustCallStatus()
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            val value = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rustbuffer_alloc(size.toLong(), status)
            // The status is checked first, so a Rust-side error is reported as that error rather
            // than as the null-pointer message.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            if(value.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
            return value
        }

        /**
         * Wraps an existing pointer without allocating anything.
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue =
            RustBuffer.ByValue().also {
                it.capacity = capacity.toLong()
                it.len = len.toLong()
                it.data = data
            }

        internal fun free(buf: RustBuffer.ByValue) {
            val status = UniffiRustCallStatus()
            // The data pointer must not be read after this call.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len.toLong())?.also {
            // Forces big-endian decoding whatever the platform's byte order.
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
