/*
 * Serializes an EVM deposit record field by field into a byte buffer and rebuilds it from one.
 * read, allocationSize and write all walk the same six fields in the same order, so that order
 * alone fixes the byte layout. No tag or length header is written for the record itself.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeWalletEvmDepositFfi: FfiConverterRustBuffer<WalletEvmDepositFfi> {
    override fun read(buf: ByteBuffer): WalletEvmDepositFfi {
        return WalletEvmDepositFfi(
            recipientAddress = FfiConverterString.read(buf),
            paymentId = FfiConverterULong.read(buf),
            frAmountSats = FfiConverterULong.read(buf),
            blockNumber = FfiConverterULong.read(buf),
            txHash = FfiConverterString.read(buf),
            confirmed = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: WalletEvmDepositFfi) = (
            FfiConverterString.allocationSize(value.recipientAddress) +
            FfiConverterULong.allocationSize(value.paymentId) +
            FfiConverterULong.allocationSize(value.frAmountSats) +
            FfiConverterULong.allocationSize(value.blockNumber) +
            FfiConverterString.allocationSize(value.txHash) +
            FfiConverterBoolean.allocationSize(value.confirmed)
    )

    /**
     * Write order must match read exactly; swapping two ULong fields would still decode without
     * error but silently exchange their values.
     */
    override fun write(value: WalletEvmDepositFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.recipientAddress, buf)
            FfiConverterULong.write(value.paymentId, buf)
            FfiConverterULong.write(value.frAmountSats, buf)
            FfiConverterULong.write(value.blockNumber, buf)
            FfiConverterString.write(value.txHash, buf)
            FfiConverterBoolean.write(value.confirmed, buf)
    }
}
