/*
 * Encodes FfiNetwork as a 4-byte integer equal to its ordinal plus one. It decodes by indexing
 * values() with that integer minus one, so reordering the constants changes what each wire value
 * means.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiNetwork: FfiConverterRustBuffer<FfiNetwork> {
    override fun read(buf: ByteBuffer): FfiNetwork = try {
        FfiNetwork.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FfiNetwork) = 4UL

    override fun write(value: FfiNetwork, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
