/*
 * Converts InscribedCoin values to and from a byte buffer. read, allocationSize and write each
 * handle outpoint, value and inscriptionIds in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeInscribedCoin: FfiConverterRustBuffer<InscribedCoin> {
    override fun read(buf: ByteBuffer): InscribedCoin {
        return InscribedCoin(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * Adds up the per-field sizes. The string and sequence parts vary with their content, so the
     * total is worked out for each value.
     */
    override fun allocationSize(value: InscribedCoin) = (
            FfiConverterString.allocationSize(value.`outpoint`) +
            FfiConverterULong.allocationSize(value.`value`) +
            FfiConverterSequenceString.allocationSize(value.`inscriptionIds`)
    )

    override fun write(value: InscribedCoin, buf: ByteBuffer) {
        FfiConverterString.write(value.`outpoint`, buf)
        FfiConverterULong.write(value.`value`, buf)
        FfiConverterSequenceString.write(value.`inscriptionIds`, buf)
    }
}
