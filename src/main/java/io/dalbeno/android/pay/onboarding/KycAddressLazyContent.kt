/*
 * Shows address suggestions as lazy-list rows and, when one is tapped, fetches its full address on
 * the IO dispatcher. On success it copies the address into both the shared Compose states and the
 * onboarding draft. The class is itself the `LazyListScope` builder lambda, so it emits one row
 * for each suggestion currently held. Every lookup ends by closing the dropdown and emptying the
 * suggestion list, whatever the outcome.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.PayAddressSuggestionFfi
import uniffi.dalbeno_wallet_ffi.payAddressDetails
import java.util.UUID

internal class KycAddressLazyContent(
    private val suggestions: MutableState<List<PayAddressSuggestionFfi>>,
    private val scope: CoroutineScope,
    private val sessionToken: MutableState<String>,
    private val userId: String,
    private val draft: OnboardingDraftStore,
    private val l1: MutableState<String>,
    private val l2: MutableState<String>,
    private val city: MutableState<String>,
    private val region: MutableState<String>,
    private val postal: MutableState<String>,
    private val country: MutableState<String>,
    private val lastQueried: MutableState<String>,
    private val apiUnavailable: MutableState<Boolean>,
    private val dropdownOpen: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Rows come from a snapshot of `suggestions.value` taken when the list content is built,
        // so clearing it later removes every row.
        p1.items(suggestions.value) { suggestion ->
            AddressSuggestionRow(suggestion) {
                // The session token is read at click time and replaced after the details lookup.
                val token = sessionToken.value
                scope.launch(Dispatchers.IO) {
                    try {
                        val details = payAddressDetails(userId, suggestion.placeId, token)
                        // When `ok` is false, no field or draft value changes, but the token is
                        // still rotated below.
                        if (details.ok) {
                            l1.value = details.line1
                            l2.value = details.line2
                            city.value = details.city
                            region.value = details.region
                            postal.value = details.postalCode
                            country.value = details.countryIso
                            draft.kycLine1 = details.line1
                            draft.kycLine2 = details.line2
                            draft.kycCity = details.city
                            draft.kycRegion = details.region
                            draft.kycPostal = details.postalCode
                            draft.kycCountry = details.countryIso
                            // The stored line is trimmed, so "  12 Main St " is recorded as "12
                            // Main St".
                            lastQueried.value = details.line1.trim()
                        }
                        sessionToken.value = UUID.randomUUID().toString()
                    } catch (e: Throwable) {
                        // Any Throwable, including the lookup itself failing, leaves the fields,
                        // the draft and the old token untouched.
                        apiUnavailable.value = true
                    } finally {
                        // This runs on success, on a not-ok reply and on failure alike.
                        dropdownOpen.value = false
                        suggestions.value = emptyList()
                    }
                }
            }
        }
    }
}
