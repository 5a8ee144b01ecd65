/*
 * Converts OrdinalsBurnOffer records to and from a buffer as a sequence of InscribedCoin values, a
 * sequence of inscriptionIds strings and an unsigned 64-bit satsFreed count. read, allocationSize
 * and write all keep that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOrdinalsBurnOffer: FfiConverterRustBuffer<OrdinalsBurnOffer> {
    override fun read(buf: ByteBuffer): OrdinalsBurnOffer {
        return OrdinalsBurnOffer(
            FfiConverterSequenceTypeInscribedCoin.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: OrdinalsBurnOffer) = (
            FfiConverterSequenceTypeInscribedCoin.allocationSize(value.`coins`) +
            FfiConverterSequenceString.allocationSize(value.`inscriptionIds`) +
            FfiConverterULong.allocationSize(value.`satsFreed`)
    )

    /**
     * The two lists are encoded one after the other by separate converters, with nothing here
     * tying their lengths together, and satsFreed follows directly after them.
     */
    override fun write(value: OrdinalsBurnOffer, buf: ByteBuffer) {
            FfiConverterSequenceTypeInscribedCoin.write(value.`coins`, buf)
            FfiConverterSequenceString.write(value.`inscriptionIds`, buf)
            FfiConverterULong.write(value.`satsFreed`, buf)
    }
}
