package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

/**
 * Passes DieselFeeSession objects across the FFI as raw pointers.
 */

@Suppress("UNCHECKED_CAST")
public object FfiConverterTypeDieselFeeSession: FfiConverter<DieselFeeSession, Pointer> {
    /**
     * Lowers through uniffiClonePointer rather than handing over the object's own pointer. The
     * Kotlin object keeps its handle after the value crosses the FFI.
     */
    override fun lower(value: DieselFeeSession): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): DieselFeeSession = DieselFeeSession(value)

    override fun read(buf: ByteBuffer): DieselFeeSession {
        // Pointers are written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the single 8-byte putLong in write.
     */
    override fun allocationSize(value: DieselFeeSession) = 8UL

    override fun write(value: DieselFeeSession, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
