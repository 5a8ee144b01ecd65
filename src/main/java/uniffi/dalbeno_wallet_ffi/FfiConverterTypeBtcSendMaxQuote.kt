/*
 * Converts a send-max quote to bytes and back: three unsigned 64-bit satoshi amounts, a boolean
 * and an unsigned 32-bit input count, written and read in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcSendMaxQuote: FfiConverterRustBuffer<BtcSendMaxQuote> {
    override fun read(buf: ByteBuffer): BtcSendMaxQuote {
        return BtcSendMaxQuote(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The library uses eight bytes for each 64-bit value, one for a boolean and four for a 32-bit
     * value, so this sums to 3*8 + 1 + 4 = 29 bytes for every quote.
     */
    override fun allocationSize(value: BtcSendMaxQuote) = (
            FfiConverterULong.allocationSize(value.`amountSats`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`heldBackSats`) +
            FfiConverterBoolean.allocationSize(value.`runesRouted`) +
            FfiConverterUInt.allocationSize(value.`numInputs`)
    )

    override fun write(value: BtcSendMaxQuote, buf: ByteBuffer) {
            FfiConverterULong.write(value.`amountSats`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
            FfiConverterULong.write(value.`heldBackSats`, buf)
            FfiConverterBoolean.write(value.`runesRouted`, buf)
            FfiConverterUInt.write(value.`numInputs`, buf)
    }
}
