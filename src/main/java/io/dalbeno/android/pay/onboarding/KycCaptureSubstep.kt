package io.dalbeno.android.pay.onboarding

/**
 * Sub-steps of KYC document capture, in order:
 *   CHOOSE_TYPE → FRONT → BACK → SELFIE
 */
enum class KycCaptureSubstep { CHOOSE_TYPE, FRONT, BACK, SELFIE }
