/*
 * Serializes TundraButtonFfi as its five fields laid end to end, with no tag or length prefix. The
 * fields are the action kind, the label and sign label texts, the enabled flag and an optional
 * blocker text. Nothing marks where one field ends, so read, allocationSize and write must keep
 * the same field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraButtonFfi: FfiConverterRustBuffer<TundraButtonFfi> {
    override fun read(buf: ByteBuffer): TundraButtonFfi {
        // Constructor arguments are positional, so this read order must match the write order
        // below field for field.
        return TundraButtonFfi(
            FfiConverterTypeTundraActionKindFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraButtonFfi): ULong = (
            FfiConverterTypeTundraActionKindFfi.allocationSize(value.action)
            + FfiConverterTypeTundraTextFfi.allocationSize(value.label)
            + FfiConverterTypeTundraTextFfi.allocationSize(value.signLabel)
            + FfiConverterBoolean.allocationSize(value.enabled)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.blocker)
    )

    override fun write(value: TundraButtonFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraActionKindFfi.write(value.action, buf)
        FfiConverterTypeTundraTextFfi.write(value.label, buf)
        FfiConverterTypeTundraTextFfi.write(value.signLabel, buf)
        FfiConverterBoolean.write(value.enabled, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.blocker, buf)
    }
}
