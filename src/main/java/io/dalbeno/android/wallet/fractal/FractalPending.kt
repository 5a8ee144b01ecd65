package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R
import java.math.BigDecimal
import java.math.BigInteger

/** Pending-track summaries, swap/activity ordering and card text resources. */
object FractalPending {
    /** Route for reopening a stage-0 deposit. */
    const val DEPOSIT_ROUTE: String = "fractal-deposit"

    /** Detail route for a tracked swap. */
    fun trackRoute(id: String): String = "fractal-track/$id"

    /** Swap tab pending rows: summaries that are neither terminal nor
     *  dormant, in activity order. */
    fun forSwap(tracks: List<FractalTrack>): List<PendingSummary> =
        forActivity(tracks).filter { it.terminal == null && !it.dormant }

    /** Newest-updated first, ties broken by id. */
    fun forActivity(tracks: List<FractalTrack>): List<PendingSummary> =
        tracks.map { summarize(it) }
            .sortedWith(compareByDescending<PendingSummary> { it.updatedUnix }.thenBy { it.id })

    /**
     * Only the amount is formatted; the other fields are copied from the track unchanged.
     */
    fun summarize(
        t: FractalTrack,
    ): PendingSummary =
        PendingSummary(
            id = t.id,
            kind = t.kind,
            amountText = when (t.kind) {
                // A deposit without a recorded value has an unknown amount;
                // null selects the no-amount title. An unparsable redeem
                // amount is likewise null.
                TrackKind.DEPOSIT -> t.valueSats?.let(::formatFb)
                // BigInteger rejects non-integer text such as "1.5", so only whole base-unit
                // strings get an amount.
                TrackKind.REDEEM -> t.amount?.let { runCatching { formatFrfb(it) }.getOrNull() }
            },
            stage = t.stage,
            terminal = t.terminal,
            dormant = t.dormant,
            updatedUnix = t.updatedUnix,
        )

    /** Exact sats -> decimal FB on the 8-decimal grid (no floating point). */
    fun formatFb(sats: Long): String =
        BigDecimal.valueOf(sats).movePointLeft(FB_DECIMALS).stripTrailingZeros().toPlainString()

    /**
     * Expects an integer count of base units, e.g. "123450000" becomes "1.2345"; other text throws
     * NumberFormatException.
     */
    fun formatFrfb(base: String): String =
        BigDecimal(BigInteger(base)).movePointLeft(FRFB_DECIMALS).stripTrailingZeros().toPlainString()

    /** Card title: retired wording, stage-0 redeem copy, then the pair
     *  titles; a deposit without an amount uses the stage-0 deposit copy. */
    fun titleRes(s: PendingSummary): Int = when {
        // Retired wins over kind and amount; the stage-0 redeem copy applies only while not
        // terminal.
        s.terminal == FractalTerminal.RETIRED_ADDRESS -> R.string.fractal_terminal_retired_title
        s.kind == TrackKind.REDEEM && s.stage == 0 && s.terminal == null ->
            R.string.fractal_redeem_stage_0
        // Redeems never reach the no-amount deposit branch, even when their amount failed to
        // parse.
        s.kind == TrackKind.REDEEM -> R.string.fractal_pair_redeem_fmt
        // Unknown amount uses the no-amount deposit copy.
        s.amountText == null -> R.string.fractal_deposit_stage_0
        else -> R.string.fractal_pair_deposit_fmt
    }

    /** Terminal or dormant status text, or null while in progress. */
    fun statusRes(s: PendingSummary): Int? = when {
        // A terminal state takes precedence over dormancy when both are set.
        s.terminal != null -> FractalTracks.terminalText(s.terminal)
        s.dormant -> R.string.fractal_dormant
        else -> null
    }

    /** A non-terminal stage-0 deposit with a recipient reopens the deposit
     *  screen; everything else opens its detail route. */
    fun routeFor(t: FractalTrack): String =
        if (t.kind == TrackKind.DEPOSIT && t.stage == 0 && t.terminal == null &&
            t.recipientAddress != null
        ) DEPOSIT_ROUTE else trackRoute(t.id)

    /** Draft for reopening a stage-0 deposit with the currently open wallet
     *  and the track's recipient; the amount starts at zero. Null when the
     *  track doesn't route to the deposit screen or no wallet is open. */
    fun reopenDraft(t: FractalTrack, current: FractalOpening?): FractalDraft.Deposit? {
        if (routeFor(t) != DEPOSIT_ROUTE || current == null) return null
        // routeFor already required a recipient; reading it again gives a non-null value for the
        // draft.
        val recipient = t.recipientAddress ?: return null
        return FractalDraft.Deposit(current, 0L, recipient)
    }

    /**
     * For example, 150000000 sats shows as "1.5"; toPlainString keeps 1 sat as "0.00000001" rather
     * than an exponent form.
     */
    private const val FB_DECIMALS = 8
    private const val FRFB_DECIMALS = 8
    const val STAGES = 7

    val PROGRESS_FMT: Int = R.string.fractal_progress_short_fmt
}
