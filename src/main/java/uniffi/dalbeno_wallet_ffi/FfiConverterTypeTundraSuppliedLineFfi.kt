/*
 * Serializes a TundraSuppliedLineFfi as the market id, title text, value string, selected flag,
 * navigation target and withdraw action, in that order for read, write and allocationSize alike.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSuppliedLineFfi: FfiConverterRustBuffer<TundraSuppliedLineFfi> {
    override fun read(buf: ByteBuffer): TundraSuppliedLineFfi {
        // The first and third slots, marketId and value, are both plain strings read by the same
        // converter, so putting them in the wrong order still parses but mixes up the two values.
        return TundraSuppliedLineFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeTundraNavFfi.read(buf),
            FfiConverterTypeTundraPositionActionFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraSuppliedLineFfi): ULong = (
            FfiConverterString.allocationSize(value.marketId) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.title) +
            FfiConverterString.allocationSize(value.value) +
            FfiConverterBoolean.allocationSize(value.selected) +
            FfiConverterTypeTundraNavFfi.allocationSize(value.target) +
            FfiConverterTypeTundraPositionActionFfi.allocationSize(value.withdraw)
    )

    override fun write(value: TundraSuppliedLineFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.marketId, buf)
        FfiConverterTypeTundraTextFfi.write(value.title, buf)
        FfiConverterString.write(value.value, buf)
        FfiConverterBoolean.write(value.selected, buf)
        FfiConverterTypeTundraNavFfi.write(value.target, buf)
        FfiConverterTypeTundraPositionActionFfi.write(value.withdraw, buf)
    }
}
