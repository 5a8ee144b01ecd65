package io.dalbeno.android.wallet

/** Pure policy deciding what must be cleared before a signing tx is approved. */
object TxApproveRules {
    /** Trace timeout in milliseconds. */
    const val TRACE_TIMEOUT_MS: Long = 20_000

    /** Should this tx be trace-gated? Only when it signs, is [traced],
     *  and carries a PSBT or a raw tx. */
    fun gated(
        signs: Boolean,
        psbtHex: String,
        rawTxHex: String?,
        traced: Boolean = true,
    ): Boolean = signs && traced &&
        (psbtHex.isNotEmpty() || rawTxHex.isNullOrEmpty().not())

    /** Confirm-dialog step after the confirm tap, computed from the gate
     *  that was asked about and the re-read [now] gate. */
    fun afterConfirm(asked: TxApproveGate, now: TxApproveGate): TxConfirmStep = when {
        // The session check comes first, so even a gate unchanged since asking cannot proceed
        // without a live session.
        now == TxApproveGate.NEEDS_HARDWARE_SESSION -> TxConfirmStep.HARDWARE_SESSION
        // A gate unchanged since the dialog was shown counts as already confirmed: asked
        // CONFIRM_UNCHECKED, now CONFIRM_UNCHECKED gives PROCEED.
        now == TxApproveGate.PROCEED || now == asked -> TxConfirmStep.PROCEED
        now == TxApproveGate.CONFIRM_REVERT -> TxConfirmStep.ASK_REVERT
        else -> TxConfirmStep.DISMISS
    }

    /** Step while a warning dialog is open: the same gate keeps it open,
     *  a changed gate connects, asks about the revert, or dismisses. */
    fun whileOpen(asked: TxApproveGate, now: TxApproveGate): TxConfirmStep = when {
        now == TxApproveGate.NEEDS_HARDWARE_SESSION -> TxConfirmStep.HARDWARE_SESSION
        // Unlike afterConfirm, a gate that drops to PROCEED while the dialog is open dismisses it
        // instead of proceeding.
        now == asked -> TxConfirmStep.KEEP
        now == TxApproveGate.CONFIRM_REVERT -> TxConfirmStep.ASK_REVERT
        else -> TxConfirmStep.DISMISS
    }

    /** Combines the gates of several legs; the most restrictive wins. */
    fun combine(gates: List<TxApproveGate>): TxApproveGate = when {
        // A missing session ranks above a pending trace, which ranks above either confirm. An
        // empty list yields PROCEED.
        gates.contains(TxApproveGate.NEEDS_HARDWARE_SESSION) -> TxApproveGate.NEEDS_HARDWARE_SESSION
        gates.contains(TxApproveGate.WAIT_FOR_TRACE) -> TxApproveGate.WAIT_FOR_TRACE
        gates.contains(TxApproveGate.CONFIRM_REVERT) -> TxApproveGate.CONFIRM_REVERT
        gates.contains(TxApproveGate.CONFIRM_UNCHECKED) -> TxApproveGate.CONFIRM_UNCHECKED
        else -> TxApproveGate.PROCEED
    }

    /** May this leg be traced again? Only pending or unavailable verdicts qualify. */
    fun retraceLeg(verdict: TxTraceVerdict): Boolean =
        verdict == TxTraceVerdict.Pending || verdict is TxTraceVerdict.Unavailable

    /** The gate a confirm must clear before any signing path runs. */
    fun gate(
        signs: Boolean,
        gated: Boolean,
        isHardware: Boolean,
        hasHardwareSession: Boolean,
        verdict: TxTraceVerdict,
    ): TxApproveGate = when {
        !signs -> TxApproveGate.PROCEED
        // This check precedes the gated test, so an ungated hardware signing tx still needs a live
        // session.
        isHardware && !hasHardwareSession -> TxApproveGate.NEEDS_HARDWARE_SESSION
        !gated -> TxApproveGate.PROCEED
        else -> when (verdict) {
            TxTraceVerdict.Ok -> TxApproveGate.PROCEED
            TxTraceVerdict.Pending -> TxApproveGate.WAIT_FOR_TRACE
            is TxTraceVerdict.Reverted -> TxApproveGate.CONFIRM_REVERT
            is TxTraceVerdict.Unavailable, is TxTraceVerdict.UnconfirmedInputs -> TxApproveGate.CONFIRM_UNCHECKED
        }
    }
}
