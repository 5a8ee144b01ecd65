/*
 * Converts FfiNetworkFeatures to bytes as three booleans in a fixed order: swap, fire, lending.
 * allocationSize sums their sizes. read passes the booleans to the constructor by position in the
 * order they were read, so write's field order must match the constructor's parameter order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiNetworkFeatures: FfiConverterRustBuffer<FfiNetworkFeatures> {
    override fun read(buf: ByteBuffer): FfiNetworkFeatures {
        return FfiNetworkFeatures(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: FfiNetworkFeatures): ULong = (
            FfiConverterBoolean.allocationSize(value.`swap`)
            + FfiConverterBoolean.allocationSize(value.`fire`)
            + FfiConverterBoolean.allocationSize(value.`lending`)
    )

    override fun write(value: FfiNetworkFeatures, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`swap`, buf)
        FfiConverterBoolean.write(value.`fire`, buf)
        FfiConverterBoolean.write(value.`lending`, buf)
    }
}
