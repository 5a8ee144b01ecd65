/*
 * Serializes a ConvertPairFfi as two strings, from and then to, and read, allocationSize and write
 * all keep that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertPairFfi: FfiConverterRustBuffer<ConvertPairFfi> {
    override fun read(buf: ByteBuffer): ConvertPairFfi {
        return ConvertPairFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ConvertPairFfi) = (
            FfiConverterString.allocationSize(value.`from`) +
            FfiConverterString.allocationSize(value.`to`)
    )

    /**
     * from must go before to to match read's positional arguments. Swapping these lines would
     * silently swap the two values.
     */
    override fun write(value: ConvertPairFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`from`, buf)
        FfiConverterString.write(value.`to`, buf)
    }
}
