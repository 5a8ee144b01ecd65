/*
 * Serializes AssetLossRuneFfi field by field in one fixed order, each field going through the
 * string or unsigned-int converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossRuneFfi: FfiConverterRustBuffer<AssetLossRuneFfi> {
    override fun read(buf: ByteBuffer): AssetLossRuneFfi {
        // Arguments are read positionally, so this order must match both write and the
        // constructor's parameter order, or fields land in the wrong slots.
        return AssetLossRuneFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Sum of each field's converter size.
     */
    override fun allocationSize(value: AssetLossRuneFfi) = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterUInt.allocationSize(value.`divisibility`) +
            FfiConverterString.allocationSize(value.`symbol`)
    )

    override fun write(value: AssetLossRuneFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`amount`, buf)
        FfiConverterUInt.write(value.`divisibility`, buf)
        FfiConverterString.write(value.`symbol`, buf)
    }
}
