/*
 * Serializes InscriptionBurnWarning by chaining the converters for its five fields. The kind field
 * goes through the nested InscriptionBurnKind converter, so one warning occupies a contiguous run
 * of bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeInscriptionBurnWarning: FfiConverterRustBuffer<InscriptionBurnWarning> {
    override fun read(buf: ByteBuffer): InscriptionBurnWarning {
        return InscriptionBurnWarning(
            FfiConverterString.read(buf),
            FfiConverterTypeInscriptionBurnKind.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The kind field always adds 4 bytes, as its converter returns. The other sizes come from
     * their own converters and vary with content.
     */
    override fun allocationSize(value: InscriptionBurnWarning) = (
            FfiConverterString.allocationSize(value.`outpoint`) +
            FfiConverterTypeInscriptionBurnKind.allocationSize(value.`kind`) +
            FfiConverterSequenceString.allocationSize(value.`candidateIds`) +
            FfiConverterUInt.allocationSize(value.`candidateTotal`) +
            FfiConverterString.allocationSize(value.`sentence`)
    )

    /**
     * Writes outpoint, kind, candidateIds, candidateTotal and sentence in the same order that read
     * consumes them. Reordering either side would misalign every later field.
     */
    override fun write(value: InscriptionBurnWarning, buf: ByteBuffer) {
        FfiConverterString.write(value.`outpoint`, buf)
        FfiConverterTypeInscriptionBurnKind.write(value.`kind`, buf)
        FfiConverterSequenceString.write(value.`candidateIds`, buf)
        FfiConverterUInt.write(value.`candidateTotal`, buf)
        FfiConverterString.write(value.`sentence`, buf)
    }
}
