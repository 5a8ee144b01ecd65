/*
 * Converts a PegOutCrossChainSpec to and from a buffer, using the unsigned converters so
 * destinationChainId, feeBps and deadlineOffsetSecs keep their Kotlin types ULong, UShort and
 * UInt.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePegOutCrossChainSpec: FfiConverterRustBuffer<PegOutCrossChainSpec> {
    override fun read(buf: ByteBuffer): PegOutCrossChainSpec {
        return PegOutCrossChainSpec(
            destinationChainId = FfiConverterULong.read(buf),
            recipient = FfiConverterString.read(buf),
            feeBps = FfiConverterUShort.read(buf),
            deadlineOffsetSecs = FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: PegOutCrossChainSpec) = (
            FfiConverterULong.allocationSize(value.destinationChainId) +
            FfiConverterString.allocationSize(value.recipient) +
            FfiConverterUShort.allocationSize(value.feeBps) +
            FfiConverterUInt.allocationSize(value.deadlineOffsetSecs)
    )

    /**
     * Order is chain id, recipient, feeBps, then deadlineOffsetSecs; read consumes the same order,
     * so changing any field's type or position means changing all three methods together.
     */
    override fun write(value: PegOutCrossChainSpec, buf: ByteBuffer) {
        FfiConverterULong.write(value.destinationChainId, buf)
        FfiConverterString.write(value.recipient, buf)
        FfiConverterUShort.write(value.feeBps, buf)
        FfiConverterUInt.write(value.deadlineOffsetSecs, buf)
    }
}
