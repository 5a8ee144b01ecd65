/*
 * Serializes XChainExchangeFfi for the UniFFI boundary as nine fields: five strings, an unsigned
 * 64-bit number, a nested XChainStageFfi, a second unsigned 64-bit number and a final string.
 * Amounts are carried as strings here, not numbers, so any parsing happens outside this converter.
 * The three methods share one field order, and the stage field is handled by its own converter in
 * each of them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeXChainExchangeFfi: FfiConverterRustBuffer<XChainExchangeFfi> {
    override fun read(buf: ByteBuffer): XChainExchangeFfi {
        // Two ULong fields sit on either side of the stage, so swapping them here would still
        // compile but would cross-assign expiresAtSec and createdAtSec.
        return XChainExchangeFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeXChainStageFfi.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: XChainExchangeFfi): ULong = (
            FfiConverterString.allocationSize(value.`exchangeId`) +
            FfiConverterString.allocationSize(value.`depositAddress`) +
            FfiConverterString.allocationSize(value.`depositMemo`) +
            FfiConverterString.allocationSize(value.`amountIn`) +
            FfiConverterString.allocationSize(value.`estimatedAmountTo`) +
            FfiConverterULong.allocationSize(value.`expiresAtSec`) +
            FfiConverterTypeXChainStageFfi.allocationSize(value.`stage`) +
            FfiConverterULong.allocationSize(value.`createdAtSec`) +
            FfiConverterString.allocationSize(value.`providerTag`)
    )

    override fun write(value: XChainExchangeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`exchangeId`, buf)
        FfiConverterString.write(value.`depositAddress`, buf)
        FfiConverterString.write(value.`depositMemo`, buf)
        FfiConverterString.write(value.`amountIn`, buf)
        FfiConverterString.write(value.`estimatedAmountTo`, buf)
        FfiConverterULong.write(value.`expiresAtSec`, buf)
        FfiConverterTypeXChainStageFfi.write(value.`stage`, buf)
        FfiConverterULong.write(value.`createdAtSec`, buf)
        FfiConverterString.write(value.`providerTag`, buf)
    }
}
