/*
 * Serializes an asset view record of three strings to and from a byte buffer, handling id, name
 * and symbol in one fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityAssetViewFfi: FfiConverterRustBuffer<ActivityAssetViewFfi> {
    override fun read(buf: ByteBuffer): ActivityAssetViewFfi {
        return ActivityAssetViewFfi(
            id = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            symbol = FfiConverterString.read(buf),
        )
    }

    /**
     * The size is just the sum of the three string sizes, with no extra prefix for the record
     * itself.
     */
    override fun allocationSize(value: ActivityAssetViewFfi): ULong = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.symbol)
    )

    /**
     * The fields must be written in the same order that read consumes them, or each later string
     * is misread.
     */
    override fun write(value: ActivityAssetViewFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.symbol, buf)
    }
}
