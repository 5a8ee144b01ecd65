package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R
import org.json.JSONArray

/** Track-array (de)serialization + per-stage display rules. */
object FractalTracks {
    fun parseArray(json: String?): List<FractalTrack> {
        // Malformed JSON, or an element that is not an object, throws instead of being skipped.
        // A missing stored record (null) reads as no tracks.
        val a = JSONArray(json ?: "[]")
        return (0 until a.length()).map { FractalTrack(a.getJSONObject(it)) }
    }

    /** Serializes the tracks as a JSON array. */
    fun toArrayJson(tracks: List<FractalTrack>): String {
        val a = JSONArray()
        for (t in tracks) a.put(t.json)
        return a.toString()
    }

    /** Latest event per stage (later ledger entries overwrite). */
    fun latestPerStage(t: FractalTrack): Map<Int, FractalEvent> =
        t.events.associateBy { it.stage }

    /** After 6 h in stage 4 without a terminal state, the track counts
     *  as taking longer. */
    const val TAKING_LONGER_SECS = 6 * 3600L

    fun takingLonger(
        t: FractalTrack,
        nowUnix: Long,
    ): Boolean {
        if (t.terminal != null || t.stage != 4) return false
        // A stage-4 track with no stage-4 event is never treated as taking longer.
        val e4 = latestPerStage(t)[4] ?: return false
        // Strictly greater: exactly 21600 s after the event is not yet taking longer.
        return nowUnix - e4.unix > TAKING_LONGER_SECS
    }

    @androidx.annotation.StringRes
    fun terminalText(t: FractalTerminal): Int =
        when (t) {
            FractalTerminal.DONE -> R.string.fractal_terminal_done
            FractalTerminal.ABSORBED_BY_FEES ->
                R.string.fractal_terminal_absorbed
            FractalTerminal.PAID_ELSEWHERE ->
                R.string.fractal_terminal_paid_elsewhere
            FractalTerminal.SPENT_ELSEWHERE ->
                R.string.fractal_terminal_spent_elsewhere
            FractalTerminal.RETIRED_ADDRESS ->
                R.string.fractal_terminal_retired_address
        }
}
