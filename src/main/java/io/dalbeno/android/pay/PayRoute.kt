/*
 * Shows the Dalbeno Pay mode: a scaffold with a title and back button hosts an orchestrator that
 * loads the user's Pay status and picks a screen from its KYC state. The orchestrator's effect
 * first redeems any pending magic-link token, then fetches status off the main thread. Status and
 * error are plain Compose state, reset at each effect start, so every reload shows the loading
 * view first. A local screen value (Home, Security, Onboarding) chooses among sub-screens within
 * each KYC branch. Retries and onboarding returns all reload by bumping one nonce that the effect
 * is keyed on.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.pay.onboarding.OnboardStep
import io.dalbeno.android.pay.onboarding.DalbenoPayOnboardingNav
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi

/**
 * Single entry point for the Dalbeno Pay mode. Loads the user's Pay
 * status via [fetchPayStatus] and dispatches on its KYC state.
 */
@Composable
fun PayRoute(
    onchainAddress: String,
    payToAddress: String,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the id is computed once per composition of this route; it is also a key of the
    // orchestrator's effect, so a changing value would re-run the load each recomposition.
    val userId = remember { stablePayUserIdShim(context) }
    Scaffold(
        containerColor = canvasDeep,
        topBar = {
            TopAppBar(
                title = { PayRouteTitle() },
                navigationIcon = { BackNavigationIcon(onBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = canvasDeep),
            )
        },
    ) { inner ->
        Box(Modifier.fillMaxSize().padding(inner)) {
            // Only the pay-to address is passed on; the onchain address parameter is not used in
            // this function.
            PayOrchestrator(userId, payToAddress)
        }
    }
}

/**
 * Drives loading and screen choice for one user; the effect writes status or loadError, and the
 * when block below reads them on every recomposition.
 */
@Composable
private fun PayOrchestrator(userId: String, destinationAddress: String) {
    // ---------------------------------------------------------------
    // Magic-link handoff. If a token is pending in PayMagicLinkHandoff
    // we consume it, redeem it, and let the status fetch below decide
    // what to render next.
    // ---------------------------------------------------------------
    val status = remember { mutableStateOf<PayStatusFfi?>(null) }
    // Holds the exception message, or the exception's simple class name when the message is null;
    // non-null wins over status in the when block.
    val loadError = remember { mutableStateOf<String?>(null) }
    // Bumping this value is the only reload path: it is an effect key, so each increment cancels
    // the running load and starts a fresh one.
    val refreshNonce = remember { mutableStateOf(0) }
    // The redemption runs outside the effect so that a restart of the effect does not cancel it.
    val redemptionScope = rememberCoroutineScope()
    // Kept across effect restarts so a restarted effect can still join a redemption started by an
    // earlier run; it is never cleared, so later joins on a finished job return at once.
    val redemption = remember { mutableStateOf<Job?>(null) }

    // Observed as Compose state so a change in the pending token recomposes this function and
    // re-evaluates the effect key below.
    val pendingHandoff by PayMagicLinkHandoff.pending.collectAsState()

    // Keyed on whether a handoff is pending rather than on the token itself, so the effect re-runs
    // when that flag flips, not when one token is replaced by another.
    LaunchedEffect(userId, refreshNonce.value, pendingHandoff != null) {
        // Both are cleared before any work so the when block shows the loading view, not a stale
        // result or error, while this run is in progress.
        status.value = null
        loadError.value = null

        // 1. Consume any pending magic-link handoff first.
        val token = PayMagicLinkHandoff.consume()
        if (token != null) {
            // Redemption failure is not fatal — fall through to
            // fetchPayStatus, which will surface the latest state.
            // Runs on the IO pool so the main thread is not held while the redemption
            // completes.
            redemption.value = redemptionScope.launch(Dispatchers.IO) {
                runCatching {
                    // Any exception here is caught by runCatching, so the launched job completes
                    // normally and the join below never throws it.
                    confirmPayEmail(userId, token)
                }
            }
        }
        // Waiting here orders the steps: the status fetch starts only after the redemption
        // finishes, so it sees any state the redemption changed. With no token ever redeemed this
        // value is null and nothing is awaited.
        redemption.value?.join()

        // 2. Fetch the status snapshot. Throw → error view.
        try {
            // Runs on the IO pool; if the effect restarts mid-call, withContext throws
            // CancellationException here instead of returning.
            val ffi = withContext(Dispatchers.IO) {
                fetchPayStatus(userId)
            }
            status.value = ffi
        } catch (e: Throwable) {
            // A fetch cancelled by a restart of this effect is no error: the restarted fetch decides.
            if (e is kotlinx.coroutines.CancellationException) throw e
            loadError.value = e.message ?: e.javaClass.simpleName
        }
    }

    // Top-level Pay route's local navigation. Defaults to `Home`; what
    // each screen value renders depends on the KYC status.
    val screen = remember { mutableStateOf<PayScreen>(PayScreen.Home) }

    val ffi = status.value
    val error = loadError.value

    // Branch order matters: error is checked before the null status, so a failed load shows the
    // error view, not an endless spinner.
    when {
        // ---- Error / loading ----
        error != null -> {
            StatusErrorView(
                reason = error,
                onRetry = { refreshNonce.value += 1 },
            )
        }
        ffi == null -> {
            LoadingView()
        }

        // ---- KYC dispatch ----
        ffi.kycStatus == PayKycStatusFfi.VERIFIED -> {
            // Here the Home screen's add-card action does nothing, so Onboarding is reached only
            // if the screen value is already Onboarding.
            when (screen.value) {
                PayScreen.Home -> PayHomeScreen(
                    userId = userId,
                    destinationAddress = destinationAddress,
                    kycStatus = ffi.kycStatus,
                    onSecurityClick = { screen.value = PayScreen.Security },
                    onAddCardClick = {},
                )
                PayScreen.Security -> DalbenoPaySecurityScreen(
                    userId = userId,
                    onBack = { screen.value = PayScreen.Home },
                )
                PayScreen.Onboarding -> {
                    // On return, go back to Home and refresh the status.
                    DalbenoPayOnboardingNav(
                        userId = userId,
                        initialStep = initialStepFor(ffi.kycStatus),
                        onReturn = {
                            screen.value = PayScreen.Home
                            refreshNonce.value += 1
                        },
                    )
                }
                else -> {}
            }
        }
        // Same three screens as the verified branch, but add-card opens onboarding, which starts
        // at the legal-name step for this state.
        ffi.kycStatus == PayKycStatusFfi.IDENTITY_PENDING -> {
            when (screen.value) {
                PayScreen.Home -> PayHomeScreen(
                    userId = userId,
                    destinationAddress = destinationAddress,
                    kycStatus = ffi.kycStatus,
                    onSecurityClick = { screen.value = PayScreen.Security },
                    onAddCardClick = { screen.value = PayScreen.Onboarding },
                )
                PayScreen.Security -> DalbenoPaySecurityScreen(
                    userId = userId,
                    onBack = { screen.value = PayScreen.Home },
                )
                PayScreen.Onboarding -> {
                    // On return, go back to Home and refresh the status.
                    DalbenoPayOnboardingNav(
                        userId = userId,
                        initialStep = initialStepFor(ffi.kycStatus),
                        onReturn = {
                            screen.value = PayScreen.Home
                            refreshNonce.value += 1
                        },
                    )
                }
                else -> {}
            }
        }
        ffi.kycStatus == PayKycStatusFfi.BLOCKED -> {
            // Shows the server-given block reason with no retry; the screen stays blocked until
            // some other reload changes the status.
            BlockedBanner(reason = ffi.blockReason)
        }
        ffi.kycStatus == PayKycStatusFfi.FAILED -> {
            // Retry reloads status only; it does not restart onboarding.
            FailedBanner(onRetry = { refreshNonce.value += 1 })
        }
        // These states send both Home and Onboarding to the onboarding flow. Its return only
        // refreshes and leaves the screen unchanged, so once status reaches IDENTITY_PENDING or
        // VERIFIED the same Home value renders the home screen.
        ffi.kycStatus == PayKycStatusFfi.UNKNOWN ||
            ffi.kycStatus == PayKycStatusFfi.NOT_STARTED ||
            ffi.kycStatus == PayKycStatusFfi.EMAIL_SENT ||
            ffi.kycStatus == PayKycStatusFfi.EMAIL_OK -> {
            // Early KYC states render the onboarding flow for Home and
            // Onboarding; the Security screen returns to Home.
            when (screen.value) {
                PayScreen.Security -> DalbenoPaySecurityScreen(
                    userId = userId,
                    onBack = { screen.value = PayScreen.Home },
                )
                PayScreen.Home, PayScreen.Onboarding -> DalbenoPayOnboardingNav(
                    userId = userId,
                    initialStep = initialStepFor(ffi.kycStatus),
                    onReturn = { refreshNonce.value += 1 },
                )
                else -> {}
            }
        }
        else -> {}
    }
}

@Composable
private fun PayRouteTitle() = ComposableSingletonsPayRouteKt.titleText()

@Composable
private fun BackNavigationIcon(onBack: () -> Unit) =
    IconButton(onClick = onBack, content = ComposableSingletonsPayRouteKt.backArrowIcon)

/**
 * Shows the shared retry string in the bright frost colour, used by the status-error view.
 */
@Composable
private fun RetryLabel() = Text(stringResource(R.string.fractal_retry), color = frostBright)

/**
 * Same text and colour as the label above, used by the failed-KYC banner.
 */
@Composable
private fun FailedRetryLabel() = Text(stringResource(R.string.fractal_retry), color = frostBright)

/** Choose the first onboarding screen to render based on FFI status. */
private fun initialStepFor(status: PayKycStatusFfi): OnboardStep = when (status) {
    PayKycStatusFfi.IDENTITY_PENDING -> OnboardStep.KycLegalName
    PayKycStatusFfi.EMAIL_SENT -> OnboardStep.MagicLinkVerified
    PayKycStatusFfi.EMAIL_OK -> OnboardStep.Pin
    // Fall-through for UNKNOWN, NOT_STARTED, and any future state:
    // start at email.
    else -> OnboardStep.Email
}

@Composable
private fun LoadingView() {
    // Centred spinner with a muted caption, shown while status is null.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = frostBright)
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.pay_loading),
            color = textMuted,
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun StatusErrorView(
    reason: String,
    onRetry: () -> Unit,
) {
    // Scrollable because the reason text is raw exception text of unbounded length that could
    // otherwise push the retry button off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.pay_status_load_failed_title),
            color = danger,
            fontWeight = FontWeight.SemiBold,
        )
        // The reason string comes straight from the exception message or class name and is not
        // localised.
        Text(
            text = reason,
            color = textMuted,
            fontSize = 12.sp,
        )
        Text(
            text = stringResource(R.string.pay_status_load_failed_retry_hint),
            color = textMuted,
            fontSize = 12.sp,
        )
        TextButton(onClick = onRetry) { RetryLabel() }
    }
}

@Composable
private fun BlockedBanner(reason: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A tinted rounded card: danger colour at 12% alpha behind 14dp of padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = danger.copy(alpha = 0.12f),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(14.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = stringResource(R.string.pay_blocked_title),
                    color = danger,
                    fontWeight = FontWeight.SemiBold,
                )
                // An empty block reason falls back to the generic localised message, so the card
                // never shows a blank body.
                Text(
                    text = reason.ifEmpty { stringResource(R.string.pay_blocked_generic) },
                    color = textPrimary,
                    fontSize = 13.sp,
                )
            }
        }
    }
}

@Composable
private fun FailedBanner(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Same card layout as the blocked banner but tinted with frost at 10% alpha, and it adds a
        // retry button below the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = frost.copy(alpha = 0.10f),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(14.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = stringResource(R.string.pay_failed_title),
                    color = frostBright,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = stringResource(R.string.pay_failed_body),
                    color = textPrimary,
                    fontSize = 13.sp,
                )
            }
        }
        // Calls the given retry callback, which in the orchestrator bumps the refresh nonce.
        TextButton(onClick = onRetry) { FailedRetryLabel() }
    }
}
