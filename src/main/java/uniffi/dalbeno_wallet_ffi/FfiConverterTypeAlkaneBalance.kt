/*
 * Encodes an AlkaneBalance as four strings in the order id, amount, symbol, name, and read,
 * allocationSize and write all follow that sequence.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeAlkaneBalance : FfiConverterRustBuffer<AlkaneBalance> {
    override fun read(buf: ByteBuffer): AlkaneBalance {
        return AlkaneBalance(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of the four string sizes, and write must fill that space with the same
     * four fields in the same order.
     */
    override fun allocationSize(value: AlkaneBalance) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterString.allocationSize(value.`name`)
    )

    override fun write(value: AlkaneBalance, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`amount`, buf)
        FfiConverterString.write(value.`symbol`, buf)
        FfiConverterString.write(value.`name`, buf)
    }
}
