package io.dalbeno.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.diagnostics.DiagnosticsBreadcrumbs
import io.dalbeno.android.notif.NotifPrefs
import io.dalbeno.android.notif.PendingTxOpen
import io.dalbeno.android.pay.PayMagicLinkHandoff
import io.dalbeno.android.security.IntegrityState
import io.dalbeno.android.security.LockGate
import io.dalbeno.android.security.syncFlagSecure
import io.dalbeno.android.ui.ThemeController
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHost
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.LanguagePref
import io.dalbeno.android.wc.CliPairHandoff
import io.dalbeno.android.wc.CliPairManager
import io.dalbeno.android.wc.MeshPairHandoff
import io.dalbeno.android.wc.WcPairingHandoff
import uniffi.dalbeno_wallet_ffi.currentIntegrityStatus

/**
 * Hosts the whole UI and is the single entry point for deep links, notification taps and keystore
 * confirm-credential results. `current` tracks the live instance so code outside the activity can
 * reach it.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /** Null when the activity isn't resumed. */
        @Volatile var current: MainActivity? = null
            private set
    }

    init {
        current = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply the persisted language override before super.onCreate
        // so Compose + resource lookups read from the right locale.
        LanguagePref.applyOnBoot(this)
        // Runs before super.onCreate, like the language override, so the first frame already uses
        // the saved theme.
        ThemeController.init(this)  // theme prefs
        super.onCreate(savedInstanceState)
        DiagnosticsBreadcrumbs.add("activity", "create action=${intent?.action}")
        // apply FLAG_SECURE to the freshly-created window per the
        // user's discreet-mode setting.
        syncFlagSecure(this)

        // initialise the native core before any screen renders.
        Native.initApp(integrityHashHex = "", attestation = null)

        // Self-measurement: read the platform integrity status from the
        // native core. A failed measurement never crashes startup — it
        // is recorded as an error rather than reported as a success.
        runCatching { currentIntegrityStatus() }
            .onSuccess { status ->
                Log.w("Integrity", "self-measurement: $status")
                // IntegrityState receives either the status text or an "Error: ..." string, so
                // readers never see an unset value after startup.
                IntegrityState.set(status)
            }
            .onFailure { e ->
                Log.e("Integrity", "self-measurement failed", e)
                // The exception is swallowed here, so a throwing native probe cannot stop onCreate
                // from reaching setContent.
                IntegrityState.set("Error: ${e.message}")
            }

        // Pick up a cold-start WalletConnect deep link, if any.
        handleWcOpenIntent(intent)

        // Pay magic-link round-trip: pull the challenge token off a
        // `dalbeno://pay/identity-complete?token=…` intent and hand it
        // to the Onboarding screen via the singleton.
        handlePayIdentityCompleteIntent(intent)

        // Request POST_NOTIFICATIONS (API 33+) once, on the first
        // cold start where it isn't granted yet. Never re-asks and
        // never blocks the UI.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED &&
            !NotifPrefs.notifPermAsked(this)) {
            // The flag is stored before the prompt launches, so a dismissed prompt or a killed
            // process still counts as asked and the user is never prompted again.
            NotifPrefs.setNotifPermAsked(this)
            // The launcher is a property initializer, so it is registered at construction, before
            // the activity reaches STARTED, as the result API requires.
            notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // The composable `Navigation` multiplexes Setup +
        // Onboarding (on first run) and then the main app content.
        // ToastHost draws app toasts over whatever Navigation shows.
        setContent { Navigation(); ToastHost() }
    }

    // Runs the POST_NOTIFICATIONS request. The user's answer is
    // ignored here.
    private val notifPermLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { /* no-op */ }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DiagnosticsBreadcrumbs.add("activity", "new intent action=${intent.action}")
        // Both handlers run on every new intent. Each returns early for intents it does not own,
        // so their order does not matter.
        handleWcOpenIntent(intent)
        handlePayIdentityCompleteIntent(intent)
    }

    /**
     * Pay magic-link round-trip.
     *
     * Handles `dalbeno://pay/identity-complete?token=<view>`:
     *
     *   1. Pulls `token` off the URI.
     *   2. Logs the redeem attempt (length only).
     *   3. Posts it into [PayMagicLinkHandoff] for the Onboarding
     *      composable to observe.
     */
    private fun handlePayIdentityCompleteIntent(intent: Intent?) {
        if (intent?.action != Intent.ACTION_VIEW) return
        val data = intent.data ?: return
        if (data.scheme != "dalbeno" || data.host != "pay") return
        // A URI with no path segments compares as "" and is rejected.
        if ((data.pathSegments.firstOrNull() ?: "") != "identity-complete") return
        val token = data.getQueryParameter("token") ?: ""
        // A missing or empty token is dropped silently, and nothing is posted to the handoff.
        if (token.isEmpty()) return
        // never log the token itself or its prefix; log only its length
        // so the round-trip can be confirmed without leaking bearer
        // material into logcat.
        Log.i("Dalbeno", "pay deep-link: identity-complete tokenLen=${token.length}")
        PayMagicLinkHandoff.post(token)
    }

    /**
     * Deep-link and `wc_open` routing.
     *
     * Inbound paths:
     *   - An https universal link under `/deeplink` whose `uri` query
     *     param carries the wrapped `dalbeno://` link.
     *   - A custom-scheme `dalbeno://wc/…` URI (mesh pairing, frtun
     *     pairing, or a WalletConnect v2 pairing).
     *   - The `io.dalbeno.android.WC_OPEN` action.
     *   - The `io.dalbeno.android.OPEN_TX` action.
     */
    private fun handleWcOpenIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_VIEW) {
            var data = intent.data
            // unwrap the universal-link host: the original link is
            // passed in the `uri` query param, so unwrap it back to a
            // canonical dalbeno://wc?... and let the handler below run.
            if (data != null && data.scheme == "https" &&
                data.host == "app.wallet.example" &&
                (data.path ?: "").startsWith("/deeplink")
            ) {
                // A missing or empty `uri` param clears `data`, so no ACTION_VIEW routing runs and
                // the intent is ignored.
                val inner = data.getQueryParameter("uri") ?: ""
                if (inner.isEmpty()) {
                    Log.w("Dalbeno", "deeplink universal-link missing uri param")
                    data = null
                } else {
                    Log.i("Dalbeno", "deeplink universal-link unwrap: innerLen=${inner.length}")
                    data = Uri.parse(inner)
                }
            }
            if (data != null && data.scheme == "dalbeno" && data.host == "wc") {
                // Branch order matters: mesh/pair first, then frtun, then 64-hex WalletConnect,
                // then the toast. The first match returns. For a mesh link this segment is "mesh".
                val peerId = data.pathSegments.firstOrNull() ?: ""
                val cliPeerId = data.getQueryParameter("key") ?: ""
                val mode = data.getQueryParameter("mode") ?: ""
                // DIAGNOSTIC: log the received URI shape before any
                // validation (lengths and topic ends only, no secrets).
                Log.i(
                    "Dalbeno",
                    "wc deeplink probe: mode='$mode' topicLen=${peerId.length} " +
                        "topicHead='${peerId.take(8)}' topicTail='${peerId.takeLast(8)}' " +
                        "keyLen=${cliPeerId.length}",
                )
                // A mesh pairing claim arrives as
                // dalbeno://wc/mesh/pair?reservation=…&pin=…&origin=…
                if (data.pathSegments.size >= 2 &&
                    data.pathSegments[0] == "mesh" &&
                    data.pathSegments[1] == "pair"
                ) {
                    val reservationId = data.getQueryParameter("reservation") ?: ""
                    val oneTimePIN = data.getQueryParameter("pin") ?: ""
                    val origin = data.getQueryParameter("origin") ?: ""
                    // Reservation and pin are both required. Origin may be empty and is passed on
                    // as "".
                    if (reservationId.isNotEmpty() && oneTimePIN.isNotEmpty()) {
                        Log.i(
                            "Dalbeno",
                            "wc mesh pair: reservationLen=${reservationId.length} origin=$origin",
                        )
                        MeshPairHandoff.set(
                            MeshPairHandoff.Request(reservationId, oneTimePIN, origin),
                        )
                    } else {
                        Log.w("Dalbeno", "wc mesh/pair deeplink missing reservation/pin")
                    }
                    // Returns even when params are missing, so a malformed mesh link never falls
                    // through to the frtun, WalletConnect or toast branches.
                    return
                }
                // An frtun pairing link (as judged by CliPairHandoff from
                // mode, peer id, key, `v` and `sid`) is handed to
                // CliPairHandoff instead of the WalletConnect pipeline.
                if (CliPairHandoff.isFrtunPairParts(mode, peerId, cliPeerId, data.getQueryParameter("v") ?: "", data.getQueryParameter("sid") ?: "")) {
                    // The full URI string is handed off, not the parsed parts, so the consumer
                    // re-parses it.
                    val uriStr = data.toString()
                    Log.i(
                        "Dalbeno",
                        "wc frtun deep-link: cliPeer=${peerId.take(16)}…",
                    )
                    CliPairHandoff.set(uriStr)
                    return
                }
                // Canonical WalletConnect v2 pairing URLs: both `peerId`
                // and `key` MUST be 64-hex for this branch; anything else
                // (legacy opaque topic, or malformed input) routes through
                // the toast.
                val hex64 = Regex("^[0-9a-f]{64}$")
                // Lowercase hex only, with exactly 64 characters in each part. An uppercase or
                // 63-character topic falls through to the toast.
                if (hex64.matches(peerId) && hex64.matches(cliPeerId)) {
                    val uriStr = data.toString()
                    Log.i(
                        "Dalbeno",
                        "wc pairing deep-link: topic=${peerId.take(8)}…",
                    )
                    WcPairingHandoff.set(uriStr)
                    return
                }
                Log.w(
                    "Dalbeno",
                    "wc pairing deep-link rejected (bad shape)",
                )
                ToastHub.show(
                    getString(R.string.ios_wc_legacy_link_unsupported),
                    ToastDuration.LONG,
                )
                return
            }
        }
        // This action is only logged. Nothing is posted to a handoff.
        if (intent?.action == "io.dalbeno.android.WC_OPEN") {
            val topic = intent.getStringExtra("dalbeno.wc.topic")
            val rid = intent.getStringExtra("dalbeno.wc.request_id")
            Log.i("Dalbeno", "wc open: topic=$topic rid=$rid")
            return
        }
        if (intent?.action == "io.dalbeno.android.OPEN_TX") {
            val txid = intent.getStringExtra("txid") ?: ""
            // Missing extras read as 0.
            val block = intent.getLongExtra("block", 0L)
            val ts = intent.getLongExtra("ts", 0L)
            val delta = intent.getLongExtra("delta", 0L)
            // A tap without a txid is ignored.
            if (txid.isNotEmpty()) {
                PendingTxOpen.set(txid, block, ts, delta)
                Log.i("Dalbeno", "open-tx intent: $txid")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        current = this
        DiagnosticsBreadcrumbs.add("activity", "resume")

        // When the lock gate reports a lock on resume, evict the
        // in-memory hardware-signer session.
        if (LockGate.onResumed()) HwSignerHolder.clear()

        // re-evaluate FLAG_SECURE every time the activity
        // returns to the foreground. The user may have toggled the
        // discreet-mode setting from another screen inside the app
        // without the activity being recreated.
        syncFlagSecure(this)

        // Resume the CLI pairing manager.
        CliPairManager.onResume(applicationContext)
    }

    override fun onPause() {
        super.onPause()
        DiagnosticsBreadcrumbs.add("activity", "pause")
        // Clears only when the field still points at this instance, so a newer instance that has
        // already resumed keeps its registration.
        if (current === this) current = null
        // Discreet app-switcher: stamp the pause time so the next
        // resume can decide whether to lock.
        LockGate.onPaused()
    }

    /**
     * Result hand-off for the
     * `KeyguardManager.createConfirmDeviceCredentialIntent(...)`
     * prompt. [StrongBoxKeystore] consumes the result when it belongs
     * to one of its pending prompts.
     */
    @Deprecated("Activity result API; kept for KeyguardManager's confirm-credential intent")
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A true result means StrongBoxKeystore owned the request code, so super is skipped.
        if (StrongBoxKeystore.onConfirmCredentialResult(requestCode, resultCode)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // We're going away — cancel any pending keystore prompts.
        StrongBoxKeystore.cancelPendingPrompts()
        // Pending prompts are cancelled before super.onDestroy, while the activity still exists.
        super.onDestroy()
    }
}
