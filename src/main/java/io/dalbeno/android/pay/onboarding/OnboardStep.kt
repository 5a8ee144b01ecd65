/*
 * Enumerates ten onboarding stages, with Email declared first and Done declared last, which fixes
 * each stage's ordinal.
 */
package io.dalbeno.android.pay.onboarding

enum class OnboardStep {
    Email,
    MagicLinkVerified,
    Pin,
    KycLegalName,
    KycDob,
    KycSsn,
    KycAddress,
    KycDocs,
    KycReview,
    Done,
}
