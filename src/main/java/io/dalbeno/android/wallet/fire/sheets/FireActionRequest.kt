package io.dalbeno.android.wallet.fire.sheets

import io.dalbeno.android.wallet.fire.LockTier
import uniffi.dalbeno_wallet_ffi.FireLockActionFfi

/**
 * Display + payload describing a FIRE action the user is about to sign.
 */
sealed interface FireActionRequest {
    /** User-facing title — e.g. "Bond LP", "Burn FIRE for boost", "Split position". */
    val title: String

    /** Verb shown on the confirm button — e.g. "Bond", "Burn". */
    val verb: String

    // ── Locked position actions ──────────────────────────────────────────

    /**
     * Stake LP for a lock tier.
     *
     * @param lpAmount LP amount as a decimal string.
     * @param tier lock tier.
     * @param lpAlkaneId pool LP token alkane id.
     */
    data class Stake(
        val lpAmount: String,
        val tier: LockTier,
        val lpAlkaneId: String,
    ) : FireActionRequest {
        /**
         * Title and verb live in the body, so the data-class equals, hashCode, copy and toString
         * use only the constructor fields. Two Stake requests with the same amount, tier and LP id
         * are therefore equal.
         */
        override val title = "Stake LP"
        override val verb = "Stake"
    }

    /** Unstake a position. */
    data class Unstake(val positionId: String) : FireActionRequest {
        override val title = "Unstake position"
        override val verb = "Unstake"
    }

    /**
     * Burn FIRE on a position for a boost.
     * @param boostX100 boost percentage × 100
     */
    data class LockBoost(
        val positionId: String,
        val amount: String,
        val boostX100: String,
        val fireOffered: String,
        val expectPoints: String,
        val expectUsed: String,
    ) : FireActionRequest {
        override val title = "Burn FIRE for boost"
        override val verb = "Burn"
    }

    /** Poke the seat of [vault]. */
    data class SeatPoke(
        val vault: String,
    ) : FireActionRequest {
        override val title = "Poke vault seat"
        override val verb = "Poke"
    }

    /**
     * Bond LP.
     * @param lpDecimals decimals of the LP token (defaults to 8)
     */
    data class Bond(
        val lpAmount: String,
        val lpAlkaneId: String,
        val lpDecimals: Int = 8,
    ) : FireActionRequest {
        override val title = "Bond LP"
        override val verb = "Bond"
    }

    /** Redeem an expired wLP amount. */
    data class RedeemExpired(
        val wlpAlkaneId: String,
        val wlpAmount: String,
    ) : FireActionRequest {
        override val title = "Redeem expired wLP"
        override val verb = "Redeem expired"
    }

    /** Claim rewards on a position. */
    data class Claim(val positionId: String) : FireActionRequest {
        override val title = "Claim rewards"
        override val verb = "Claim"
    }

    /** Claim a vested bond. */
    data class ClaimBond(
        val bondAlkaneId: String,
        val bondSerial: String,
    ) : FireActionRequest {
        /**
         * The verb differs from Claim so the confirm button tells a bond claim from a position
         * reward claim.
         */
        override val title = "Claim vested bond"
        override val verb = "Claim bond"
    }

    // ── Position actions ─────────────────────────────────────────────────
    data class Split(val positionId: String) : FireActionRequest {
        override val title = "Split position"
        override val verb = "Split"
    }

    /**
     * Unlike Split, Merge carries a wLP token id and amount along with the position id.
     */
    data class Merge(
        val positionId: String,
        val wlpAlkaneId: String,
        val wlpAmount: String,
    ) : FireActionRequest {
        override val title = "Merge position"
        override val verb = "Merge"
    }

    /**
     * Redeem takes only a FIRE amount, with no position or token id. Its verb keeps it apart from
     * RedeemExpired.
     */
    data class Redeem(val fireAmount: String) : FireActionRequest {
        override val title = "Redeem FIRE"
        override val verb = "Redeem"
    }

    // ── Lock book action ─────────────────────────────────────────────────
    /**
     * A lock book action to sign, with a display [summary] and a [key].
     */
    data class Lock(
        val action: FireLockActionFfi,
        val summary: String,
        val key: String,
    ) : FireActionRequest {
        /**
         * Every lock book action gets the same title and verb, so only summary tells one signed
         * action from another.
         */
        override val title = "Lock book"
        override val verb = "Sign"
    }
}
