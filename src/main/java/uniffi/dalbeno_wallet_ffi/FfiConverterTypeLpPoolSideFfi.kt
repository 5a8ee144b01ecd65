/*
 * Converts an LpPoolSideFfi to and from a byte buffer by encoding its id string and then its
 * sources record, each through its own converter, with the same field order in every method.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeLpPoolSideFfi: FfiConverterRustBuffer<LpPoolSideFfi> {
    override fun read(buf: ByteBuffer): LpPoolSideFfi {
        // The arguments are positional, so reading id before sources has to mirror the order that
        // write uses.
        return LpPoolSideFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeAlkaneLabelSourcesFfi.read(buf),
        )
    }

    override fun allocationSize(value: LpPoolSideFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterTypeAlkaneLabelSourcesFfi.allocationSize(value.`sources`)
    )

    override fun write(value: LpPoolSideFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterTypeAlkaneLabelSourcesFfi.write(value.`sources`, buf)
    }
}
