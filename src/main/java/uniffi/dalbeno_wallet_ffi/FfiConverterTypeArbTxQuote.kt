/*
 * Moves an ArbTxQuote record across a byte buffer. The record holds input and output counts, fee
 * and change amounts, hex and txid strings, string lists and inscription burn warnings. Its ten
 * fields are packed back to back with no tags, so read, allocationSize and write must keep one
 * identical order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArbTxQuote: FfiConverterRustBuffer<ArbTxQuote> {
    override fun read(buf: ByteBuffer): ArbTxQuote {
        // Neighbouring fields share types (two UInts, two ULongs, several Strings), so swapping
        // two reads would still parse but would put values into the wrong fields.
        return ArbTxQuote(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceTypeInscriptionBurnWarning.read(buf),
        )
    }

    /**
     * Returns the exact byte count that write uses, as the sum of each field's own size, so a
     * buffer can be sized before writing; any field added to write must be added here too.
     */
    override fun allocationSize(value: ArbTxQuote) = (
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterUInt.allocationSize(value.`numOutputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterString.allocationSize(value.`opReturnHex`) +
            FfiConverterSequenceString.allocationSize(value.`alkaneChange`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`) +
            FfiConverterSequenceString.allocationSize(value.`inscriptionWarnings`) +
            FfiConverterSequenceTypeInscriptionBurnWarning.allocationSize(value.`inscriptionBurns`)
    )

    /**
     * Writes in the order read consumes: counts first, then sats, then strings and lists.
     */
    override fun write(value: ArbTxQuote, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`numInputs`, buf)
            FfiConverterUInt.write(value.`numOutputs`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`changeSats`, buf)
            FfiConverterString.write(value.`psbtHex`, buf)
            FfiConverterString.write(value.`opReturnHex`, buf)
            FfiConverterSequenceString.write(value.`alkaneChange`, buf)
            FfiConverterString.write(value.`unsignedTxid`, buf)
            FfiConverterSequenceString.write(value.`inscriptionWarnings`, buf)
            FfiConverterSequenceTypeInscriptionBurnWarning.write(value.`inscriptionBurns`, buf)
    }
}
