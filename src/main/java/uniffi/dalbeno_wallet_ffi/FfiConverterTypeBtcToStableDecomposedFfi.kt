/*
 * Converts the decomposed BTC-to-stable result to bytes and back: a kind enum, seven strings, a
 * list of fee-point records and two more strings, in one fixed order. The amount fields travel as
 * strings, so this converter does no numeric parsing or range checking and only moves the text
 * across.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcToStableDecomposedFfi: FfiConverterRustBuffer<BtcToStableDecomposedFfi> {
    override fun read(buf: ByteBuffer): BtcToStableDecomposedFfi {
        // The seven String reads in a row are told apart only by their position, so swapping two
        // string writes would still compile and would silently exchange those values on read.
        return BtcToStableDecomposedFfi(
            FfiConverterTypeBtcToStableLocalKind.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeBtcToStableFeePointFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each string adds a length prefix plus its UTF-8 bytes, so the total depends on the contents
     * of every text field and of the fee list.
     */
    override fun allocationSize(value: BtcToStableDecomposedFfi) = (
            FfiConverterTypeBtcToStableLocalKind.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`btcInSats`) +
            FfiConverterString.allocationSize(value.`frbtcMinted`) +
            FfiConverterString.allocationSize(value.`swapGrossFrusd`) +
            FfiConverterString.allocationSize(value.`frusdOut`) +
            FfiConverterString.allocationSize(value.`minFrusdOut`) +
            FfiConverterString.allocationSize(value.`netStableOut`) +
            FfiConverterString.allocationSize(value.`guaranteedStableOut`) +
            FfiConverterSequenceTypeBtcToStableFeePointFfi.allocationSize(value.`fees`) +
            FfiConverterString.allocationSize(value.`needed`) +
            FfiConverterString.allocationSize(value.`reason`)
    )

    override fun write(value: BtcToStableDecomposedFfi, buf: ByteBuffer) {
            FfiConverterTypeBtcToStableLocalKind.write(value.`kind`, buf)
            FfiConverterString.write(value.`btcInSats`, buf)
            FfiConverterString.write(value.`frbtcMinted`, buf)
            FfiConverterString.write(value.`swapGrossFrusd`, buf)
            FfiConverterString.write(value.`frusdOut`, buf)
            FfiConverterString.write(value.`minFrusdOut`, buf)
            FfiConverterString.write(value.`netStableOut`, buf)
            FfiConverterString.write(value.`guaranteedStableOut`, buf)
            // The fee list sits between the seventh and eighth strings; its converter writes an
            // element count first, so read knows where the list ends and where needed begins.
            FfiConverterSequenceTypeBtcToStableFeePointFfi.write(value.`fees`, buf)
            FfiConverterString.write(value.`needed`, buf)
            FfiConverterString.write(value.`reason`, buf)
    }
}
