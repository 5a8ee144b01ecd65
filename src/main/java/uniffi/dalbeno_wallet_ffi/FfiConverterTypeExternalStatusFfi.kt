/*
 * Serializes an ExternalStatusFfi to and from a byte buffer as a stage value followed by seven
 * strings, each handled by its converter in a fixed order. read, write and allocationSize all
 * follow that order from stage to destinationTx. As a result, the constructor call in read gets
 * each value in the slot write took it from.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalStatusFfi: FfiConverterRustBuffer<ExternalStatusFfi> {
    override fun read(buf: ByteBuffer): ExternalStatusFfi {
        // After stage come seven strings of the same type, with nothing in the stream to tell them
        // apart. Reordering any two of them, such as depositTx and destinationTx, would still
        // decode but would swap their values.
        return ExternalStatusFfi(
            FfiConverterTypeXChainStageFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ExternalStatusFfi) = (
            FfiConverterTypeXChainStageFfi.allocationSize(value.`stage`) +
            FfiConverterString.allocationSize(value.`depositAddress`) +
            FfiConverterString.allocationSize(value.`depositMemo`) +
            FfiConverterString.allocationSize(value.`amountIn`) +
            FfiConverterString.allocationSize(value.`amountOut`) +
            FfiConverterString.allocationSize(value.`eta`) +
            FfiConverterString.allocationSize(value.`depositTx`) +
            FfiConverterString.allocationSize(value.`destinationTx`)
    )

    override fun write(value: ExternalStatusFfi, buf: ByteBuffer) {
        FfiConverterTypeXChainStageFfi.write(value.`stage`, buf)
        FfiConverterString.write(value.`depositAddress`, buf)
        FfiConverterString.write(value.`depositMemo`, buf)
        FfiConverterString.write(value.`amountIn`, buf)
        FfiConverterString.write(value.`amountOut`, buf)
        FfiConverterString.write(value.`eta`, buf)
        FfiConverterString.write(value.`depositTx`, buf)
        FfiConverterString.write(value.`destinationTx`, buf)
    }
}
