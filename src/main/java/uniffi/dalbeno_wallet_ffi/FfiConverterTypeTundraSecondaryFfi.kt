/*
 * Encodes a TundraSecondaryFfi as its kind, then its enabled flag, then an optional blocker. It
 * decodes them by reading those three back in the same order, and allocationSize adds up the three
 * parts.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSecondaryFfi: FfiConverterRustBuffer<TundraSecondaryFfi> {
    override fun read(buf: ByteBuffer): TundraSecondaryFfi {
        // Values are passed by position, so kind, flag and blocker must be read in the
        // constructor's parameter order.
        return TundraSecondaryFfi(
            FfiConverterTypeTundraSecondaryKind.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeTundraBlockerFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraSecondaryFfi): ULong = (
            FfiConverterTypeTundraSecondaryKind.allocationSize(value.kind) +
            FfiConverterBoolean.allocationSize(value.enabled) +
            FfiConverterOptionalTypeTundraBlockerFfi.allocationSize(value.blocker)
    )

    override fun write(value: TundraSecondaryFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraSecondaryKind.write(value.kind, buf)
        FfiConverterBoolean.write(value.enabled, buf)
        FfiConverterOptionalTypeTundraBlockerFfi.write(value.blocker, buf)
    }
}
