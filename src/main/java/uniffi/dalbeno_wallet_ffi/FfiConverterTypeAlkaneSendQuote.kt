/*
 * Converts an AlkaneSendQuote to and from the byte layout a UniFFI RustBuffer carries:
 * allocationSize sizes the buffer, write fills it and read rebuilds the record. All three must
 * visit the same seven fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneSendQuote : FfiConverterRustBuffer<AlkaneSendQuote> {
    override fun read(buf: ByteBuffer): AlkaneSendQuote {
        // Kotlin evaluates arguments left to right, so these reads consume the buffer in the same
        // order that write produced it.
        return AlkaneSendQuote(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf), FfiConverterULong.read(buf), FfiConverterULong.read(buf),
            FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf),
        )
    }

    /**
     * The fixed-width fields total 4 + 3 × 8 = 28 bytes, and the three strings add their own sizes
     * on top.
     */
    override fun allocationSize(value: AlkaneSendQuote): ULong =
            FfiConverterUInt.allocationSize(value.numInputs) + FfiConverterULong.allocationSize(value.feeSats) + FfiConverterULong.allocationSize(value.changeSats) + FfiConverterULong.allocationSize(value.recipientSats) + FfiConverterString.allocationSize(value.alkaneChange) + FfiConverterString.allocationSize(value.psbtHex) + FfiConverterString.allocationSize(value.unsignedTxid)

    override fun write(value: AlkaneSendQuote, buf: ByteBuffer) {
        FfiConverterUInt.write(value.numInputs, buf)
        FfiConverterULong.write(value.feeSats, buf)
        FfiConverterULong.write(value.changeSats, buf)
        FfiConverterULong.write(value.recipientSats, buf)
        FfiConverterString.write(value.alkaneChange, buf)
        FfiConverterString.write(value.psbtHex, buf)
        FfiConverterString.write(value.unsignedTxid, buf)
    }
}
