/*
 * Moves a decoded edict between Kotlin and the native byte layout as four consecutive strings:
 * block, tx, amount and outputIdx.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeDecodedEdict: FfiConverterRustBuffer<DecodedEdict> {
    override fun read(buf: ByteBuffer): DecodedEdict {
        return DecodedEdict(
            block = FfiConverterString.read(buf),
            tx = FfiConverterString.read(buf),
            amount = FfiConverterString.read(buf),
            outputIdx = FfiConverterString.read(buf),
        )
    }

    /**
     * amount and outputIdx are strings here as well, so this layer does no parsing or range
     * checks, and the size is the sum of four string encodings.
     */
    override fun allocationSize(value: DecodedEdict) = (
            FfiConverterString.allocationSize(value.block) +
            FfiConverterString.allocationSize(value.tx) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterString.allocationSize(value.outputIdx)
    )

    override fun write(value: DecodedEdict, buf: ByteBuffer) {
            FfiConverterString.write(value.block, buf)
            FfiConverterString.write(value.tx, buf)
            FfiConverterString.write(value.amount, buf)
            FfiConverterString.write(value.outputIdx, buf)
    }
}
