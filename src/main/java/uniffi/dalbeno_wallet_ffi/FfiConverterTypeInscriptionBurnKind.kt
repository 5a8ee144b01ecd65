/*
 * Maps InscriptionBurnKind to a four-byte integer equal to its ordinal plus one, and back again.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeInscriptionBurnKind : FfiConverterRustBuffer<InscriptionBurnKind> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 gives the first constant. A 0, or a value past the last constant, throws and
        // is rethrown as a RuntimeException.
        InscriptionBurnKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: InscriptionBurnKind) = 4UL

    override fun write(value: InscriptionBurnKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
