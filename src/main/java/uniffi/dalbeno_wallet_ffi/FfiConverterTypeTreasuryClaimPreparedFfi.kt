/*
 * Converts a TreasuryClaimPreparedFfi to and from a ByteBuffer as two strings, two unsigned longs
 * and then two lists, one of UiRowFfi and one of strings. Each field is handled by its type's
 * converter in one fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTreasuryClaimPreparedFfi: FfiConverterRustBuffer<TreasuryClaimPreparedFfi> {
    override fun read(buf: ByteBuffer): TreasuryClaimPreparedFfi {
        // The order here is txHex, txid, feeSats, vsizeVb, rows, parentHexes, matching
        // allocationSize and write. feeSats and vsizeVb share a type, so swapping them would not
        // fail but would swap their values.
        return TreasuryClaimPreparedFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: TreasuryClaimPreparedFfi) = (
            FfiConverterString.allocationSize(value.`txHex`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`vsizeVb`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`rows`) +
            FfiConverterSequenceString.allocationSize(value.`parentHexes`)
    )

    override fun write(value: TreasuryClaimPreparedFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`txHex`, buf)
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`vsizeVb`, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.`rows`, buf)
        FfiConverterSequenceString.write(value.`parentHexes`, buf)
    }
}
