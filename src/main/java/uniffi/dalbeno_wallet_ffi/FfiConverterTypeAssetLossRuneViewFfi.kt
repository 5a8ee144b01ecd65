/*
 * Serializes AssetLossRuneViewFfi as five fields in a fixed order, four strings and one unsigned
 * int, each through its own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossRuneViewFfi: FfiConverterRustBuffer<AssetLossRuneViewFfi> {
    override fun read(buf: ByteBuffer): AssetLossRuneViewFfi {
        // Construction is positional, so these reads must follow the write order and the
        // constructor's parameter order exactly.
        return AssetLossRuneViewFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AssetLossRuneViewFfi) = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterUInt.allocationSize(value.`divisibility`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterString.allocationSize(value.`displayAmount`)
    )

    override fun write(value: AssetLossRuneViewFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`amount`, buf)
        FfiConverterUInt.write(value.`divisibility`, buf)
        FfiConverterString.write(value.`symbol`, buf)
        // displayAmount is last on the wire, so a field added anywhere else must be moved in read,
        // write and allocationSize together.
        FfiConverterString.write(value.`displayAmount`, buf)
    }
}
