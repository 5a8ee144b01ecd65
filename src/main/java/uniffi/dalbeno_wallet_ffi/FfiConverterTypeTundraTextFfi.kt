/*
 * Converts a TundraTextFfi, which is a key string followed by a list of argument strings, to and
 * from bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraTextFfi: FfiConverterRustBuffer<TundraTextFfi> {
    override fun read(buf: ByteBuffer): TundraTextFfi {
        // The key must be read before args because write puts the key first in the buffer.
        return TundraTextFfi(
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: TundraTextFfi) = (
            FfiConverterString.allocationSize(value.`key`) +
            FfiConverterSequenceString.allocationSize(value.`args`)
    )

    override fun write(value: TundraTextFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterSequenceString.write(value.`args`, buf)
    }
}
