package io.dalbeno.android.wallet.fractal

/**
 * Pure adaptive-polling decision logic. No IO, no time source — every input (tracks, focus,
 * last-polled, now, reason) is passed in so this is trivially unit-testable.
 */
object FractalPollScheduler {
    /** 15s while a screen for that order is on-screen. */
    const val FOCUSED_SECS: Long = 15

    /** 60s for every other live order. */
    const val OTHERS_SECS: Long = 60

    /**
     * What one poll cycle acts on.
     *
     * @property poll the track ids to fetch this cycle: the selected candidates plus every track sharing a deposit address with one of them.
     * @property wake the ids of the selected candidates that are dormant.
     */
    data class Plan(val poll: List<String>, val wake: List<String>)

    /**
     * Selects the tracks to poll for [reason].
     *
     * A terminal track is never a candidate. For reason==[PollReason.Tick], dormant tracks are
     * skipped, and any other track is deferred until the interval has elapsed since its last
     * poll in [lastPolled] — `FOCUSED_SECS` if it is [focusedId], else `OTHERS_SECS`; a track
     * absent from [lastPolled] is always due. [PollReason.AppOpen] takes every non-terminal
     * track; [PollReason.ScreenOpen] and [PollReason.CheckAgain] take only the requested id.
     */
    fun plan(
        tracks: List<FractalTrack>,
        focusedId: String?,
        lastPolled: Map<String, Long>,
        nowUnix: Long,
        reason: PollReason,
    ): Plan {
        /**
         * Terminal tracks are removed before any reason is applied, so a ScreenOpen or CheckAgain
         * for a terminal id yields an empty plan.
         */
        val eligible = tracks.filter { it.terminal == null }

        val candidates = when (reason) {
            PollReason.AppOpen -> eligible
            PollReason.Tick -> eligible.filter { track ->
                if (track.dormant) false
                else {
                    val interval = if (track.id == focusedId) FOCUSED_SECS else OTHERS_SECS
                    val last = lastPolled[track.id]
                    // Elapsed time is compared with >=. With a focused track last polled at 100,
                    // it is deferred at 114 and due at 115. A negative gap, when the clock has
                    // gone back, keeps the track deferred.
                    last == null || (nowUnix - last) >= interval
                }
            }
            is PollReason.ScreenOpen -> eligible.filter { it.id == reason.id }
            is PollReason.CheckAgain -> eligible.filter { it.id == reason.id }
        }

        /**
         * Returning early skips the sibling expansion, so an empty selection never polls anything.
         */
        if (candidates.isEmpty()) return Plan(emptyList(), emptyList())

        val wake = candidates.filter { it.dormant }.map { it.id }

        // Expand to same-route siblings (tracks sharing a non-empty deposit address with a
        // candidate) so they are polled together.
        val requested = candidates.map { it.id }.toHashSet()
        /**
         * Empty addresses are left out so tracks with a blank address are never grouped as
         * siblings of each other.
         */
        val requestedDepositAddresses = candidates.mapNotNull { it.depositAddress?.takeIf(String::isNotEmpty) }.toHashSet()
        /**
         * This scans all `tracks`, not `eligible`, so a terminal or dormant sibling is still
         * polled. `wake` lists only candidates. Order follows `tracks`.
         */
        val include = tracks.filter { track ->
            if (track.id in requested) return@filter true
            val addr = track.depositAddress ?: return@filter false
            addr in requestedDepositAddresses
        }

        return Plan(include.map { it.id }, wake)
    }

    /**
     * Folds freshly-polled results back without clobbering a concurrently-recorded fresher value.
     *
     * For each track in [current]: if its id was in [polled], keep the [current] version when
     * its `updatedUnix` is strictly greater than the polled row's, otherwise take the matching
     * row from [result] (dropped if [result] has none); if its id was not polled at all, leave
     * it untouched.
     */
    fun merge(current: List<FractalTrack>, polled: List<FractalTrack>, result: List<FractalTrack>): List<FractalTrack> {
        val polledById = polled.associateBy { it.id }
        val resultById = result.associateBy { it.id }
        return buildList(current.size) {
            for (c in current) {
                val p = polledById[c.id]
                if (p == null) {
                    add(c)
                } else if (c.updatedUnix > p.updatedUnix) {
                    add(c)
                } else {
                    // A polled track that is missing from `result` is removed from the merged
                    // list.
                    resultById[c.id]?.let { add(it) }
                }
            }
            // Include poll results present in neither list (e.g. a sibling track fetched but not
            // in the current snapshot at poll time).
            val currentIds = current.map { it.id }.toHashSet()
            for (r in result) {
                // Ids that were polled but are absent from `current` are skipped, so a track
                // removed during the poll is not brought back.
                if (r.id !in currentIds && r.id !in polledById) add(r)
            }
        }
    }
}
