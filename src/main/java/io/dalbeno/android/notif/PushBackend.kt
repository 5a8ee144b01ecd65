package io.dalbeno.android.notif

/** Which mechanism actually delivers wallet events. Exactly one runs at a time. */
enum class PushBackend {
    /** FCM pushes (default; needs GMS). */
    Fcm,

    /** Foreground service (safety net). */
    ForegroundSvc,

    /** Nothing running. */
    Off,
}
