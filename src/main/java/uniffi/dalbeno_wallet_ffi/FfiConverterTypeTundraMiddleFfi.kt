/*
 * Converts a TundraMiddleFfi record to and from a ByteBuffer as three values back to back: a
 * TundraTextFfi, a TundraNavFfi target, and a sequence of TundraTextFfi label parts. Nested
 * records and the sequence are written by their own converters, so this object only fixes the
 * order in which those three appear.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraMiddleFfi: FfiConverterRustBuffer<TundraMiddleFfi> {
    override fun read(buf: ByteBuffer): TundraMiddleFfi {
        // The third value is read as a whole sequence by FfiConverterSequenceTypeTundraTextFfi,
        // not as a single TundraTextFfi.
        return TundraMiddleFfi(
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraNavFfi.read(buf),
            FfiConverterSequenceTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraMiddleFfi): ULong {
        return (
            FfiConverterTypeTundraTextFfi.allocationSize(value.`contentDesc`) +
            FfiConverterTypeTundraNavFfi.allocationSize(value.`target`) +
            FfiConverterSequenceTypeTundraTextFfi.allocationSize(value.`labelParts`)
        )
    }

    override fun write(value: TundraMiddleFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraTextFfi.write(value.`contentDesc`, buf)
            FfiConverterTypeTundraNavFfi.write(value.`target`, buf)
            FfiConverterSequenceTypeTundraTextFfi.write(value.`labelParts`, buf)
    }
}
