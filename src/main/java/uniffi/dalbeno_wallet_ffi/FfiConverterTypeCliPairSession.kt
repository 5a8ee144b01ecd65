/*
 * Passes a CliPairSession across the boundary as its native pointer instead of copying its fields:
 * lower and lift turn it into a Pointer and back, and write and read store that pointer's address
 * as one long.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCliPairSession: FfiConverter<CliPairSession, Pointer> {
    override fun lower(value: CliPairSession): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): CliPairSession = CliPairSession(value)

    override fun read(buf: ByteBuffer): CliPairSession {
        // Pointers are serialized as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the single 8-byte long that write puts and read takes.
     */
    override fun allocationSize(value: CliPairSession) = 8UL

    override fun write(value: CliPairSession, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
