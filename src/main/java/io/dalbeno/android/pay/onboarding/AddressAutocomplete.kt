package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.PayAddressSuggestionFfi
import uniffi.dalbeno_wallet_ffi.payAddressAutocomplete

/**
 * Queries address suggestions for [q] in the selected country and opens the
 * dropdown with them. The searching flag is cleared afterwards.
 */
internal suspend fun autocompleteAddress(
    userId: String,
    q: String,
    sessionToken: MutableState<String>,
    country: MutableState<String>,
    suggestions: MutableState<List<PayAddressSuggestionFfi>>,
    dropdownOpen: MutableState<Boolean>,
    apiUnavailable: MutableState<Boolean>,
    searching: MutableState<Boolean>,
) {
    // Success never resets apiUnavailable; only the failure path writes it, and searching is
    // cleared either way.
    runCatching {
        // The country is upper-cased first, e.g. "us" is sent as "US".
        payAddressAutocomplete(
            userId,
            q,
            sessionToken.value,
            country.value.uppercase(),
        )
    }.also { result ->
        result.onSuccess { resp ->
            suggestions.value = resp.suggestions
            // The dropdown opens even when no suggestions come back.
            dropdownOpen.value = true
        }
        result.onFailure {
            // Any failure marks the API unavailable and falls back to no
            // suggestions with the dropdown closed.
            apiUnavailable.value = true
            suggestions.value = emptyList()
            dropdownOpen.value = false
        }
    }.let { searching.value = false }
}
