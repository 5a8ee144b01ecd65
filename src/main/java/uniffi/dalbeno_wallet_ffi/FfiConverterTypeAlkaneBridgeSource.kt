/*
 * Maps AlkaneBridgeSource to a four-byte int holding its ordinal plus one; read subtracts one to
 * index values().
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeAlkaneBridgeSource: FfiConverterRustBuffer<AlkaneBridgeSource> {
    override fun read(buf: ByteBuffer): AlkaneBridgeSource {
        return try {
            // For example, 1 reads as the first constant, while 0 gives index -1, which ends in
            // the RuntimeException.
            AlkaneBridgeSource.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: AlkaneBridgeSource) = 4UL

    override fun write(value: AlkaneBridgeSource, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
