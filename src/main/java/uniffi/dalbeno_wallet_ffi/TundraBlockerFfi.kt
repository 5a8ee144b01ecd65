package uniffi.dalbeno_wallet_ffi

/**
 * Why the action stays disabled.
 */
sealed class TundraBlockerFfi {
    /**
     * The balance has not been read yet.
     */
    object BalanceUnread : TundraBlockerFfi()

    /**
     * The position has not been read yet.
     */
    object PositionUnread : TundraBlockerFfi()

    /**
     * No price is available.
     */
    object NoPrice : TundraBlockerFfi()

    /**
     * The market is not available.
     */
    object MarketUnavailable : TundraBlockerFfi()

    object FloorAboveLiquidity : TundraBlockerFfi()

    /**
     * There is no BTC to pay fees with.
     */
    object NoBtcForFees : TundraBlockerFfi()

    /**
     * There is no debt to repay.
     */
    object NoDebtToRepay : TundraBlockerFfi()

    object InsufficientCollateralBalance : TundraBlockerFfi()

    object InsufficientLoanBalance : TundraBlockerFfi()

    /**
     * The repay amount is too small.
     */
    object RepayTooSmall : TundraBlockerFfi()

    object NoSupplyToWithdraw : TundraBlockerFfi()

    object WithdrawAboveSupply : TundraBlockerFfi()

    object WithdrawAboveLiquidity : TundraBlockerFfi()

    /**
     * No amount has been entered.
     */
    object EnterAmount : TundraBlockerFfi()

    /**
     * No collateral has been entered.
     */
    object EnterCollateral : TundraBlockerFfi()

    /**
     * The borrow is blocked; carries the borrow verdict.
     */
    data class Borrow(
        val verdict: TundraBorrowVerdictFfi
    ) : TundraBlockerFfi() {
        /**
         * Borrow is the only blocker carrying data; two Borrow blockers are equal when their
         * verdicts are equal.
         */
        companion object
    }

    /**
     * A when over blockers must cover all sixteen cases, fifteen singletons plus Borrow, or add an
     * else branch.
     */
    companion object
}
