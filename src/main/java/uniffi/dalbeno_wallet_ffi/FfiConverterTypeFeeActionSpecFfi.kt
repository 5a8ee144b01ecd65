/*
 * Turns the three-variant FeeActionSpecFfi type into bytes and back. write puts a 4-byte Int tag
 * (1 for BtcSend, 2 for AssetSend, 3 for Convert) in front of that variant's fields, and read
 * switches on the same tag to rebuild the value. allocationSize adds up the bytes that write will
 * produce. All three methods must list each variant's fields in the same order, or every later
 * field is read from the wrong bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeActionSpecFfi: FfiConverterRustBuffer<FeeActionSpecFfi> {
    override fun read(buf: ByteBuffer): FeeActionSpecFfi {
        // The tag must be the first thing read. Any tag outside 1..3, such as 0 or 4, falls to the
        // else branch and throws.
        return when(buf.getInt()) {
            // The constructor arguments are positional, so the order of these reads decides which
            // wire field becomes to and which becomes sats.
            1 -> FeeActionSpecFfi.BtcSend(
                FfiConverterString.read(buf),
                FfiConverterULong.read(buf),
            )
            2 -> FeeActionSpecFfi.AssetSend(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )
            3 -> FeeActionSpecFfi.Convert(
                FfiConverterTypeConvertCallFfi.read(buf),
                FfiConverterOptionalTypeFeeLegFfi.read(buf),
                FfiConverterOptionalString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    // Each variant adds 4 bytes for the Int discriminant in front of its fields
    override fun allocationSize(value: FeeActionSpecFfi): ULong  = when(value) {
        is FeeActionSpecFfi.BtcSend -> (
                    FfiConverterString.allocationSize(value.to)
                    + 4UL
                    + FfiConverterULong.allocationSize(value.sats)
            )
        is FeeActionSpecFfi.AssetSend -> (
                    FfiConverterString.allocationSize(value.id)
                    + 4UL
                    + FfiConverterString.allocationSize(value.amount)
                    + FfiConverterString.allocationSize(value.to)
            )
        is FeeActionSpecFfi.Convert -> (
                    FfiConverterTypeConvertCallFfi.allocationSize(value.call)
                    + 4UL
                    + FfiConverterOptionalTypeFeeLegFfi.allocationSize(value.leg)
                    + FfiConverterOptionalString.allocationSize(value.selfPayout)
            )
    }

    /**
     * The tag numbers and field order here are what read expects. Renumbering a tag or swapping
     * two writes breaks decoding unless read changes to match.
     */
    override fun write(value: FeeActionSpecFfi, buf: ByteBuffer) {
        when(value) {
            is FeeActionSpecFfi.BtcSend -> {
                buf.putInt(1)
                FfiConverterString.write(value.to, buf)
                FfiConverterULong.write(value.sats, buf)
            }
            is FeeActionSpecFfi.AssetSend -> {
                buf.putInt(2)
                FfiConverterString.write(value.id, buf)
                FfiConverterString.write(value.amount, buf)
                FfiConverterString.write(value.to, buf)
            }
            is FeeActionSpecFfi.Convert -> {
                // A null leg or selfPayout is still passed to its Optional converter instead of
                // being skipped, so both fields stay in the position read expects.
                buf.putInt(3)
                FfiConverterTypeConvertCallFfi.write(value.call, buf)
                FfiConverterOptionalTypeFeeLegFfi.write(value.leg, buf)
                FfiConverterOptionalString.write(value.selfPayout, buf)
            }
        }
    }
}
