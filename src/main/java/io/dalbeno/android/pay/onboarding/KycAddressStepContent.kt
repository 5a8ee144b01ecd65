/*
 * Chooses what the address dropdown shows from shared Compose state: a small spinner with a
 * searching label while a lookup runs, a muted no-results hint when the suggestion list is empty,
 * and otherwise a full-width lazy list. The class makes only that choice. It passes the scope,
 * session token, user id, draft store and every address field state unchanged to
 * KycAddressLazyContent, which serves as the LazyColumn content block.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.textMuted
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.PayAddressSuggestionFfi

/**
 * Address step dropdown body: the searching indicator, the empty-state hint, or the
 * suggestion list.
 */
internal class KycAddressStepContent(
    private val searching: MutableState<Boolean>,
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
    private val dropdownOpen: MutableState<Boolean>,
) {
    /**
     * Reads the searching and suggestions states during composition, so a change to either one
     * recomposes the body and switches the branch without any explicit call.
     */
    @Composable operator fun invoke() {
        when {
            // Order matters: searching is checked first, so a running lookup hides any suggestions
            // left from the previous query; for example, searching true with three old suggestions
            // shows only the spinner.
            searching.value -> Row(
                Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = frost,
                    strokeWidth = 2.dp,
                )
                Text(stringResource(R.string.pay_onboard_address_searching),
                    color = textMuted, fontSize = 12.sp)
            }
            // Reached only when no search is running, so this hint also shows before any search
            // has returned anything, whenever the list is empty.
            suggestions.value.isEmpty() -> Text(
                stringResource(R.string.pay_onboard_address_no_results),
                modifier = Modifier.padding(12.dp),
                color = textMuted,
                fontSize = 12.sp,
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = KycAddressLazyContent(
                    suggestions = suggestions,
                    scope = scope,
                    sessionToken = sessionToken,
                    userId = userId,
                    draft = draft,
                    l1 = l1,
                    l2 = l2,
                    city = city,
                    region = region,
                    postal = postal,
                    country = country,
                    lastQueried = lastQueried,
                    apiUnavailable = apiUnavailable,
                    dropdownOpen = dropdownOpen,
                ),
            )
        }
    }
}
