package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.pay.frostFieldColors
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import uniffi.dalbeno_wallet_ffi.PayAddressSuggestionFfi
import uniffi.dalbeno_wallet_ffi.payStartKyc
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Date of birth as stored in the draft; the date picker hands out UTC midnights. */
internal val DOB_ISO_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * Shared single-line text field for the plain KYC inputs.
 */
@Composable
private fun StepField(
    value: String,
    onValueChange: (String) -> Unit,
    labelRes: Int,
    keyboardType: KeyboardType = KeyboardType.Text,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = Modifier.fillMaxWidth(),
    label = { Text(stringResource(labelRes)) },
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    singleLine = true,
    colors = frostFieldColors(),
)

@Composable
internal fun KycLegalNameStep(store: OnboardingDraftStore, onNext: () -> Unit) {
    val name = remember { mutableStateOf(store.kycLegalName) }
    val err = remember { mutableStateOf<String?>(null) }
    // Resolved in composition so the submit action can use it.
    val errEmpty = stringResource(R.string.pay_kyc_step_legalname_empty)
    StepColumn {
        StepHeader(R.string.pay_kyc_step_legalname_title, stringResource(R.string.pay_kyc_step_legalname_body))
        StepField(name.value, remember { LegalNameChangedHandler(store, name, err) }, R.string.pay_kyc_step_identity_name_field)
        StepError(err.value)
        StepButtons(stringResource(R.string.pay_onboard_next), LegalNameSubmitAction(errEmpty, onNext, name, err))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun KycDobStep(store: OnboardingDraftStore, onNext: () -> Unit, onBack: () -> Unit) {
    val dob = remember { mutableStateOf(store.kycDob) }
    val ageError = remember { mutableStateOf<String?>(null) }
    val pickerOpen = remember { mutableStateOf(false) }
    val ageErrorMsg = stringResource(R.string.pay_onboard_dob_age_error)
    // The latest date of birth that makes the user 18 today.
    val maxDobMillis = remember {
        // Takes the current UTC instant moved back 18 years: in year Y, the cutoff is the same day
        // and time in Y − 18.
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.YEAR, -18) }.timeInMillis
    }
    // The picker opens on the cutoff month rather than the current one.
    val pickerState = rememberDatePickerState(initialDisplayedMonthMillis = maxDobMillis)
    StepColumn {
        StepHeader(R.string.pay_kyc_step_dob_title, stringResource(R.string.pay_kyc_step_dob_body))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Read-only, so the value comes only from the picker, and typed changes go to
            // KycDobIgnoredChange.
            OutlinedTextField(
                value = dob.value,
                onValueChange = KycDobIgnoredChange,
                modifier = Modifier.weight(1f),
                readOnly = true,
                label = { Text(stringResource(R.string.pay_kyc_step_identity_dob_field)) },
                singleLine = true,
                colors = frostFieldColors(),
            )
            TextButton(onClick = remember { KycDobPickerOpen(pickerOpen) }) {
                Text(stringResource(R.string.pay_onboard_dob_pick), color = frostBright)
            }
        }
        StepError(ageError.value)
        // KycDobNextClick is handed the age message, the date state and the error state.
        StepButtons(stringResource(R.string.pay_onboard_next), KycDobNextClick(ageErrorMsg, onNext, dob, ageError), onBack = onBack)
    }
    if (pickerOpen.value) {
        // The dialog exists only while pickerOpen is set. Confirming hands the picker state, the
        // cutoff, the draft, the age message and the date, error and open states to
        // KycDobPickedAction.
        DatePickerDialog(
            onDismissRequest = KycDobPickerDismiss(pickerOpen),
            confirmButton = {
                TextButton(onClick = KycDobPickedAction(pickerState, maxDobMillis, store, ageErrorMsg, dob, ageError, pickerOpen)) {
                    Text(stringResource(R.string.pay_onboard_next))
                }
            },
        ) { DatePicker(state = pickerState) }
    }
}

@Composable
internal fun KycSsnStep(store: OnboardingDraftStore, onNext: () -> Unit, onBack: () -> Unit) {
    val ssnDigits = remember { mutableStateOf(store.kycSsn) }
    val err = remember { mutableStateOf<String?>(null) }
    val ssnInvalidMsg = stringResource(R.string.pay_kyc_step_identity_ssn_invalid)
    StepColumn {
        StepHeader(R.string.pay_kyc_step_ssn_title, stringResource(R.string.pay_kyc_step_ssn_body))
        // The handler is remembered so it keeps the same store and states across recompositions.
        // SsnVisualTransformation changes only what is displayed; the state keeps whatever the
        // handler stores.
        OutlinedTextField(
            value = ssnDigits.value,
            onValueChange = remember { SsnChangedHandler(store, ssnDigits, err) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pay_kyc_step_identity_ssn_field)) },
            placeholder = { Text(stringResource(R.string.pay_kyc_step_identity_ssn_placeholder)) },
            visualTransformation = remember { SsnVisualTransformation() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            colors = frostFieldColors(),
        )
        StepError(err.value)
        StepButtons(stringResource(R.string.pay_onboard_next), SsnSubmitAction(ssnInvalidMsg, onNext, ssnDigits, err), onBack = onBack)
    }
}

/** One address suggestion in the autocomplete dropdown. */
@Composable
internal fun AddressSuggestionRow(suggestion: PayAddressSuggestionFfi, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(suggestion.primaryText, color = textPrimary, fontSize = 13.sp)
        // The second line is left out when blank.
        if (suggestion.secondaryText.isNotBlank()) Text(suggestion.secondaryText, color = textMuted, fontSize = 11.sp)
    }
}

/**
 * Home address, with suggestions from the address service while line 1 is typed. Line 1, city,
 * postal code and country are required.
 */
@Composable
internal fun KycAddressStep(userId: String, store: OnboardingDraftStore, onNext: () -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val l1 = remember { mutableStateOf(store.kycLine1) }
    val l2 = remember { mutableStateOf(store.kycLine2) }
    val city = remember { mutableStateOf(store.kycCity) }
    val region = remember { mutableStateOf(store.kycRegion) }
    val postal = remember { mutableStateOf(store.kycPostal) }
    // Defaults to "US" for an empty draft. It is also written to the draft on Next, so the default
    // is kept even if the field is never edited.
    val country = remember { mutableStateOf(store.kycCountry.ifBlank { "US" }) }
    // One random session token lasts as long as the step stays composed, and each lookup is handed
    // it.
    val sessionToken = remember { mutableStateOf(UUID.randomUUID().toString()) }
    val suggestions = remember { mutableStateOf<List<PayAddressSuggestionFfi>>(emptyList()) }
    val dropdownOpen = remember { mutableStateOf(false) }
    val apiUnavailable = remember { mutableStateOf(false) }
    val searching = remember { mutableStateOf(false) }
    // The text last looked up (or picked), so a picked suggestion doesn't start a new search.
    val lastQueried = remember { mutableStateOf(store.kycLine1.trim()) }
    val err = remember { mutableStateOf<String?>(null) }
    val requiredMsg = stringResource(R.string.pay_addcard_error_required)

    LaunchedEffect(l1.value) {
        val q = l1.value.trim()
        if (apiUnavailable.value || q.length < 3 || q == lastQueried.value) return@LaunchedEffect
        delay(300)
        // Recorded before the call, so the same text isn't searched twice.
        lastQueried.value = q
        searching.value = true
        dropdownOpen.value = true
        autocompleteAddress(userId, q, sessionToken, country, suggestions, dropdownOpen, apiUnavailable, searching)
    }

    StepColumn {
        StepHeader(R.string.pay_kyc_step_address_title, stringResource(R.string.pay_kyc_step_address_body))
        StepField(l1.value, remember { KycLine1Changed(store, l1) }, R.string.pay_kyc_step_address_line1_field)
        if (dropdownOpen.value) {
            // The dropdown height is capped at 220 dp.
            Box(Modifier.fillMaxWidth().heightIn(max = 220.dp).background(glass, RoundedCornerShape(8.dp))) {
                // KycAddressStepContent returns the dropdown content, which is invoked at once. It
                // is handed every field state, the scope and the session token.
                KycAddressStepContent(
                    searching, suggestions, scope, sessionToken, userId, store, l1, l2, city, region, postal,
                    country, lastQueried, apiUnavailable, dropdownOpen,
                )()
            }
        }
        if (apiUnavailable.value) {
            Text(stringResource(R.string.pay_onboard_address_api_unavailable), color = textMuted, fontSize = 11.sp)
        }
        StepField(l2.value, remember { KycAddressLine2Setter(store, l2) }, R.string.pay_kyc_step_address_line2_field)
        StepField(city.value, remember { KycAddressCitySetter(store, city) }, R.string.pay_kyc_step_address_city_field)
        StepField(region.value, remember { KycAddressRegionSetter(store, region) }, R.string.pay_kyc_step_address_region_field)
        StepField(postal.value, remember { KycAddressPostalSetter(store, postal) }, R.string.pay_kyc_step_address_postal_field)
        StepField(country.value, remember { KycAddressCountrySetter(store, country) }, R.string.pay_kyc_step_address_country_field)
        StepError(err.value)
        StepButtons(
            label = stringResource(R.string.pay_onboard_next),
            onBack = onBack,
            onClick = {
                if (listOf(l1, city, postal, country).any { it.value.isBlank() }) {
                    err.value = requiredMsg
                } else {
                    err.value = null
                    // Country is saved here as well, which covers the "US" default.
                    store.kycCountry = country.value
                    onNext()
                }
            },
        )
    }
}

/**
 * Summary of the draft, the attestation, and the submission: the core starts the identity
 * check for the account, then the flow is done.
 */
@Composable
internal fun KycReviewStep(userId: String, store: OnboardingDraftStore, onSubmitted: () -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val attest = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<String?>(null) }
    val done = remember { mutableStateOf(false) }
    // Read from the draft on each composition; nothing on this screen edits it.
    val ssn = store.kycSsn
    val attached = stringResource(R.string.pay_kyc_step_docs_attached)
    StepColumn {
        StepHeader(R.string.pay_kyc_step_review_title, stringResource(R.string.pay_kyc_step_review_body))
        Column(
            Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            ReviewLine(R.string.pay_kyc_step_identity_name_field, store.kycLegalName)
            ReviewLine(R.string.pay_kyc_step_identity_dob_field, store.kycDob)
            // Only the last four digits show, so "123456789" appears as "•••-••-6789".
            if (ssn.isNotEmpty()) ReviewLine(R.string.pay_kyc_step_identity_ssn_field, "•••-••-" + ssn.takeLast(4))
            ReviewLine(
                R.string.pay_kyc_step_address_title,
                listOf(store.kycLine1, store.kycLine2, store.kycCity, store.kycRegion, store.kycPostal, store.kycCountry)
                    .filter { it.isNotBlank() }.joinToString(", "),
            )
            // Shown as attached when the front and the selfie are present; the back is not checked
            // here.
            ReviewLine(R.string.pay_kyc_step_docs_title, if (store.docFrontJpeg != null && store.selfieJpeg != null) attached else "—")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = attest.value, onCheckedChange = remember { AttestChangedHandler(attest) })
            Text(stringResource(R.string.pay_kyc_step_review_attest), color = textPrimary, fontSize = 12.sp)
        }
        StepError(err.value)
        // Enabled only after the attestation and until the submission is done.
        StepButtons(
            label = stringResource(R.string.pay_kyc_step_review_submit),
            enabled = attest.value && !done.value,
            busy = busy.value,
            onBack = onBack,
            // Runs on the IO pool inside the action, which reports a failed start as the error.
            onClick = ReviewSubmitAction(scope, busy, err, { runBlocking { payStartKyc(userId) }; onSubmitted() }, done),
        )
    }
}

@Composable
private fun ReviewLine(labelRes: Int, value: String) {
    Column {
        Text(stringResource(labelRes), color = textMuted, fontSize = 11.sp)
        Text(value, color = textPrimary, fontSize = 13.sp)
    }
}
