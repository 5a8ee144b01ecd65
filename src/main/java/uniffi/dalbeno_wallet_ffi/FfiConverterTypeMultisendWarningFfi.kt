/*
 * Converts MultisendWarningFfi records to and from a buffer as two consecutive strings, kind then
 * detail, and read, allocationSize and write all share that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMultisendWarningFfi: FfiConverterRustBuffer<MultisendWarningFfi> {
    override fun read(buf: ByteBuffer): MultisendWarningFfi {
        return MultisendWarningFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MultisendWarningFfi) = (
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`detail`)
    )

    override fun write(value: MultisendWarningFfi, buf: ByteBuffer) {
            // Both fields are strings, so writing them in the other order would not fail to
            // decode; it would swap kind and detail on the reading side.
            FfiConverterString.write(value.`kind`, buf)
            FfiConverterString.write(value.`detail`, buf)
    }
}
