/*
 * Turns a ConvertCallFfi, sixteen values in all, into bytes and back, handing each field to its
 * own converter, with optional strings for fromId, toId and btcRecipient. read rebuilds the object
 * from consecutive reads, allocationSize adds up each field's size, and write emits the fields in
 * the same order. A new field therefore has to go into all three at the same position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCallFfi: FfiConverterRustBuffer<ConvertCallFfi> {
    /**
     * The reads carry no labels and are consumed front to back. For example, slippageBps is the
     * seventh value, after the route, the two optional ids and the three amount strings; reading
     * it one step early would take the bytes that belong to estOutRaw.
     */
    override fun read(buf: ByteBuffer) = ConvertCallFfi(
        FfiConverterTypeConvertRouteKindFfi.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterFloat.read(buf),
        FfiConverterSequenceString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterULong.read(buf),
        )

    /**
     * Each term matches one write call below, so the total is the size of the whole encoded
     * record; leaving out a field here while still writing it would undercount.
     */
    override fun allocationSize(value: ConvertCallFfi) = (
            FfiConverterTypeConvertRouteKindFfi.allocationSize(value.route) +
            FfiConverterOptionalString.allocationSize(value.fromId) +
            FfiConverterOptionalString.allocationSize(value.toId) +
            FfiConverterString.allocationSize(value.amountInRaw) +
            FfiConverterString.allocationSize(value.minOutRaw) +
            FfiConverterString.allocationSize(value.estOutRaw) +
            FfiConverterUInt.allocationSize(value.slippageBps) +
            FfiConverterFloat.allocationSize(value.expectedSlippage) +
            FfiConverterSequenceString.allocationSize(value.pathIds) +
            FfiConverterOptionalString.allocationSize(value.btcRecipient) +
            FfiConverterString.allocationSize(value.amountText) +
            FfiConverterString.allocationSize(value.fromDisplay) +
            FfiConverterString.allocationSize(value.toDisplay) +
            FfiConverterUInt.allocationSize(value.fromDecimals) +
            FfiConverterUInt.allocationSize(value.toDecimals) +
            FfiConverterULong.allocationSize(value.quotedAtMs)
    )

    /**
     * The write order must equal the read order, from route through quotedAtMs.
     */
    override fun write(value: ConvertCallFfi, buf: ByteBuffer) {
        FfiConverterTypeConvertRouteKindFfi.write(value.route, buf)
        FfiConverterOptionalString.write(value.fromId, buf)
        FfiConverterOptionalString.write(value.toId, buf)
        FfiConverterString.write(value.amountInRaw, buf)
        FfiConverterString.write(value.minOutRaw, buf)
        FfiConverterString.write(value.estOutRaw, buf)
        FfiConverterUInt.write(value.slippageBps, buf)
        FfiConverterFloat.write(value.expectedSlippage, buf)
        FfiConverterSequenceString.write(value.pathIds, buf)
        FfiConverterOptionalString.write(value.btcRecipient, buf)
        FfiConverterString.write(value.amountText, buf)
        FfiConverterString.write(value.fromDisplay, buf)
        FfiConverterString.write(value.toDisplay, buf)
        FfiConverterUInt.write(value.fromDecimals, buf)
        FfiConverterUInt.write(value.toDecimals, buf)
        FfiConverterULong.write(value.quotedAtMs, buf)
    }
}
