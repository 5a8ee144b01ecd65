/*
 * Converts an ActivityPage to and from a byte buffer: the list of ActivityRow entries first, then
 * the nextCursor string.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityPage: FfiConverterRustBuffer<ActivityPage> {
    override fun read(buf: ByteBuffer): ActivityPage {
        return ActivityPage(
            FfiConverterSequenceTypeActivityRow.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ActivityPage) = (
            FfiConverterSequenceTypeActivityRow.allocationSize(value.`entries`) +
            FfiConverterString.allocationSize(value.`nextCursor`)
    )

    /**
     * Writes in the order read expects, entries before the cursor, so a round trip restores both
     * fields.
     */
    override fun write(value: ActivityPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeActivityRow.write(value.`entries`, buf)
        FfiConverterString.write(value.`nextCursor`, buf)
    }
}
