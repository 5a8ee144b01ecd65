/*
 * Serializes a ValueOutCallFfi record as twelve fields in a fixed order: a ValueOutSourceFfi, a
 * ValueOutStableFfi, four strings, three optional strings, two more strings and a UiTextFfi label.
 * read, allocationSize and write each walk this same sequence, and the buffer holds no field
 * names, so the three methods must change together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutCallFfi: FfiConverterRustBuffer<ValueOutCallFfi> {
    override fun read(buf: ByteBuffer): ValueOutCallFfi {
        // Arguments are positional, and most of them are plain strings. Swapping any of amountRaw,
        // minFrusdOut, minFrbtcOut, recipient, netOut or guaranteedOut would still compile and
        // decode but would put values in the wrong fields.
        return ValueOutCallFfi(
            FfiConverterTypeValueOutSourceFfi.read(buf),
            FfiConverterTypeValueOutStableFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    /**
     * The total is the sum of each field's size, so it must cover every field that write emits,
     * including the optional ones.
     */
    override fun allocationSize(value: ValueOutCallFfi) = (
            FfiConverterTypeValueOutSourceFfi.allocationSize(value.`source`) +
            FfiConverterTypeValueOutStableFfi.allocationSize(value.`stable`) +
            FfiConverterString.allocationSize(value.`amountRaw`) +
            FfiConverterString.allocationSize(value.`minFrusdOut`) +
            FfiConverterString.allocationSize(value.`minFrbtcOut`) +
            FfiConverterString.allocationSize(value.`recipient`) +
            FfiConverterOptionalString.allocationSize(value.`ethSlice`) +
            FfiConverterOptionalString.allocationSize(value.`ethOutMin`) +
            FfiConverterOptionalString.allocationSize(value.`ethOutWei`) +
            FfiConverterString.allocationSize(value.`netOut`) +
            FfiConverterString.allocationSize(value.`guaranteedOut`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`)
    )

    override fun write(value: ValueOutCallFfi, buf: ByteBuffer) {
            FfiConverterTypeValueOutSourceFfi.write(value.`source`, buf)
            FfiConverterTypeValueOutStableFfi.write(value.`stable`, buf)
            FfiConverterString.write(value.`amountRaw`, buf)
            FfiConverterString.write(value.`minFrusdOut`, buf)
            FfiConverterString.write(value.`minFrbtcOut`, buf)
            FfiConverterString.write(value.`recipient`, buf)
            // The three eth fields go through the optional string converter, so each may be null,
            // unlike the other string fields.
            FfiConverterOptionalString.write(value.`ethSlice`, buf)
            FfiConverterOptionalString.write(value.`ethOutMin`, buf)
            FfiConverterOptionalString.write(value.`ethOutWei`, buf)
            FfiConverterString.write(value.`netOut`, buf)
            FfiConverterString.write(value.`guaranteedOut`, buf)
            FfiConverterTypeUiTextFfi.write(value.`label`, buf)
    }
}
