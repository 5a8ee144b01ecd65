/*
 * Converts TundraBlockerFfi values to and from a ByteBuffer. Each value is a 4-byte integer tag
 * from 1 to 16, and only Borrow is followed by a payload: its verdict, encoded through
 * FfiConverterTypeTundraBorrowVerdictFfi. The three methods share one tag table. write emits the
 * tag that read switches on, and allocationSize must count exactly the bytes write puts. Adding or
 * renumbering a variant therefore means changing all three together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraBlockerFfi: FfiConverterRustBuffer<TundraBlockerFfi> {
    override fun read(buf: ByteBuffer): TundraBlockerFfi {
        // getInt consumes the tag and advances the buffer, so for Borrow the verdict is decoded
        // from the bytes that follow. Any tag outside 1..16, including 0 or a negative value,
        // throws a RuntimeException instead of producing a default variant.
        return when(buf.getInt()) {
            1 -> TundraBlockerFfi.EnterAmount
            2 -> TundraBlockerFfi.EnterCollateral
            3 -> TundraBlockerFfi.BalanceUnread
            4 -> TundraBlockerFfi.InsufficientLoanBalance
            5 -> TundraBlockerFfi.InsufficientCollateralBalance
            6 -> TundraBlockerFfi.NoBtcForFees
            7 -> TundraBlockerFfi.NoSupplyToWithdraw
            // Tag 16 is the only variant with a payload, and its verdict must be read after the
            // tag, in the same order write uses.
            8 -> TundraBlockerFfi.WithdrawAboveSupply
            9 -> TundraBlockerFfi.WithdrawAboveLiquidity
            10 -> TundraBlockerFfi.PositionUnread
            11 -> TundraBlockerFfi.NoDebtToRepay
            12 -> TundraBlockerFfi.RepayTooSmall
            13 -> TundraBlockerFfi.NoPrice
            14 -> TundraBlockerFfi.FloorAboveLiquidity
            15 -> TundraBlockerFfi.MarketUnavailable
            16 -> TundraBlockerFfi.Borrow(
                FfiConverterTypeTundraBorrowVerdictFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant without a payload costs just its 4-byte tag. Borrow adds the verdict's size,
     * which that converter reports as 4, so a Borrow blocker takes 8 bytes. The when has no else
     * branch, so every variant needs its own case here.
     */
    override fun allocationSize(value: TundraBlockerFfi): ULong = when(value) {
        is TundraBlockerFfi.EnterAmount -> 4UL
        is TundraBlockerFfi.EnterCollateral -> 4UL
        is TundraBlockerFfi.BalanceUnread -> 4UL
        is TundraBlockerFfi.InsufficientLoanBalance -> 4UL
        is TundraBlockerFfi.InsufficientCollateralBalance -> 4UL
        is TundraBlockerFfi.NoBtcForFees -> 4UL
        is TundraBlockerFfi.NoSupplyToWithdraw -> 4UL
        is TundraBlockerFfi.WithdrawAboveSupply -> 4UL
        is TundraBlockerFfi.WithdrawAboveLiquidity -> 4UL
        is TundraBlockerFfi.PositionUnread -> 4UL
        is TundraBlockerFfi.NoDebtToRepay -> 4UL
        is TundraBlockerFfi.RepayTooSmall -> 4UL
        is TundraBlockerFfi.NoPrice -> 4UL
        is TundraBlockerFfi.FloorAboveLiquidity -> 4UL
        is TundraBlockerFfi.MarketUnavailable -> 4UL
        is TundraBlockerFfi.Borrow -> (
            4UL
            + FfiConverterTypeTundraBorrowVerdictFfi.allocationSize(value.verdict)
        )
    }

    /**
     * Bytes are written at the buffer's current position. The caller must supply a buffer with at
     * least allocationSize(value) bytes remaining, or putInt throws BufferOverflowException.
     */
    override fun write(value: TundraBlockerFfi, buf: ByteBuffer) {
        when(value) {
            is TundraBlockerFfi.EnterAmount -> {
                buf.putInt(1)
                Unit
            }
            is TundraBlockerFfi.EnterCollateral -> {
                buf.putInt(2)
                Unit
            }
            is TundraBlockerFfi.BalanceUnread -> {
                buf.putInt(3)
                Unit
            }
            is TundraBlockerFfi.InsufficientLoanBalance -> {
                buf.putInt(4)
                Unit
            }
            is TundraBlockerFfi.InsufficientCollateralBalance -> {
                buf.putInt(5)
                Unit
            }
            is TundraBlockerFfi.NoBtcForFees -> {
                buf.putInt(6)
                Unit
            }
            is TundraBlockerFfi.NoSupplyToWithdraw -> {
                buf.putInt(7)
                Unit
            }
            is TundraBlockerFfi.WithdrawAboveSupply -> {
                buf.putInt(8)
                Unit
            }
            is TundraBlockerFfi.WithdrawAboveLiquidity -> {
                buf.putInt(9)
                Unit
            }
            is TundraBlockerFfi.PositionUnread -> {
                buf.putInt(10)
                Unit
            }
            is TundraBlockerFfi.NoDebtToRepay -> {
                buf.putInt(11)
                Unit
            }
            is TundraBlockerFfi.RepayTooSmall -> {
                buf.putInt(12)
                Unit
            }
            is TundraBlockerFfi.NoPrice -> {
                buf.putInt(13)
                Unit
            }
            is TundraBlockerFfi.FloorAboveLiquidity -> {
                buf.putInt(14)
                Unit
            }
            is TundraBlockerFfi.MarketUnavailable -> {
                buf.putInt(15)
                Unit
            }
            is TundraBlockerFfi.Borrow -> {
                buf.putInt(16)
                // The verdict follows tag 16 with no length prefix, so read can find where it ends
                // only by decoding it with the same converter.
                FfiConverterTypeTundraBorrowVerdictFfi.write(value.verdict, buf)
                Unit
            }
        }
    }
}
