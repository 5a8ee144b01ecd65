/*
 * Serializes one BoundRedeemTxFfi as six strings followed by a ULong timestamp. read takes them
 * back in the identical order and passes them positionally to the constructor.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBoundRedeemTxFfi: FfiConverterRustBuffer<BoundRedeemTxFfi> {
    override fun read(buf: ByteBuffer): BoundRedeemTxFfi {
        return BoundRedeemTxFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Six variable-length string sizes plus the timestamp, a ULong that takes a fixed 8 bytes.
     * amount is carried as a string, so its share depends on its length rather than on a numeric
     * width.
     */
    override fun allocationSize(value: BoundRedeemTxFfi) = (
            FfiConverterString.allocationSize(value.`sourceTokenAddress`) +
            FfiConverterString.allocationSize(value.`destTokenAddress`) +
            FfiConverterString.allocationSize(value.`destinationAddr`) +
            FfiConverterString.allocationSize(value.`destinationTxId`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterULong.allocationSize(value.`timestamp`)
    )

    /**
     * timestamp goes last, and read consumes it only after all six strings. Inserting a field
     * before it in one method but not the other would make read take string bytes as the
     * timestamp.
     */
    override fun write(value: BoundRedeemTxFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`sourceTokenAddress`, buf)
            FfiConverterString.write(value.`destTokenAddress`, buf)
            FfiConverterString.write(value.`destinationAddr`, buf)
            FfiConverterString.write(value.`destinationTxId`, buf)
            FfiConverterString.write(value.`amount`, buf)
            FfiConverterString.write(value.`status`, buf)
            FfiConverterULong.write(value.`timestamp`, buf)
    }
}
