package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A fractal activity track turned into the seven-stage progress view.
 *
 * Each stage carries a **one-line title** and optional extra detail: a sticky **note**
 * when an event departed from the expected flow, a chain line under finalised stages,
 * and a **"taking longer than usual"** note while deposit stage five overruns.  The view
 * carries no text of its own: every line arrives as a string resource or a typed value
 * and is rendered and formatted by the caller.
 *
 * The deposit's seventh title depends on whether the recipient is this wallet.
 */
object FractalProgress {

    // ---- vocabulary: opaque notes are stored on events, rendered only here --------------

    /** Event notes the progress view maps onto string resources (see [noteText]). */
    private const val NOTE_REVERTED = "mint reverted"
    /**
     * Notes are matched by exact string equality in noteText, so these values must match the
     * stored event notes character for character; any other note shows nothing.
     */
    private const val NOTE_SWEPT_BY_ANOTHER = "swept by another transaction"

    // ---- the seven stages ----------------------------------------------------------------

    /** Number of displayed stages for either direction (deposit 7 / redeem 7). */
    const val STAGES = 7

    /**
     * One-line stage **titles**, one resource per index 0..6.
     * The deposit's seventh title is destination-dependent and replaced in [rows] when
     * the recipient is another wallet.
     */
    private val DEPOSIT_TITLES = intArrayOf(
        R.string.fractal_deposit_stage_1,
        R.string.fractal_deposit_stage_2,
        R.string.fractal_deposit_stage_3,
        R.string.fractal_deposit_stage_4,
        R.string.fractal_deposit_stage_5,
        R.string.fractal_deposit_stage_6,
        R.string.fractal_deposit_stage_7,
    )
    /**
     * Indexed as stage - 1 for stages 1..STAGES, so both arrays must hold exactly STAGES entries.
     */
    private val REDEEM_TITLES = intArrayOf(
        R.string.fractal_redeem_stage_1,
        R.string.fractal_redeem_stage_2,
        R.string.fractal_redeem_stage_3,
        R.string.fractal_redeem_stage_4,
        R.string.fractal_redeem_stage_5,
        R.string.fractal_redeem_stage_6,
        R.string.fractal_redeem_stage_7,
    )

    /** Build the rows; empty when the address has no record (retired). */
    fun rows(
        t: FractalTrack,
        recipientIsThisWallet: Boolean,
        nowUnix: Long,
    ): List<StageRow> {
        // A track whose record was deleted with its address has nothing left to show.
        if (t.terminal == FractalTerminal.RETIRED_ADDRESS) return emptyList()

        // The latest recorded event for each stage index.
        val latest = FractalTracks.latestPerStage(t)
        val isDeposit = t.kind == TrackKind.DEPOSIT
        // The 1-based stage in progress, or -1 once the track has reached a terminal state.
        val currentStage = if (t.terminal == null) t.stage + 1 else -1

        // t.stage counts completed stages. For example, t.stage = 2 with no terminal state gives
        // rows 1–2 DONE, row 3 CURRENT and rows 4–7 PENDING; a terminal track has no CURRENT row.
        return (1..STAGES).map { stage ->
            val state = when {
                // DONE is tested first, so a terminal track keeps its finished rows while the rest
                // stay PENDING.
                stage <= t.stage -> RowState.DONE
                stage == currentStage -> RowState.CURRENT
                else -> RowState.PENDING
            }
            // Only DONE rows narrate an event; everything else shows prose only.
            val event = if (state == RowState.DONE) latest[stage] else null

            // Index by the 1-based stage.
            var title = if (isDeposit) DEPOSIT_TITLES[stage - 1] else REDEEM_TITLES[stage - 1]
            // The deposit's seventh title is destination-dependent.
            if (isDeposit && stage == 7 && !recipientIsThisWallet) {
                title = R.string.fractal_deposit_stage_7_other
            }

            // Extra detail under the **title**: a sticky note for an event that departed
            // from the expected flow (reverted / swept by another), a "taking longer than
            // usual" note for a slow deposit stage five, or a waiting detail for the
            // current stage.
            var note = event?.note?.let(::noteText)
            // Only the CURRENT row gets a detail, and its note starts null because event is null
            // for non-DONE rows.
            var detail: Detail? = null
            if (state == RowState.CURRENT) when {
                // Deposit stage three waits on the sweep: show the time since stage two.
                isDeposit && stage == 3 -> {
                    title = R.string.fractal_deposit_stage_3_waiting
                    // With no stage-two event there is no detail. The time is clamped at zero when
                    // the clock is behind the event time: now 1000 and event 940 give 60 seconds.
                    detail = latest[2]
                        ?.let { Detail.Elapsed(R.string.fractal_sweep_waiting_detail_fmt, (nowUnix - it.unix).coerceAtLeast(0)) }
                }
                // A generic group-wait detail, plus an escalated note once stage five has
                // been pending too long.
                isDeposit && stage == 5 -> {
                    detail = Detail.Text(R.string.fractal_stage_waiting_group)
                    // Sets the only note a CURRENT row can carry.
                    if (FractalTracks.takingLonger(t, nowUnix)) {
                        note = R.string.fractal_taking_longer
                    }
                }
                // Redeem stages four and five show the group-wait detail.
                !isDeposit && (stage == 4 || stage == 5) -> {
                    detail = Detail.Text(R.string.fractal_stage_waiting_group)
                }
            }

            // The per-stage explorer link, where the event names a transaction on a known chain.
            val txLink = event?.let(::linkOf)

            // event is null except on DONE rows, so the link, note and chain line only ever appear
            // under finished stages.
            StageRow(stage, title, state, detail, txLink, note, event?.let { chainLine(t.kind, it) })
        }
    }

    /** Explorer transaction URL: the Fractal mempool explorer for "fractal", mempool.space otherwise. */
    fun explorer(chain: String, txid: String): String = if (chain == "fractal") {
        "https://mempool.fractalbitcoin.io/tx/$txid"
    } else {
        "https://mempool.space/tx/$txid"
    }

    /**
     * The fragment worth showing of a txid: the first four and last four characters
     * joined by an ellipsis; txids of nine characters or fewer are shown whole.
     */
    fun shortTxid(txid: String): String =
        if (txid.length > 9) "${txid.take(4)}…${txid.takeLast(4)}" else txid

    /**
     * Locale-formatted short date-time label for an event instant (unix seconds),
     * in the device's default zone.
     */
    fun timeText(unix: Long): String =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())
            .format(Instant.ofEpochSecond(unix))

    // ---- flow-departure notes ----------------------

    /** Sticky notes for known event notes; everything else renders no note. */
    private fun noteText(note: String): Int? = when (note) {
        NOTE_REVERTED -> R.string.fractal_event_mint_reverted
        NOTE_SWEPT_BY_ANOTHER -> R.string.fractal_event_swept_by_another
        else -> null
    }

    /**
     * The explorer link for an event's transaction, only when the event carries a txid
     * on the "fractal" or "bitcoin" chain.
     */
    private fun linkOf(e: FractalEvent): TxLink? {
        // A link needs both a txid and a chain; any chain other than the two below gets no link.
        val txid = e.txid ?: return null
        val chain = e.chain ?: return null
        if (chain != "fractal" && chain != "bitcoin") return null
        return TxLink(explorer(chain, txid), R.string.fractal_view_transaction)
    }

    /**
     * The block / log fact shown under a finalised stage: block height and time for
     * stage two, block height and log index for deposit stage four and redeem stage
     * three.  Each line formats a typed value into a resource, so this stays string-free.
     */
    private fun chainLine(kind: TrackKind, e: FractalEvent): ChainLine? {
        // Without a height there is no chain line, even when a log index is present.
        val h = e.height ?: return null
        val logIndex = e.logIndex
        return when {
            // Uses the event's own stage, not the row index, to pick the line.
            kind == TrackKind.DEPOSIT && e.stage == 2 ->
                ChainLine(R.string.fractal_stage_fractal_block_fmt, h, timeText(e.unix))
            // The log lines also need a log index; without one this stage shows nothing.
            kind == TrackKind.DEPOSIT && e.stage == 4 && logIndex != null ->
                ChainLine(R.string.fractal_stage_deposit_log_fmt, h, logIndex.toString())
            kind == TrackKind.REDEEM && e.stage == 2 ->
                ChainLine(R.string.fractal_stage_bitcoin_block_fmt, h, timeText(e.unix))
            kind == TrackKind.REDEEM && e.stage == 3 && logIndex != null ->
                ChainLine(R.string.fractal_stage_burn_log_fmt, h, logIndex.toString())
            else -> null
        }
    }
}
