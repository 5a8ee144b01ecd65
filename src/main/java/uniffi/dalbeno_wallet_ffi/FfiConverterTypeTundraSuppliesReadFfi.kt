/*
 * Serializes a TundraSuppliesReadFfi record by running each field's converter over one shared
 * buffer; the record holds a loading flag, a list of supply rows and an optional error.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSuppliesReadFfi: FfiConverterRustBuffer<TundraSuppliesReadFfi> {
    override fun read(buf: ByteBuffer): TundraSuppliesReadFfi {
        // Arguments are positional and the buffer is read in sequence, so the reads must match the
        // order in write: the boolean first, then the row sequence, then the optional string.
        return TundraSuppliesReadFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeTundraSupplyFfi.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: TundraSuppliesReadFfi) = (
            FfiConverterBoolean.allocationSize(value.`loading`) +
            FfiConverterSequenceTypeTundraSupplyFfi.allocationSize(value.`rows`) +
            FfiConverterOptionalString.allocationSize(value.`error`)
    )

    override fun write(value: TundraSuppliesReadFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`loading`, buf)
        FfiConverterSequenceTypeTundraSupplyFfi.write(value.`rows`, buf)
        FfiConverterOptionalString.write(value.`error`, buf)
    }
}
