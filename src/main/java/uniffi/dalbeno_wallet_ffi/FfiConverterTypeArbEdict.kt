/*
 * Converts an ArbEdict record to and from a byte buffer by passing its id, amount and outputIdx
 * fields, in that order, to each field's own converter. read, allocationSize and write must keep
 * this one order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArbEdict: FfiConverterRustBuffer<ArbEdict> {
    override fun read(buf: ByteBuffer): ArbEdict {
        // Constructor arguments are positional, so the reads must follow ArbEdict's parameter
        // order.
        return ArbEdict(
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: ArbEdict) = (
            FfiConverterTypeAlkaneId.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterUInt.allocationSize(value.`outputIdx`)
    )

    override fun write(value: ArbEdict, buf: ByteBuffer) {
            FfiConverterTypeAlkaneId.write(value.`id`, buf)
            FfiConverterString.write(value.`amount`, buf)
            FfiConverterUInt.write(value.`outputIdx`, buf)
    }
}
