/*
 * Converts a FrusdEvmHandoffFfi record to and from the flat byte layout carried in a Rust buffer,
 * writing fields back to back with no tags or separators. read rebuilds the record, allocationSize
 * reports how many bytes write will need, and write emits the fields. All three walk the same
 * sixteen fields in the same order, so any change to one must be made in the other two as well.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeFrusdEvmHandoffFfi: FfiConverterRustBuffer<FrusdEvmHandoffFfi> {
    override fun read(buf: ByteBuffer): FrusdEvmHandoffFfi {
        // Arguments are passed by position, so this list of converters must follow write's order
        // exactly. The single ULong sits fourth, and the three UInts sit eleventh, thirteenth and
        // fourteenth. Swapping any two of them shifts where every later byte is read from.
        return FrusdEvmHandoffFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each string costs a 4-byte length prefix plus its UTF-8 bytes, so a symbol of "abc" adds 4 +
     * 3 = 7 bytes. chainId adds a fixed 8 bytes, and each UInt adds 4.
     */
    override fun allocationSize(value: FrusdEvmHandoffFfi) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterString.allocationSize(value.origin) +
            FfiConverterString.allocationSize(value.appVersion) +
            FfiConverterULong.allocationSize(value.chainId) +
            FfiConverterString.allocationSize(value.to) +
            FfiConverterString.allocationSize(value.callData) +
            FfiConverterString.allocationSize(value.approveToken) +
            FfiConverterString.allocationSize(value.approveAmount) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterUInt.allocationSize(value.decimals) +
            FfiConverterString.allocationSize(value.bridgeDataHex) +
            FfiConverterUInt.allocationSize(value.requestedConvertBps) +
            FfiConverterUInt.allocationSize(value.effectiveConvertBps) +
            FfiConverterString.allocationSize(value.conversionNote) +
            FfiConverterString.allocationSize(value.poolFrusdReserve)
    )

    /**
     * buf needs at least allocationSize(value) bytes remaining, because a ByteBuffer put past its
     * limit throws partway through the record.
     */
    override fun write(value: FrusdEvmHandoffFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterString.write(value.origin, buf)
        FfiConverterString.write(value.appVersion, buf)
        FfiConverterULong.write(value.chainId, buf)
        FfiConverterString.write(value.to, buf)
        FfiConverterString.write(value.callData, buf)
        FfiConverterString.write(value.approveToken, buf)
        FfiConverterString.write(value.approveAmount, buf)
        FfiConverterString.write(value.amount, buf)
        FfiConverterString.write(value.symbol, buf)
        FfiConverterUInt.write(value.decimals, buf)
        FfiConverterString.write(value.bridgeDataHex, buf)
        FfiConverterUInt.write(value.requestedConvertBps, buf)
        FfiConverterUInt.write(value.effectiveConvertBps, buf)
        FfiConverterString.write(value.conversionNote, buf)
        FfiConverterString.write(value.poolFrusdReserve, buf)
    }
}
