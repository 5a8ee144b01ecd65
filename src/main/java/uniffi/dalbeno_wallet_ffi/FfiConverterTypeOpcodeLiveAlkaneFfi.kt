/*
 * Converts OpcodeLiveAlkaneFfi records to and from a buffer as an id string followed by an amount
 * string, with the same order in every method.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOpcodeLiveAlkaneFfi: FfiConverterRustBuffer<OpcodeLiveAlkaneFfi> {
    override fun read(buf: ByteBuffer): OpcodeLiveAlkaneFfi {
        return OpcodeLiveAlkaneFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of each string's encoded size, so a buffer can be reserved with exactly
     * enough room before write runs.
     */
    override fun allocationSize(value: OpcodeLiveAlkaneFfi) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`amount`)
    )

    override fun write(value: OpcodeLiveAlkaneFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`amount`, buf)
    }
}
