/*
 * Converts AlkaneMethodParamFfi to and from the buffer as two consecutive strings, name then ty.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneMethodParamFfi: FfiConverterRustBuffer<AlkaneMethodParamFfi> {
    override fun read(buf: ByteBuffer): AlkaneMethodParamFfi {
        // Both fields are strings, so swapping this read order would not fail but would silently
        // swap name and ty.
        return AlkaneMethodParamFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneMethodParamFfi) = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`ty`)
    )

    override fun write(value: AlkaneMethodParamFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`ty`, buf)
    }
}
