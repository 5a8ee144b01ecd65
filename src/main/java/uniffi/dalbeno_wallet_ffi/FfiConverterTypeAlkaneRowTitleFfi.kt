/*
 * Converts AlkaneRowTitleFfi to and from the buffer as an optional symbol, an optional name, then
 * a required primary string.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneRowTitleFfi: FfiConverterRustBuffer<AlkaneRowTitleFfi> {
    override fun read(buf: ByteBuffer): AlkaneRowTitleFfi {
        return AlkaneRowTitleFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneRowTitleFfi) = (
            FfiConverterOptionalString.allocationSize(value.`symbol`) +
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`primary`)
    )

    override fun write(value: AlkaneRowTitleFfi, buf: ByteBuffer) {
        // Nullable fields are still written through the optional converter rather than skipped, so
        // each keeps its slot and primary stays at a predictable position.
        FfiConverterOptionalString.write(value.`symbol`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterString.write(value.`primary`, buf)
    }
}
