package io.dalbeno.android.notif

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** SharedPreferences-backed notification preferences + first-run flag. */
object NotifPrefs {
    /**
     * Renaming the file or any key loses stored values and falls back to the defaults.
     */
    private const val FILE = "dalbeno_notif"
    private const val K_FIRST_RUN = "first_run"
    private const val K_PERM_ASKED = "notif_perm_asked"
    private const val K_BACKEND_FCM = "backend_fcm"
    private const val K_BACKEND_FOREGROUND = "backend_foreground"
    private const val K_NOTIFY_INCOMING = "notify_incoming"
    private const val K_NOTIFY_OUTGOING = "notify_outgoing"
    private const val K_NOTIFY_WC = "notify_wc"

    private fun prefs(ctx: Context) =
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun firstRunSeen(ctx: Context): Boolean = prefs(ctx).getBoolean(K_FIRST_RUN, false)
    /**
     * apply() persists asynchronously, but reads in this process see the new value immediately.
     */
    fun markFirstRunSeen(ctx: Context) = prefs(ctx).edit().putBoolean(K_FIRST_RUN, true).apply()

    fun notifPermAsked(ctx: Context): Boolean = prefs(ctx).getBoolean(K_PERM_ASKED, false)
    fun setNotifPermAsked(ctx: Context) = prefs(ctx).edit().putBoolean(K_PERM_ASKED, true).apply()

    /**
     * Both backends default to on, so a fresh install resolves to Fcm with GMS and ForegroundSvc
     * without it.
     */
    fun useFcm(ctx: Context): Boolean = prefs(ctx).getBoolean(K_BACKEND_FCM, true)
    fun setUseFcm(ctx: Context, on: Boolean) {
        prefs(ctx).edit().putBoolean(K_BACKEND_FCM, on).apply()
        backendChanges.value++
    }

    fun useForegroundService(ctx: Context): Boolean = prefs(ctx).getBoolean(K_BACKEND_FOREGROUND, true)
    fun setUseForegroundService(ctx: Context, on: Boolean) {
        prefs(ctx).edit().putBoolean(K_BACKEND_FOREGROUND, on).apply()
        backendChanges.value++
    }

    /** Bumped by both backend setters, so the running backend follows a toggle at once. */
    val backendChanges = MutableStateFlow(0)

    fun notifyIncoming(ctx: Context): Boolean = prefs(ctx).getBoolean(K_NOTIFY_INCOMING, true)
    fun setNotifyIncoming(ctx: Context, on: Boolean) = prefs(ctx).edit().putBoolean(K_NOTIFY_INCOMING, on).apply()

    fun notifyOutgoing(ctx: Context): Boolean = prefs(ctx).getBoolean(K_NOTIFY_OUTGOING, true)
    fun setNotifyOutgoing(ctx: Context, on: Boolean) = prefs(ctx).edit().putBoolean(K_NOTIFY_OUTGOING, on).apply()

    fun notifyWc(ctx: Context): Boolean = prefs(ctx).getBoolean(K_NOTIFY_WC, true)
    fun setNotifyWc(ctx: Context, on: Boolean) = prefs(ctx).edit().putBoolean(K_NOTIFY_WC, on).apply()

    /**
     * Resolve the backend that should actually run right now: the user's preference,
     * gated by GMS availability. On no-GMS devices FCM is unavailable regardless of the
     * toggle, so the foreground-service safety net takes over if enabled.
     */
    fun effectiveBackend(ctx: Context): PushBackend {
        // FCM takes priority when both are enabled, so one backend is returned. The service runs
        // only if FCM is off or GMS is missing.
        val wantFcm = useFcm(ctx) && isGmsAvailable(ctx)
        val wantService = useForegroundService(ctx)
        return when {
            wantFcm -> PushBackend.Fcm
            wantService -> PushBackend.ForegroundSvc
            else -> PushBackend.Off
        }
    }
}
