package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R
import java.net.URI
import org.json.JSONException
import org.json.JSONObject

/**
 * Deposit UI state machine and the pure rendering decisions behind the deposit sheet: which blocks show, and which
 * string resources the view's keys map to.
 */
object FractalDepositState {

    fun initial(): DepositUi =
        DepositUi(phase = DepositUi.Phase.REGISTERING, gateway = null, registeredRecipient = null, view = null, statusUnavailable = false)

    fun reduce(ui: DepositUi, e: DepositEvent): DepositUi = when (e) {
        DepositEvent.Opened -> ui
        is DepositEvent.RegisterOk -> {
            // Only applied while REGISTERING, so a late success arriving after a failure or a new
            // address request cannot bring back an old gateway.
            if (ui.phase == DepositUi.Phase.REGISTERING)
                DepositUi(DepositUi.Phase.READY, gateway = e.gw, registeredRecipient = e.recipient, view = null, statusUnavailable = false)
            else ui
        }
        is DepositEvent.RegisterErr -> DepositUi(DepositUi.Phase.FAILED, gateway = null, registeredRecipient = null, view = null, statusUnavailable = false)
        // Both reset to a blank REGISTERING state. A poll still in flight for the old address is
        // then dropped by the PollOk address check.
        DepositEvent.Retry, DepositEvent.GetNewAddress -> registering()
        is DepositEvent.PollOk -> {
            // Drop a poll that resolves a different address than the one shown now, e.g. a read still in flight
            // when a new deposit address was requested.
            if (ui.gateway != null && ui.gateway.address == e.address)
                ui.copy(view = e.view, statusUnavailable = false)
            else ui
        }
        // A failed poll keeps the last good view and only flags it stale. Before a gateway exists
        // there is nothing to flag.
        DepositEvent.PollErr -> if (ui.gateway != null) ui.copy(statusUnavailable = true) else ui
        is DepositEvent.ActiveAccountChanged -> ui
    }

    private fun registering(): DepositUi =
        DepositUi(DepositUi.Phase.REGISTERING, gateway = null, registeredRecipient = null, view = null, statusUnavailable = false)

    /** Parses the deposit view JSON. */
    @Throws(JSONException::class)
    fun parseView(json: String): DepositViewUi {
        val j = JSONObject(json)
        // Required fields go through get* and throw JSONException when absent. Optional ones go
        // through takeString and become null.
        val rowsArr = j.getJSONArray("rows")
        val rows = (0 until rowsArr.length()).map { i ->
            val r = rowsArr.getJSONObject(i)
            val stage = r.getJSONObject("stage")
            DepositRowUi(
                outpoint = r.getString("outpoint"),
                valueSats = r.getLong("value_sats"),
                stageKind = stage.getString("kind"),
                status = stage.takeString("status"),
                copyKey = r.getString("copy_key"),
                detailKey = r.takeString("detail_key"),
                reason = r.takeString("reason"),
                txid = r.takeString("txid"),
                explorerUrl = r.takeString("explorer_url"),
            )
        }
        return DepositViewUi(
            addressUsable = j.getBoolean("address_usable"),
            banner = j.takeString("banner"),
            rows = rows,
        )
    }

    /**
     * A missing key and an explicit JSON null both read as null. getString alone would throw on a
     * missing key.
     */
    private fun JSONObject.takeString(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null

    /** Row title for the row's `copy_key`; an unknown key falls back to a generic format string. */
    fun rowTitle(copyKey: String): Int = when (copyKey) {
        "fractal_row_refused_stale" -> R.string.fractal_row_refused_stale
        "fractal_row_waiting" -> R.string.fractal_row_waiting
        "fractal_row_too_small" -> R.string.fractal_row_too_small
        "fractal_row_sweeping" -> R.string.fractal_row_sweeping
        "fractal_row_in_vault" -> R.string.fractal_row_in_vault
        "fractal_row_attention" -> R.string.fractal_row_attention
        "fractal_row_paused" -> R.string.fractal_row_paused
        else -> R.string.fractal_row_unknown_fmt
    }

    /**
     * An unknown detail key yields null, so no detail line is shown, unlike rowTitle's generic
     * fallback.
     */
    fun rowDetail(detailKey: String): Int? = when (detailKey) {
        "fractal_row_attention_detail" -> R.string.fractal_row_attention_detail
        "fractal_row_not_swept_detail" -> R.string.fractal_row_not_swept_detail
        "fractal_row_sweeping_detail" -> R.string.fractal_row_sweeping_detail
        "fractal_row_in_vault_detail" -> R.string.fractal_row_in_vault_detail
        else -> null
    }

    /**
     * Any banner other than "stale", including an unknown value, gets the not-registered texts.
     */
    fun bannerTitle(banner: String): Int =
        if (banner == "stale") R.string.fractal_banner_stale_title else R.string.fractal_banner_not_registered_title

    fun bannerBody(banner: String): Int =
        if (banner == "stale") R.string.fractal_banner_stale_body else R.string.fractal_banner_not_registered_body

    /** Returns (formatResId, recipient), or null when no recipient is registered. */
    fun recipientLine(ui: DepositUi, own: List<OwnAddress>): Pair<Int, String>? {
        val reg = ui.registeredRecipient ?: return null
        // The self format is used when the registered recipient is one of this wallet's own
        // addresses.
        val isSelf = FractalRecipient.isThisWallet(reg, own)
        val resId = if (isSelf) R.string.fractal_recipient_line_self_fmt else R.string.fractal_recipient_line_other_fmt
        return resId to reg
    }

    /** The ordered blocks the deposit sheet renders for the current UI state. */
    fun blocks(ui: DepositUi): List<DepositBlock> = buildList {
        add(DepositBlock.TITLE)
        add(DepositBlock.WARNING)
        // TITLE and WARNING always lead and DORMANT and UNISAT always close. For example,
        // REGISTERING yields TITLE, WARNING, REGISTERING, DORMANT, UNISAT.
        when (ui.phase) {
            DepositUi.Phase.REGISTERING -> add(DepositBlock.REGISTERING)
            DepositUi.Phase.FAILED -> add(DepositBlock.FAILED)
            DepositUi.Phase.READY -> {
                // The banner takes the place of the QR and address when showAddress is false.
                // DETAILS and DEPOSITS still follow.
                if (ui.showAddress) { add(DepositBlock.QR); add(DepositBlock.ADDRESS) } else add(DepositBlock.BANNER)
                add(DepositBlock.DETAILS)
                if (ui.statusUnavailable) add(DepositBlock.STATUS_UNAVAILABLE)
                add(DepositBlock.DEPOSITS)
            }
        }
        add(DepositBlock.DORMANT)
        add(DepositBlock.UNISAT)
    }

    /** The configured UniSat url if it is a well-formed https url with a host, else null. */
    fun unisatUrl(configured: String): String? {
        val trimmed = configured.trim()
        if (trimmed.isEmpty()) return null
        // A malformed string makes URI throw, which is caught here and yields null.
        val uri = runCatching { URI(trimmed) }.getOrNull() ?: return null
        // A relative URI has a null scheme, which compares unequal and yields null.
        if (!uri.scheme.equals("https", ignoreCase = true)) return null
        if (uri.host.isNullOrEmpty()) return null
        // The trimmed input is returned as given, not a normalized form of the URI.
        return trimmed
    }
}
