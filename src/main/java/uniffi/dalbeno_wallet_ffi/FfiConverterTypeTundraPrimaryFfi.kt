/*
 * Serializes a primary action as its kind, an enabled flag and an optional blocker, in that order
 * for read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPrimaryFfi: FfiConverterRustBuffer<TundraPrimaryFfi> {
    override fun read(buf: ByteBuffer): TundraPrimaryFfi {
        return TundraPrimaryFfi(
            FfiConverterTypeTundraPrimaryKind.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeTundraBlockerFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPrimaryFfi) = (
            FfiConverterTypeTundraPrimaryKind.allocationSize(value.`kind`) +
            FfiConverterBoolean.allocationSize(value.`enabled`) +
            FfiConverterOptionalTypeTundraBlockerFfi.allocationSize(value.`blocker`)
    )

    override fun write(value: TundraPrimaryFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraPrimaryKind.write(value.`kind`, buf)
            FfiConverterBoolean.write(value.`enabled`, buf)
            // blocker is optional, so null is carried too; this converter stores enabled and
            // blocker independently and never checks one against the other.
            FfiConverterOptionalTypeTundraBlockerFfi.write(value.`blocker`, buf)
    }
}
