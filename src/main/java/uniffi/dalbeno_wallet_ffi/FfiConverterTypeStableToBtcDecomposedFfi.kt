/*
 * Converts a StableToBtcDecomposedFfi record to and from a byte buffer by handing each of its
 * eleven fields, in a fixed order, to the converter for that field's type: kind, then seven
 * strings, the fees sequence, and two final strings. The buffer carries no field names, so a
 * reader finds each field only by its position. For that reason read, allocationSize and write
 * must all visit the fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeStableToBtcDecomposedFfi: FfiConverterRustBuffer<StableToBtcDecomposedFfi> {
    override fun read(buf: ByteBuffer): StableToBtcDecomposedFfi {
        // Arguments are positional, so their order must match both the constructor's parameters
        // and the order write uses; swapping two string reads would silently swap those fields.
        return StableToBtcDecomposedFfi(
            FfiConverterTypeStableToBtcLocalKind.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeBtcToStableFeePointFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own size, which lets a caller size the buffer before
     * write fills it.
     */
    override fun allocationSize(value: StableToBtcDecomposedFfi) = (
            FfiConverterTypeStableToBtcLocalKind.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.stableIn) +
            FfiConverterString.allocationSize(value.frusdIn) +
            FfiConverterString.allocationSize(value.swapGrossFrbtc) +
            FfiConverterString.allocationSize(value.frbtcOut) +
            FfiConverterString.allocationSize(value.minFrbtcOut) +
            FfiConverterString.allocationSize(value.btcOutSats) +
            FfiConverterString.allocationSize(value.guaranteedBtcSats) +
            FfiConverterSequenceTypeBtcToStableFeePointFfi.allocationSize(value.fees) +
            FfiConverterString.allocationSize(value.needed) +
            FfiConverterString.allocationSize(value.reason)
    )

    override fun write(value: StableToBtcDecomposedFfi, buf: ByteBuffer) {
            FfiConverterTypeStableToBtcLocalKind.write(value.kind, buf)
            FfiConverterString.write(value.stableIn, buf)
            FfiConverterString.write(value.frusdIn, buf)
            FfiConverterString.write(value.swapGrossFrbtc, buf)
            FfiConverterString.write(value.frbtcOut, buf)
            FfiConverterString.write(value.minFrbtcOut, buf)
            FfiConverterString.write(value.btcOutSats, buf)
            FfiConverterString.write(value.guaranteedBtcSats, buf)
            FfiConverterSequenceTypeBtcToStableFeePointFfi.write(value.fees, buf)
            FfiConverterString.write(value.needed, buf)
            FfiConverterString.write(value.reason, buf)
    }
}
