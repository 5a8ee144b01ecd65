/*
 * Passes a SubtunPairSession as a native pointer: lower returns uniffiClonePointer, lift wraps a
 * pointer in a new SubtunPairSession, and read and write carry the pointer's address as an 8-byte
 * long.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSubtunPairSession: FfiConverter<SubtunPairSession, Pointer> {
    override fun lower(value: SubtunPairSession): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SubtunPairSession {
        return SubtunPairSession(value)
    }

    override fun read(buf: ByteBuffer): SubtunPairSession {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is fixed at 8 because only the address is written, whatever the session holds.
     */
    override fun allocationSize(value: SubtunPairSession) = 8UL

    override fun write(value: SubtunPairSession, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
