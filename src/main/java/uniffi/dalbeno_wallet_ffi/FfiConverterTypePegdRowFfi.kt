/*
 * Converts a PegdRowFfi to and from a buffer. intentHash, status and kind use the plain string
 * converter, and one field is a Boolean. The five nullable fields use the optional-string
 * converter. read, allocationSize and write walk the nine fields in the same order. Several
 * neighbouring fields share a type, so a reordering in one method could decode without error yet
 * assign values to the wrong fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePegdRowFfi: FfiConverterRustBuffer<PegdRowFfi> {
    override fun read(buf: ByteBuffer): PegdRowFfi {
        return PegdRowFfi(
            intentHash = FfiConverterString.read(buf),
            address = FfiConverterOptionalString.read(buf),
            status = FfiConverterString.read(buf),
            kind = FfiConverterString.read(buf),
            terminal = FfiConverterBoolean.read(buf),
            amount = FfiConverterOptionalString.read(buf),
            receivedAmount = FfiConverterOptionalString.read(buf),
            depositTx = FfiConverterOptionalString.read(buf),
            sweepTx = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: PegdRowFfi) = (
            FfiConverterString.allocationSize(value.intentHash) +
            FfiConverterOptionalString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.status) +
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterBoolean.allocationSize(value.terminal) +
            FfiConverterOptionalString.allocationSize(value.amount) +
            FfiConverterOptionalString.allocationSize(value.receivedAmount) +
            FfiConverterOptionalString.allocationSize(value.depositTx) +
            FfiConverterOptionalString.allocationSize(value.sweepTx)
    )

    override fun write(value: PegdRowFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.intentHash, buf)
        FfiConverterOptionalString.write(value.address, buf)
        FfiConverterString.write(value.status, buf)
        FfiConverterString.write(value.kind, buf)
        // terminal is the row's only Boolean and sits between the required strings and the four
        // trailing optional strings.
        FfiConverterBoolean.write(value.terminal, buf)
        FfiConverterOptionalString.write(value.amount, buf)
        FfiConverterOptionalString.write(value.receivedAmount, buf)
        FfiConverterOptionalString.write(value.depositTx, buf)
        FfiConverterOptionalString.write(value.sweepTx, buf)
    }
}
