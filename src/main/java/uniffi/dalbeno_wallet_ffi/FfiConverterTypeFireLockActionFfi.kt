/*
 * Turns a FireLockActionFfi value into bytes and back, as one of six action variants, each stored
 * as a 4-byte int tag followed by that variant's fields. write puts the tag and then each field
 * through its own converter. read takes the tag to pick the variant, then reads the same fields in
 * the same order. allocationSize adds up the byte count that write will use. All three methods
 * follow one layout: tag numbers, field order and field converters must match across them, or read
 * will pick up bytes meant for another field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Stateless singleton, so one instance serves every conversion; it plugs into the
 * FfiConverterRustBuffer contract for values carried inside a byte buffer.
 */
public object FfiConverterTypeFireLockActionFfi: FfiConverterRustBuffer<FireLockActionFfi> {
    override fun read(buf: ByteBuffer): FireLockActionFfi {
        // The tag is read first and moves the buffer position, so the field reads below start
        // right after it; a tag outside 1 to 6 falls to the else branch and throws.
        return when(buf.getInt()) {
            1 -> FireLockActionFfi.Stake(
                FfiConverterTypeAlkaneId.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            2 -> FireLockActionFfi.Extend(
                FfiConverterTypeAlkaneId.read(buf),
                FfiConverterUInt.read(buf),
                )
            // Import reads its five fields as UInt, AlkaneId, UInt, String, String; for example,
            // write with tag 3 puts vaultIndex, vaultPosition, tier, lp and start in that order,
            // and this branch passes them to the constructor in the same positions.
            3 -> FireLockActionFfi.Import(
                FfiConverterUInt.read(buf),
                FfiConverterTypeAlkaneId.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            4 -> FireLockActionFfi.Claim(
                FfiConverterTypeAlkaneId.read(buf),
                )
            5 -> FireLockActionFfi.ClaimSome(
                FfiConverterTypeAlkaneId.read(buf),
                FfiConverterUInt.read(buf),
                )
            6 -> FireLockActionFfi.Unstake(
                FfiConverterTypeAlkaneId.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch sums the sizes of the variant's fields plus 4UL for the int tag that write puts
     * first; for Claim the result is the AlkaneId size plus 4.
     */
    override fun allocationSize(value: FireLockActionFfi) = when(value) {
        is FireLockActionFfi.Stake -> (
            FfiConverterTypeAlkaneId.allocationSize(value.lpAlkaneId)
            + FfiConverterString.allocationSize(value.lpAmount)
            + FfiConverterUInt.allocationSize(value.tier)
            + 4UL
        )
        is FireLockActionFfi.Extend -> (
            FfiConverterTypeAlkaneId.allocationSize(value.position)
            + FfiConverterUInt.allocationSize(value.tier)
            + 4UL
        )
        is FireLockActionFfi.Import -> (
            FfiConverterUInt.allocationSize(value.vaultIndex)
            + FfiConverterTypeAlkaneId.allocationSize(value.vaultPosition)
            + FfiConverterUInt.allocationSize(value.tier)
            + FfiConverterString.allocationSize(value.lp)
            + FfiConverterString.allocationSize(value.start)
            + 4UL
        )
        is FireLockActionFfi.Claim -> (
            FfiConverterTypeAlkaneId.allocationSize(value.position)
            + 4UL
        )
        is FireLockActionFfi.ClaimSome -> (
            FfiConverterTypeAlkaneId.allocationSize(value.position)
            + FfiConverterUInt.allocationSize(value.maxVaults)
            + 4UL
        )
        is FireLockActionFfi.Unstake -> (
            FfiConverterTypeAlkaneId.allocationSize(value.position)
            + 4UL
        )
    }

    /**
     * Writes into buf at its current position, so the buffer needs at least allocationSize(value)
     * bytes left; otherwise a put throws BufferOverflowException.
     */
    override fun write(value: FireLockActionFfi, buf: ByteBuffer) {
        when(value) {
            is FireLockActionFfi.Stake -> {
                // Tag numbers here must equal the ones read maps back, from Stake as 1 through
                // Unstake as 6, in the order the variants are listed.
                buf.putInt(1)
                FfiConverterTypeAlkaneId.write(value.lpAlkaneId, buf)
                FfiConverterString.write(value.lpAmount, buf)
                FfiConverterUInt.write(value.tier, buf)
                Unit
            }
            is FireLockActionFfi.Extend -> {
                buf.putInt(2)
                FfiConverterTypeAlkaneId.write(value.position, buf)
                FfiConverterUInt.write(value.tier, buf)
                Unit
            }
            is FireLockActionFfi.Import -> {
                buf.putInt(3)
                FfiConverterUInt.write(value.vaultIndex, buf)
                FfiConverterTypeAlkaneId.write(value.vaultPosition, buf)
                FfiConverterUInt.write(value.tier, buf)
                FfiConverterString.write(value.lp, buf)
                FfiConverterString.write(value.start, buf)
                Unit
            }
            is FireLockActionFfi.Claim -> {
                buf.putInt(4)
                FfiConverterTypeAlkaneId.write(value.position, buf)
                Unit
            }
            is FireLockActionFfi.ClaimSome -> {
                buf.putInt(5)
                FfiConverterTypeAlkaneId.write(value.position, buf)
                FfiConverterUInt.write(value.maxVaults, buf)
                Unit
            }
            is FireLockActionFfi.Unstake -> {
                buf.putInt(6)
                FfiConverterTypeAlkaneId.write(value.position, buf)
                Unit
            }
        }
    }
}
