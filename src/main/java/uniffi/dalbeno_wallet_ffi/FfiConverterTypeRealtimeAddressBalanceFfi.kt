/*
 * Turns a per-address balance record into bytes in a shared buffer and back again. The seven
 * fields are laid out one after another, with no tags or field names. Each field goes through the
 * converter for its own type. Because of this, read, allocationSize and write must name the same
 * fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeRealtimeAddressBalanceFfi: FfiConverterRustBuffer<RealtimeAddressBalanceFfi> {
    /**
     * read passes the decoded values to the constructor by position, so their order must match the
     * constructor's parameters. Each nested read moves the buffer position forward, so a field
     * read out of turn shifts every field after it.
     */
    override fun read(buf: ByteBuffer): RealtimeAddressBalanceFfi {
        return RealtimeAddressBalanceFfi(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeFfiAddressKind.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeRealtimeAlkane.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterOptionalTypeFfiAddressStateSource.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * The two ULong fields and the UInt take a fixed 20 bytes (8 + 8 + 4). The rest depends on the
     * address string, the two optionals and the number of alkanes.
     */
    override fun allocationSize(value: RealtimeAddressBalanceFfi) = (
            FfiConverterString.allocationSize(value.address) +
            FfiConverterOptionalTypeFfiAddressKind.allocationSize(value.kind) +
            FfiConverterULong.allocationSize(value.btcSats) +
            FfiConverterSequenceTypeRealtimeAlkane.allocationSize(value.alkanes) +
            FfiConverterUInt.allocationSize(value.utxoCount) +
            FfiConverterOptionalTypeFfiAddressStateSource.allocationSize(value.source) +
            FfiConverterULong.allocationSize(value.asOfUnixMs)
    )

    /**
     * The bytes written here must total exactly what allocationSize reports for the same value.
     */
    override fun write(value: RealtimeAddressBalanceFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.address, buf)
            FfiConverterOptionalTypeFfiAddressKind.write(value.kind, buf)
            FfiConverterULong.write(value.btcSats, buf)
            FfiConverterSequenceTypeRealtimeAlkane.write(value.alkanes, buf)
            FfiConverterUInt.write(value.utxoCount, buf)
            FfiConverterOptionalTypeFfiAddressStateSource.write(value.source, buf)
            FfiConverterULong.write(value.asOfUnixMs, buf)
    }
}
