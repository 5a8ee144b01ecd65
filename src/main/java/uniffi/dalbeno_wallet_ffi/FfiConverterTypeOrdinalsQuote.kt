/*
 * Serializes OrdinalsQuote records as ten fields in fixed order. These are a kind string, then
 * sequences of OrdinalsTxQuote, OrdinalMove and ignoredSpent strings, then an unsigned 32-bit
 * atRisk and unsigned 64-bit feeSats and recipientSats. Last come an optional refusal string, a
 * refusalDetail string and an optional OrdinalsBurnOffer. Nested records are delegated to their
 * own converters, so this layout also depends on those converters staying in step with their
 * counterparts.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOrdinalsQuote: FfiConverterRustBuffer<OrdinalsQuote> {
    override fun read(buf: ByteBuffer): OrdinalsQuote {
        return OrdinalsQuote(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeOrdinalsTxQuote.read(buf),
            FfiConverterSequenceTypeOrdinalMove.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeOrdinalsBurnOffer.read(buf),
        )
    }

    /**
     * The total is summed over all ten fields. Each sequence and optional adds whatever its
     * converter reports, so the size grows with the number of txs, moves and ignoredSpent entries.
     */
    override fun allocationSize(value: OrdinalsQuote) = (
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterSequenceTypeOrdinalsTxQuote.allocationSize(value.`txs`) +
            FfiConverterSequenceTypeOrdinalMove.allocationSize(value.`moves`) +
            FfiConverterSequenceString.allocationSize(value.`ignoredSpent`) +
            FfiConverterUInt.allocationSize(value.`atRisk`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`recipientSats`) +
            FfiConverterOptionalString.allocationSize(value.`refusal`) +
            FfiConverterString.allocationSize(value.`refusalDetail`) +
            FfiConverterOptionalTypeOrdinalsBurnOffer.allocationSize(value.`burn`)
    )

    override fun write(value: OrdinalsQuote, buf: ByteBuffer) {
            FfiConverterString.write(value.`kind`, buf)
            FfiConverterSequenceTypeOrdinalsTxQuote.write(value.`txs`, buf)
            FfiConverterSequenceTypeOrdinalMove.write(value.`moves`, buf)
            FfiConverterSequenceString.write(value.`ignoredSpent`, buf)
            FfiConverterUInt.write(value.`atRisk`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`recipientSats`, buf)
            // refusal is optional but refusalDetail is a plain string, so a quote without a
            // refusal still writes a refusalDetail string.
            FfiConverterOptionalString.write(value.`refusal`, buf)
            FfiConverterString.write(value.`refusalDetail`, buf)
            // burn comes last and may be null; it goes through the optional converter, which
            // carries either no offer or a full OrdinalsBurnOffer.
            FfiConverterOptionalTypeOrdinalsBurnOffer.write(value.`burn`, buf)
    }
}
