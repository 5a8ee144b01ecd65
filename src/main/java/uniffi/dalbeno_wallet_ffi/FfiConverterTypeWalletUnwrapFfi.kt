/*
 * Converts a nine-field unwrap record to and from a flat byte layout. Each field goes to its own
 * type converter in a fixed order: strings, a UInt output index, a ULong amount and two Boolean
 * flags. allocationSize sums the same nine sizes so a buffer can be sized before write fills it,
 * and read takes the bytes back in that exact order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeWalletUnwrapFfi: FfiConverterRustBuffer<WalletUnwrapFfi> {
    override fun read(buf: ByteBuffer): WalletUnwrapFfi {
        return WalletUnwrapFfi(
            signerOutpointTxid = FfiConverterString.read(buf),
            signerOutpointVout = FfiConverterUInt.read(buf),
            amountSats = FfiConverterULong.read(buf),
            recipientAddress = FfiConverterString.read(buf),
            fulfilled = FfiConverterBoolean.read(buf),
            userUnwrapTxid = FfiConverterString.read(buf),
            payoutTxid = FfiConverterString.read(buf),
            payoutConfirmed = FfiConverterBoolean.read(buf),
            stage = FfiConverterString.read(buf),
        )
    }

    /**
     * This sum must cover the same fields that write emits; leaving one out makes the buffer too
     * small once write reaches that field.
     */
    override fun allocationSize(value: WalletUnwrapFfi) = (
            FfiConverterString.allocationSize(value.signerOutpointTxid) +
            FfiConverterUInt.allocationSize(value.signerOutpointVout) +
            FfiConverterULong.allocationSize(value.amountSats) +
            FfiConverterString.allocationSize(value.recipientAddress) +
            FfiConverterBoolean.allocationSize(value.fulfilled) +
            FfiConverterString.allocationSize(value.userUnwrapTxid) +
            FfiConverterString.allocationSize(value.payoutTxid) +
            FfiConverterBoolean.allocationSize(value.payoutConfirmed) +
            FfiConverterString.allocationSize(value.stage)
    )

    /**
     * Fields go out in the same order read takes them back; moving any line here without changing
     * read misaligns every later field.
     */
    override fun write(value: WalletUnwrapFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.signerOutpointTxid, buf)
            FfiConverterUInt.write(value.signerOutpointVout, buf)
            FfiConverterULong.write(value.amountSats, buf)
            FfiConverterString.write(value.recipientAddress, buf)
            FfiConverterBoolean.write(value.fulfilled, buf)
            FfiConverterString.write(value.userUnwrapTxid, buf)
            FfiConverterString.write(value.payoutTxid, buf)
            FfiConverterBoolean.write(value.payoutConfirmed, buf)
            FfiConverterString.write(value.stage, buf)
    }
}
