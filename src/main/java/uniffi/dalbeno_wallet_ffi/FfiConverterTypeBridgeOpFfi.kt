/*
 * Serializes a BridgeOpFfi as four required strings, an optional string, a ULong creation time,
 * and two more optional strings. read consumes the same sequence and hands it positionally to the
 * constructor.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBridgeOpFfi: FfiConverterRustBuffer<BridgeOpFfi> {
    override fun read(buf: ByteBuffer): BridgeOpFfi {
        return BridgeOpFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Optional fields go through FfiConverterOptionalString, so an absent ethLegWeiMin, paidTxHash
     * or paidAmount costs only its presence marker. A present one adds that marker plus the
     * string's own size.
     */
    override fun allocationSize(value: BridgeOpFfi) = (
            FfiConverterString.allocationSize(value.`btcTxid`) +
            FfiConverterString.allocationSize(value.`stable`) +
            FfiConverterString.allocationSize(value.`evmRecipient`) +
            FfiConverterString.allocationSize(value.`guaranteedStableOut`) +
            FfiConverterOptionalString.allocationSize(value.`ethLegWeiMin`) +
            FfiConverterULong.allocationSize(value.`createdUnix`) +
            FfiConverterOptionalString.allocationSize(value.`paidTxHash`) +
            FfiConverterOptionalString.allocationSize(value.`paidAmount`)
    )

    /**
     * Required and optional strings are interleaved around createdUnix, so read must use the
     * optional converter at exactly the fifth, seventh and eighth positions to stay aligned with
     * these writes.
     */
    override fun write(value: BridgeOpFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`btcTxid`, buf)
            FfiConverterString.write(value.`stable`, buf)
            FfiConverterString.write(value.`evmRecipient`, buf)
            FfiConverterString.write(value.`guaranteedStableOut`, buf)
            FfiConverterOptionalString.write(value.`ethLegWeiMin`, buf)
            FfiConverterULong.write(value.`createdUnix`, buf)
            FfiConverterOptionalString.write(value.`paidTxHash`, buf)
            FfiConverterOptionalString.write(value.`paidAmount`, buf)
    }
}
