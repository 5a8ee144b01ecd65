/*
 * Converts a PegOutDestinationFfi to and from a buffer by chaining five field converters in one
 * shared order. This includes the nested BtcStableAsset converter for the stable field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePegOutDestinationFfi: FfiConverterRustBuffer<PegOutDestinationFfi> {
    override fun read(buf: ByteBuffer): PegOutDestinationFfi {
        return PegOutDestinationFfi(
            destinationChainId = FfiConverterULong.read(buf),
            stable = FfiConverterTypeBtcStableAsset.read(buf),
            outputToken = FfiConverterString.read(buf),
            outputDecimals = FfiConverterUInt.read(buf),
            offered = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The stable term delegates to the nested converter, so this total follows whatever size that
     * converter reports for the given asset value.
     */
    override fun allocationSize(value: PegOutDestinationFfi) = (
            FfiConverterULong.allocationSize(value.destinationChainId) +
            FfiConverterTypeBtcStableAsset.allocationSize(value.stable) +
            FfiConverterString.allocationSize(value.outputToken) +
            FfiConverterUInt.allocationSize(value.outputDecimals) +
            FfiConverterBoolean.allocationSize(value.offered)
    )

    override fun write(value: PegOutDestinationFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.destinationChainId, buf)
        FfiConverterTypeBtcStableAsset.write(value.stable, buf)
        FfiConverterString.write(value.outputToken, buf)
        FfiConverterUInt.write(value.outputDecimals, buf)
        // offered is written last and read expects it last, so a new field must be added at the
        // same position in all three methods.
        FfiConverterBoolean.write(value.offered, buf)
    }
}
