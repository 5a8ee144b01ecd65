package io.dalbeno.android.notif

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Any result other than SUCCESS, such as outdated or disabled Play services, counts as
 * unavailable.
 */
fun isGmsAvailable(ctx: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) ==
        ConnectionResult.SUCCESS

/**
 * Whether the app is allowed to ignore battery optimizations for this package.
 */
fun isIgnoringBatteryOptimizations(ctx: Context): Boolean {
    val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
    return pm.isIgnoringBatteryOptimizations(ctx.packageName)
}

/**
 * Open the system "ignore battery optimizations" request for this app. Guarded by a
 * resolve + try/catch so unsupported OEM ROMs degrade to the generic settings list
 * instead of crashing.
 */
fun openBatteryOptimizationSettings(ctx: Context) {
    // NEW_TASK allows starting from a non-Activity context.
    val direct = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        .setData(Uri.parse("package:${ctx.packageName}"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // If the direct request resolves but fails to start, the generic list opens instead. A failing
    // fallback is ignored.
    if (ctx.packageManager.resolveActivity(direct, 0) != null) {
        val ok = runCatching { ctx.startActivity(direct) }.isSuccess
        if (ok) return
    }
    val fallback = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { ctx.startActivity(fallback) }
}
