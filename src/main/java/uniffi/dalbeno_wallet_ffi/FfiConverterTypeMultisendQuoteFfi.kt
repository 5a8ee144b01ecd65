/*
 * Turns a MultisendQuoteFfi into bytes and back by handling its fourteen fields one after another.
 * These include counts, satoshi amounts, hex and txid strings, a flag, and sequences of warnings
 * and burns, each passed to the converter for its own type. read, allocationSize and write walk
 * the fields in one fixed order, so a change to one method has to be made in all three.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMultisendQuoteFfi: FfiConverterRustBuffer<MultisendQuoteFfi> {
    override fun read(buf: ByteBuffer): MultisendQuoteFfi {
        // The constructor takes these fourteen values by position. Because several neighbours
        // share a type, such as the two leading UInts or opReturnHex and psbtHex, a misordered
        // read would go unnoticed and assign the wrong values.
        return MultisendQuoteFfi(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeMultisendWarningFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceTypeInscriptionBurnWarning.read(buf),
        )
    }

    /**
     * The total size is the sum of the sizes of each field's converter. The sequences and strings
     * contribute sizes that depend on their contents, so the result changes from one quote to the
     * next.
     */
    override fun allocationSize(value: MultisendQuoteFfi) = (
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterUInt.allocationSize(value.`numOutputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterSequenceTypeMultisendWarningFfi.allocationSize(value.`warnings`) +
            FfiConverterString.allocationSize(value.`opReturnHex`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterULong.allocationSize(value.`waitingForIndexerSats`) +
            FfiConverterUInt.allocationSize(value.`waitingForIndexerCount`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`) +
            FfiConverterBoolean.allocationSize(value.`rescueUsed`) +
            FfiConverterUInt.allocationSize(value.`exemptInputsUsed`) +
            FfiConverterSequenceString.allocationSize(value.`inscriptionWarnings`) +
            FfiConverterSequenceTypeInscriptionBurnWarning.allocationSize(value.`inscriptionBurns`)
    )

    /**
     * The writes follow the same order as the reads in read: the counts and amounts first, then
     * warnings, then the strings and flags, and last the two sequences.
     */
    override fun write(value: MultisendQuoteFfi, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`numInputs`, buf)
            FfiConverterUInt.write(value.`numOutputs`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`changeSats`, buf)
            FfiConverterSequenceTypeMultisendWarningFfi.write(value.`warnings`, buf)
            FfiConverterString.write(value.`opReturnHex`, buf)
            FfiConverterString.write(value.`psbtHex`, buf)
            FfiConverterULong.write(value.`waitingForIndexerSats`, buf)
            FfiConverterUInt.write(value.`waitingForIndexerCount`, buf)
            FfiConverterString.write(value.`unsignedTxid`, buf)
            FfiConverterBoolean.write(value.`rescueUsed`, buf)
            FfiConverterUInt.write(value.`exemptInputsUsed`, buf)
            FfiConverterSequenceString.write(value.`inscriptionWarnings`, buf)
            FfiConverterSequenceTypeInscriptionBurnWarning.write(value.`inscriptionBurns`, buf)
    }
}
