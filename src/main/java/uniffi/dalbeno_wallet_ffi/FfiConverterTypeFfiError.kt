/*
 * Serializes FfiException values as a 4-byte variant tag from 1 to 11, followed by that variant's
 * fields. read maps the tag back to a variant and decodes its payload, and write emits the same
 * tag and payload. allocationSize adds 4 bytes for the tag to the payload sizes so the buffer can
 * be sized before write. The tag numbers and field order in all three methods must stay in step,
 * since a mismatch would decode bytes as the wrong variant or field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiError : FfiConverterRustBuffer<FfiException> {
    override fun read(buf: ByteBuffer): FfiException {
        

        // The tag is consumed before any payload, so each branch reads only its own fields from
        // the bytes that follow. Any tag outside 1 to 11 falls to the else branch and throws.
        return when(buf.getInt()) {
            1 -> FfiException.InvalidMnemonic(
                FfiConverterString.read(buf)
                )
            2 -> FfiException.InvalidNetwork(
                FfiConverterString.read(buf)
                )
            3 -> FfiException.Internal(
                FfiConverterString.read(buf)
                )
            // WeakPassword and BadPassword carry no payload, so only their tag is on the wire.
            4 -> FfiException.WeakPassword(
                )
            5 -> FfiException.BadPassword(
                )
            6 -> FfiException.MalformedKeystore(
                FfiConverterString.read(buf)
                )
            7 -> FfiException.DieselFee(
                FfiConverterString.read(buf)
                )
            8 -> FfiException.Pegin(
                FfiConverterString.read(buf)
                )
            9 -> FfiException.Fractal(
                FfiConverterString.read(buf)
                )
            10 -> FfiException.ReviewChanged(
                FfiConverterString.read(buf)
                )
            // Two UInts follow the tag and are passed to the constructor in the order they are
            // read, so they must line up with write, which emits input before sighash.
            11 -> FfiException.DisallowedSighash(
                FfiConverterUInt.read(buf),
                FfiConverterUInt.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each case adds 4 bytes for the tag to its payload size. For example, WeakPassword needs
     * exactly 4 bytes, and DisallowedSighash needs the tag plus both UInt sizes.
     */
    override fun allocationSize(value: FfiException): ULong {
        return when(value) {
            is FfiException.InvalidMnemonic -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.InvalidNetwork -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.Internal -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.WeakPassword -> (
                    4UL
                    )
            is FfiException.BadPassword -> (
                    4UL
                    )
            is FfiException.MalformedKeystore -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.DieselFee -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.Pegin -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.Fractal -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.ReviewChanged -> (
                    FfiConverterString.allocationSize(value.v1)
                    + 4UL
                    )
            is FfiException.DisallowedSighash -> (
                    FfiConverterUInt.allocationSize(value.input)
                    + 4UL
                    + FfiConverterUInt.allocationSize(value.sighash)
                    )
        }
    }

    /**
     * Each branch writes the tag that read expects, for example Pegin as 8, and then its payload
     * in read's order. The tag has to come first because read dispatches on it before it touches
     * the payload.
     */
    override fun write(value: FfiException, buf: ByteBuffer) {
        when(value) {
            is FfiException.InvalidMnemonic -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.InvalidNetwork -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.Internal -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.WeakPassword -> {
                buf.putInt(4)
                Unit
            }
            is FfiException.BadPassword -> {
                buf.putInt(5)
                Unit
            }
            is FfiException.MalformedKeystore -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.DieselFee -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.Pegin -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.Fractal -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.ReviewChanged -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is FfiException.DisallowedSighash -> {
                // input is written before sighash because read takes the two UInts by position.
                buf.putInt(11)
                FfiConverterUInt.write(value.input, buf)
                FfiConverterUInt.write(value.sighash, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
