/*
 * Carries a pegin quote request across the native boundary as eight values in a fixed order: a
 * 64-bit chain id, an 8-bit asset id, the source amount as a string, four optional inputs, and the
 * fee block last. read, allocationSize and write each follow that order, so a change to one must
 * be made to all three.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginQuoteRequestFfi: FfiConverterRustBuffer<PeginQuoteRequestFfi> {
    override fun read(buf: ByteBuffer): PeginQuoteRequestFfi {
        // The bridge quote, cctp fee, slack bps and registered floor use optional converters, so a
        // request may leave any of them out. Only chainId, assetId, sourceAmount and fees must
        // always be present.
        return PeginQuoteRequestFfi(
            FfiConverterULong.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypePeginBridgeQuoteFfi.read(buf),
            FfiConverterOptionalTypePeginCctpFeeFfi.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypePeginFeesFfi.read(buf),
        )
    }

    override fun allocationSize(value: PeginQuoteRequestFfi) = (
            FfiConverterULong.allocationSize(value.chainId) +
            FfiConverterUByte.allocationSize(value.assetId) +
            FfiConverterString.allocationSize(value.sourceAmount) +
            FfiConverterOptionalTypePeginBridgeQuoteFfi.allocationSize(value.bridge) +
            FfiConverterOptionalTypePeginCctpFeeFfi.allocationSize(value.cctp) +
            FfiConverterOptionalUShort.allocationSize(value.slackBps) +
            FfiConverterOptionalString.allocationSize(value.registeredFloor) +
            FfiConverterTypePeginFeesFfi.allocationSize(value.fees)
    )

    override fun write(value: PeginQuoteRequestFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.chainId, buf)
        FfiConverterUByte.write(value.assetId, buf)
        FfiConverterString.write(value.sourceAmount, buf)
        FfiConverterOptionalTypePeginBridgeQuoteFfi.write(value.bridge, buf)
        FfiConverterOptionalTypePeginCctpFeeFfi.write(value.cctp, buf)
        FfiConverterOptionalUShort.write(value.slackBps, buf)
        FfiConverterOptionalString.write(value.registeredFloor, buf)
        FfiConverterTypePeginFeesFfi.write(value.fees, buf)
    }
}
