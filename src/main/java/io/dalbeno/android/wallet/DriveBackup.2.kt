package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.DrivePollResultFfi
import uniffi.dalbeno_wallet_ffi.driveDeviceCodePoll
import uniffi.dalbeno_wallet_ffi.driveDeviceCodeStart
import uniffi.dalbeno_wallet_ffi.unwrapDriveRefreshToken
import uniffi.dalbeno_wallet_ffi.wrapDriveRefreshToken

/** Pull `refresh_token` from the cached blob, or run device-code flow. */
private suspend fun obtainOrMintRefreshToken(
    ctx: Context,
    onStage: (BackupStage) -> Unit,
    onDeviceCode: (DeviceCodeView?) -> Unit,
): String {
    // When a cached blob exists, the device flow never runs.
    DriveRefreshTokenStore.load(ctx)?.let { blob ->
        return withContext(Dispatchers.IO) {
            unwrapDriveRefreshToken(
                blob,
                ctx.getString(R.string.drive_backup_unwrap_subtitle),
            )
        }
    }

    onStage(BackupStage.DeviceFlow())
    // Clears any earlier code view before a new code is requested.
    onDeviceCode(null)
    val start = withContext(Dispatchers.IO) { driveDeviceCodeStart() }
    onDeviceCode(
        DeviceCodeView(
            userCode = start.userCode,
            verificationUri = start.verificationUri,
            verificationUriComplete = start.verificationUriComplete,
            expiresInSecs = start.expiresInSecs,
            intervalSecs = start.intervalSecs,
        ),
    )

    // Poll
    var waitSecs = start.intervalSecs.toLong().coerceAtLeast(2L)
    // The deadline is checked only before sleeping, so the last poll can land up to one wait past
    // it. For example, 900 s gives 900000 ms.
    val deadline = System.currentTimeMillis() + start.expiresInSecs.toLong() * 1000L
    var pollResult: DrivePollResultFfi
    while (true) {
        if (System.currentTimeMillis() >= deadline) {
            throw IllegalStateException(
                ctx.getString(R.string.drive_device_window_expired).toString(),
            )
        }
        // Sleeps before every poll, including the first, so the server never sees a request sooner
        // than its interval. Each "slow_down" doubles the wait: 5 s becomes 10 s, then 20 s.
        delay(waitSecs * 1000L)
        pollResult = withContext(Dispatchers.IO) { driveDeviceCodePoll(start.deviceCode) }
        when (pollResult.status) {
            "ok" -> break
            "pending" -> Unit
            "slow_down" -> waitSecs *= 2
            "denied" -> throw IllegalStateException(
                ctx.getString(R.string.drive_device_denied).toString(),
            )
            "expired" -> throw IllegalStateException(
                ctx.getString(R.string.drive_device_expired).toString(),
            )
            else -> throw IllegalStateException(
                ctx.getString(
                    R.string.drive_device_unexpected_status,
                    pollResult.status,
                ).toString(),
            )
        }
    }

    val refreshToken = pollResult.refreshToken

    // Cache sealed blob for next time, and return the plaintext for this call.
    val sealed = withContext(Dispatchers.IO) {
        wrapDriveRefreshToken(refreshToken)
    }
    // Only the sealed blob is stored, and the plaintext is only returned.
    DriveRefreshTokenStore.save(ctx, sealed)

    return refreshToken
}

/**
 * Locale.US keeps ASCII digits, and the UTC zone makes the literal 'Z' accurate.
 */
private fun isoTimestampNow(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
