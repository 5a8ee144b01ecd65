package io.dalbeno.android.pay

/** No-op callback used by the TOTP section. */
internal val totpSectionEmptyAction: () -> Unit = {}
