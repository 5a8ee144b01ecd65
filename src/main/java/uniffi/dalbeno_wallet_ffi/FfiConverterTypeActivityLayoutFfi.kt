/*
 * Converts the activity layout type, which has three variants, to and from a byte buffer. Each
 * value starts with a 4-byte int tag: 1 for Named, 2 for Arrow and 3 for Icons. The tag is
 * followed by that variant's fields. read switches on the tag and write emits it before the
 * fields, so the tag numbers in both methods must agree.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityLayoutFfi : FfiConverterRustBuffer<ActivityLayoutFfi>{
    override fun read(buf: ByteBuffer): ActivityLayoutFfi {
        // Any tag other than 1, 2 or 3 throws, because the bytes that follow could not be parsed.
        return when(buf.getInt()) {
            1 -> ActivityLayoutFfi.Named(
                FfiConverterTypeActivityAssetViewFfi.read(buf),
                )
            // Arrow's fields are read as from, then to, then title, matching the order used in
            // write.
            2 -> ActivityLayoutFfi.Arrow(
                FfiConverterTypeActivityAssetViewFfi.read(buf),
                FfiConverterTypeActivityAssetViewFfi.read(buf),
                FfiConverterString.read(buf),
                )
            3 -> ActivityLayoutFfi.Icons(
                FfiConverterSequenceTypeActivityAssetViewFfi.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch adds 4 bytes for the tag to its field sizes; for example, Named costs 4 plus the
     * size of its single asset view.
     */
    override fun allocationSize(value: ActivityLayoutFfi) = when(value) {
        is ActivityLayoutFfi.Named -> (
            FfiConverterTypeActivityAssetViewFfi.allocationSize(value.asset)
            + 4UL
            )
        is ActivityLayoutFfi.Arrow -> (
            FfiConverterTypeActivityAssetViewFfi.allocationSize(value.from)
            + 4UL
            + FfiConverterTypeActivityAssetViewFfi.allocationSize(value.to)
            + FfiConverterString.allocationSize(value.title)
            )
        is ActivityLayoutFfi.Icons -> (
            FfiConverterSequenceTypeActivityAssetViewFfi.allocationSize(value.assets)
            + 4UL
            + FfiConverterString.allocationSize(value.title)
            )
    }

    /**
     * The tag is written before the fields so that read can choose the variant before it parses
     * anything else.
     */
    override fun write(value: ActivityLayoutFfi, buf: ByteBuffer) {
        when(value) {
            is ActivityLayoutFfi.Named -> {
                buf.putInt(1)
                FfiConverterTypeActivityAssetViewFfi.write(value.asset, buf)
                Unit
            }
            is ActivityLayoutFfi.Arrow -> {
                buf.putInt(2)
                FfiConverterTypeActivityAssetViewFfi.write(value.from, buf)
                FfiConverterTypeActivityAssetViewFfi.write(value.to, buf)
                FfiConverterString.write(value.title, buf)
                Unit
            }
            is ActivityLayoutFfi.Icons -> {
                buf.putInt(3)
                FfiConverterSequenceTypeActivityAssetViewFfi.write(value.assets, buf)
                FfiConverterString.write(value.title, buf)
                Unit
            }
        }
    }

}
