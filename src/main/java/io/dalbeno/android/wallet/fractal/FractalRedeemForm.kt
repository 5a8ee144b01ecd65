package io.dalbeno.android.wallet.fractal

import java.util.concurrent.CancellationException

import uniffi.dalbeno_wallet_ffi.FractalAbsorbedReasonFfi
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

/**
 * Pure decisions behind the redeem (fBTC → BTC) card. The entry counterpart to
 * [FractalSwapForm]'s deposit side, kept free of `android.*` so every branch can be tested on
 * the plain JVM rather than living as inline `if`s in the sheet.
 */
object FractalRedeemForm {

    /**
     * The fixed redeem fee rate, sat/vB. It is a protocol constant, not a user choice; every
     * estimate request carries it.
     */
    const val REDEEM_RATE_SAT_VB: Long = 2

    /** Arguments for a redeem estimate: burn amount, destination and the fixed fee rate. */
    data class EstimateArgs(val burnSats: ULong, val destination: String, val rateSatVb: ULong)

    /**
     * The rate always comes from REDEEM_RATE_SAT_VB, so no caller can price a redeem at a
     * different sat/vB.
     */
    fun estimateArgs(burnBase: Long, destination: String): EstimateArgs =
        EstimateArgs(burnBase.toULong(), destination, REDEEM_RATE_SAT_VB.toULong())

    /**
     * The fBTC source owner-group read. There is NO `Missing` case: an absent, failed or
     * malformed read is [GroupRead.Unreadable] (fail CLOSED), never treated as supported.
     */
    sealed interface GroupRead {
        data class Ok(val script: String) : GroupRead
        data object Unreadable : GroupRead
    }

    /**
     * Lowercase only: 5120 is OP_1 plus a 32-byte push (a taproot output), and the 64 hex digits
     * are the output key; input is lowercased before matching.
     */
    private val P2TR_SCRIPT_HEX = Regex("^5120[0-9a-f]{64}$")

    /**
     * Reads the 34-byte P2TR script of the fBTC source owner-group through [read]:
     *  - a script that is `5120`+32B (after trimming and lowercasing) is [GroupRead.Ok];
     *  - a script of any other shape is [GroupRead.Unreadable] — a malformed read fails closed
     *    exactly like an absent one;
     *  - a FAILED read ([read] throwing) is [GroupRead.Unreadable].
     * Cancellation is always rethrown.
     */
    suspend fun readGroup(read: suspend () -> String): GroupRead {
        val got = try {
            read()
        } catch (c: CancellationException) {
            throw c
        } catch (_: Throwable) {
            return GroupRead.Unreadable
        }
        // Normalising or matching the result is guarded too, so any throw after a successful read
        // still fails closed.
        return try {
            val hex = got.trim().lowercase()
            // Ok carries the trimmed, lowercased hex, not the raw string that was read.
            if (P2TR_SCRIPT_HEX.matches(hex)) GroupRead.Ok(hex) else GroupRead.Unreadable
        } catch (c: CancellationException) {
            throw c
        } catch (_: Throwable) {
            GroupRead.Unreadable
        }
    }

    /**
     * The redeem card's enabled ladder. ORDER = PRECEDENCE: kill-switch outermost (nothing else
     * matters when dark), then hardware-wallet refusal, then the typing gates (destination before
     * amount: until both are real, no estimate is meaningful), then the amount ceiling (above the
     * balance is unbuildable), then the source group read and the estimate outcomes — an
     * absorbed estimate or an unreadable source group is a refusal WITH REASON, never a button.
     * [est] non-null and unabsorbed ⇒ Ready.
     */
    sealed interface State {
        data object Unavailable : State
        data object HardwareRefused : State
        data object EnterDestination : State
        data class InvalidDestination(val check: AddressCheck.Invalid) : State
        data object EnterAmount : State
        data class BelowMin(val minBase: Long) : State
        data object AboveBalance : State
        data object GroupUnreadable : State
        data object Absorbed : State
        data object GroupAddress : State
        data object Estimating : State
        data class Ready(val est: FractalRedeemEstimateFfi) : State
    }

    /**
     * [balanceBase] is the fBTC balance in base units, or null when unknown. [group] is null
     * while unread; [est] is null while unpriced.
     */
    fun state(
        flagOn: Boolean,
        isHardware: Boolean,
        destination: String,
        destinationCheck: AddressCheck?,
        amountBase: Long?,
        minBase: Long,
        balanceBase: Long?,
        group: GroupRead?,
        est: FractalRedeemEstimateFfi?,
    ): State = when {
        !flagOn -> State.Unavailable
        isHardware -> State.HardwareRefused
        // A null check means validation has not answered yet; that waits as EnterDestination, not
        // as an error.
        destination.isBlank() || destinationCheck == null -> State.EnterDestination
        destinationCheck is AddressCheck.Invalid -> State.InvalidDestination(destinationCheck)
        amountBase == null || amountBase <= 0L -> State.EnterAmount
        amountBase < minBase -> State.BelowMin(minBase)
        // An unknown balance skips the ceiling rather than blocking the card.
        balanceBase != null && amountBase > balanceBase -> State.AboveBalance
        // Unread group ⇒ keep waiting, never a card and never a button.
        group == null -> State.Estimating
        group is GroupRead.Unreadable -> State.GroupUnreadable
        est == null -> State.Estimating
        // The absorbed reason picks the refusal: a group-address absorption gets its own state.
        est.absorbedReason == FractalAbsorbedReasonFfi.GROUP_ADDRESS -> State.GroupAddress
        est.absorbed -> State.Absorbed
        else -> State.Ready(est)
    }

    /**
     * Whether [s] warrants an estimate request: only states past every destination and amount
     * gate do.
     */
    fun wantsEstimate(s: State): Boolean =
        s is State.Estimating || s is State.Absorbed ||
            s is State.GroupAddress || s is State.Ready

    /**
     * Only Ready enables the button; every refusal and waiting state leaves it off.
     */
    fun buttonEnabled(s: State): Boolean = s is State.Ready

}
