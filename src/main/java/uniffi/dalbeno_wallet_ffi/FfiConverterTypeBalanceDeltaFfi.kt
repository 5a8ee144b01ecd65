/*
 * Serializes a BalanceDeltaFfi as its asset string followed by its delta string, and read takes
 * them back in that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBalanceDeltaFfi: FfiConverterRustBuffer<BalanceDeltaFfi> {
    override fun read(buf: ByteBuffer): BalanceDeltaFfi {
        return BalanceDeltaFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: BalanceDeltaFfi) = (
            FfiConverterString.allocationSize(value.`asset`) +
            FfiConverterString.allocationSize(value.`delta`)
    )

    /**
     * Reversing these two writes without reversing read would silently swap asset and delta.
     */
    override fun write(value: BalanceDeltaFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`asset`, buf)
            FfiConverterString.write(value.`delta`, buf)
    }
}
