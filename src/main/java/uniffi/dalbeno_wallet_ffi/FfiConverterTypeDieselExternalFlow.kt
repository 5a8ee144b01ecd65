/*
 * Passes a native object handle between Kotlin and native code as a raw pointer. lift and lower
 * convert it directly, and read and write store it in a buffer as an 8-byte long.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeDieselExternalFlow: FfiConverter<DieselExternalFlow, Pointer> {
    override fun lower(value: DieselExternalFlow): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): DieselExternalFlow {
        return DieselExternalFlow(value)
    }

    override fun read(buf: ByteBuffer): DieselExternalFlow {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: DieselExternalFlow) = 8UL

    /**
     * write goes through lower, so the stored long is the native address of the pointer that
     * uniffiClonePointer returns.
     */
    override fun write(value: DieselExternalFlow, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
