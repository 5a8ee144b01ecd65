/*
 * Stores lists of InscriptionBurnWarning as a 4-byte count followed by each item's encoding, so
 * that read consumes exactly what write produced.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeInscriptionBurnWarning : FfiConverterRustBuffer<List<InscriptionBurnWarning>> {
    override fun read(buf: ByteBuffer): List<InscriptionBurnWarning> {
        // The count is read first so that List knows how many items to decode.
        val len = buf.getInt()
        return List<InscriptionBurnWarning>(len) {
            FfiConverterTypeInscriptionBurnWarning.read(buf)
        }
    }

    override fun allocationSize(value: List<InscriptionBurnWarning>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeInscriptionBurnWarning.allocationSize(it) }.sum()
        // For example, two warnings that take 10 and 12 bytes need 4 + 22 = 26 bytes.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<InscriptionBurnWarning>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeInscriptionBurnWarning.write(it, buf)
        }
    }
}
