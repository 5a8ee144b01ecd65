/*
 * Draws the Pay home as one scrolling list, or as the waitlist alone when the backend reports Pay
 * as coming soon. Two effects load the data on IO. The first loads Pay status and whether a master
 * password is set; it reruns when the user id or the refresh counter changes. The second lists
 * saved cards only once a PIN is held, and drops the PIN again on failure. The row composables
 * below only raise boolean flags or bump the counter, and effects or the sheets at the end act on
 * those flags. The small composables further down draw the rows, banners, card entries and the PIN
 * box.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import uniffi.dalbeno_wallet_ffi.PayAvailabilityFfi
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi

/**
 * Pay home for an account past email verification: status banners, the buy and cash-out tiles,
 * security, the saved cards (behind the Pay PIN) and the features still to come. A backend that
 * reports Pay as coming soon gets the waitlist screen instead.
 */
@Composable
fun PayHomeScreen(
    userId: String,
    destinationAddress: String,
    kycStatus: PayKycStatusFfi,
    onSecurityClick: () -> Unit,
    onAddCardClick: () -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until the first load finishes, so availability checks below treat a screen that is
    // still loading as not available.
    val status = remember { mutableStateOf<PayStatusFfi?>(null) }
    val fatal = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(true) }
    // Bumped by the card actions and a finished identity check; reloads status and cards.
    val refreshNonce = remember { mutableStateOf(0) }
    val cards = remember { mutableStateOf<List<PayAttachedCardFfi>>(emptyList()) }
    val cardsLoading = remember { mutableStateOf(false) }
    val cardsError = remember { mutableStateOf<String?>(null) }
    val pinDraft = remember { mutableStateOf("") }
    // Null means the cards are locked. The unlock box sets it, and a failed card load clears it
    // again.
    val pin = remember { mutableStateOf<String?>(null) }
    val addCardSheetOpen = remember { mutableStateOf(false) }
    val buySheetOpen = remember { mutableStateOf(false) }
    val burnSheetOpen = remember { mutableStateOf(false) }
    val masterPwSheetOpen = remember { mutableStateOf(false) }
    // Starts true so the set-up row stays hidden until the server says otherwise.
    val masterPwSet = remember { mutableStateOf(true) }

    // Status and the master-password flag load one after the other. Both reload whenever the user
    // changes or the refresh counter is bumped.
    LaunchedEffect(userId, refreshNonce.value) {
        withContext(Dispatchers.IO) { loadPayStatus(userId, status, fatal, loading) }
        masterPwSet.value = withContext(Dispatchers.IO) {
            // Any failure counts as a password being set, so an unreachable server never shows the
            // set-up row.
            runCatching { PayMasterPasswordPref.refreshFromServer(userId) }.getOrDefault(true)
        }
    }
    // Cards are listed only once the PIN box has been submitted.
    LaunchedEffect(userId, pin.value, refreshNonce.value) {
        // With no PIN there is nothing to load. The effect reruns when the PIN is set, and again
        // on each refresh while it stays set.
        if (pin.value == null) return@LaunchedEffect
        cardsLoading.value = true
        cardsError.value = null
        try {
            cards.value = withContext(Dispatchers.IO) { PayListPaymentMethodsAction(userId)(this) }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the effect on a key change is not shown as a card error
            // or treated as a lock.
            throw e
        } catch (e: Throwable) {
            // Falls back to the exception's class name when there is no message. Clearing the PIN
            // puts the unlock box back, showing this text.
            cardsError.value = e.message ?: e.javaClass.simpleName
            pin.value = null
        } finally {
            // Runs on success, failure and cancellation alike, so the spinner never stays on.
            cardsLoading.value = false
        }
    }
    // The add-card and master-password rows only raise their flags; hand them on here.
    LaunchedEffect(addCardSheetOpen.value) {
        // The flag is cleared before the callback. Otherwise it would stay true, and a second tap
        // could not change the effect's key or fire it again.
        if (addCardSheetOpen.value) { addCardSheetOpen.value = false; onAddCardClick() }
    }
    LaunchedEffect(masterPwSheetOpen.value) {
        if (masterPwSheetOpen.value) { masterPwSheetOpen.value = false; onSecurityClick() }
    }

    // Only the COMING_SOON availability reaches this branch. A null status, while loading, falls
    // through to the normal home.
    if (status.value?.availability == PayAvailabilityFfi.COMING_SOON) {
        LazyColumn(Modifier.fillMaxSize().background(canvasDeep), contentPadding = PaddingValues(16.dp)) {
            item { DalbenoPayUnavailableScreen(userId) }
        }
        // Returning here skips the rest of the screen, its effects' output and both sheets.
        return
    }

    // False both while status is still null and for any availability other than AVAILABLE.
    val payAvailable = status.value?.availability == PayAvailabilityFfi.AVAILABLE
    val kycPending = kycStatus == PayKycStatusFfi.IDENTITY_PENDING
    val usOnlyNotice = stringResource(R.string.pay_us_only_banner)
    val kycPendingNotice = stringResource(R.string.pay_home_onboarding_row_body_pending)
    val comingSoonToast = stringResource(R.string.pay_coming_soon_title)
    val verifyLabel = stringResource(R.string.pay_kyc_verify_with_stripe)
    // Remembered without keys, so the roadmap list is built once and kept across recompositions.
    val roadmap = remember {
        listOf<Any>(
            PayRoadmapEntry(Icons.Filled.CreditCard, R.string.pay_coming_soon_card_title, R.string.pay_coming_soon_card_body, false),
            PayRoadmapEntry(Icons.Filled.AccountBalance, R.string.pay_coming_soon_bank_title, R.string.pay_coming_soon_bank_body, false),
            PayRoadmapEntry(Icons.Filled.ShoppingCart, R.string.pay_coming_soon_spend_title, R.string.pay_coming_soon_spend_body, false),
        )
    }
    // Read once per composition, so every card item and its count come from the same list.
    val cardList: List<Any> = cards.value

    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(canvasDeep),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A load error, if any, comes first with a localised prefix.
            fatal.value?.let { msg ->
                item { Text(stringResource(R.string.pay_error_prefix, msg), color = danger, fontSize = 12.sp) }
            }
            // Suppressed while loading, so the US-only notice does not appear before status
            // arrives.
            if (!payAvailable && !loading.value) item { PayUsOnlyBannerItem(usOnlyNotice)(this) }
            // A pending identity check adds three rows: the in-review banner, the verify button
            // and the onboarding row.
            if (kycPending) {
                item(content = ComposableSingletonsPayHomeScreenKt.inReviewBannerItem)
                item {
                    DalbenoIdentitySheetButton(
                        userId = userId,
                        label = verifyLabel,
                        onCompleted = { refreshNonce.value += 1 },
                    )
                }
                item { PayOnboardingRowItem(kycPending, onAddCardClick)(this) }
            }
            item {
                // The buy tile gets the live card list and both the add-card and buy-sheet flags,
                // so it can route to either.
                PayBuyTileItem(
                    PayLocale.isBuyBtcAvailable, payAvailable, ctx, usOnlyNotice, kycPending,
                    kycPendingNotice, cards, addCardSheetOpen, buySheetOpen,
                )(this)
            }
            item {
                PayRow(
                    item = PayRoadmapEntry(Icons.Filled.Payments, R.string.pay_offramp_row_title, R.string.pay_offramp_row_body, true),
                    onClick = { burnSheetOpen.value = true },
                )
            }
            item { PayHomeSecurityItem(onSecurityClick)(this) }
            // Shown only after the server reports no master password. Tapping it raises the flag
            // that the effect above turns into onSecurityClick.
            if (!masterPwSet.value) item { SetupMasterPasswordItem(masterPwSheetOpen)(this) }

            item(content = ComposableSingletonsPayHomeScreenKt.cardsHeaderItem)
            // Cases are checked in order. While a reload is running the unlock box is shown even
            // if cards were already listed, and an empty list is reported only after a load has
            // finished.
            when {
                pin.value == null || cardsLoading.value ->
                    item { CardsUnlockItem(payAvailable, pinDraft, cardsLoading, cardsError, pin)(this) }
                cardList.isEmpty() -> {
                    item(content = ComposableSingletonsPayHomeScreenKt.emptyCardItem)
                    item { EmptyCardsItem(addCardSheetOpen).run { invoke() } }
                }
                else -> {
                    // One lazy item per card. Each item also receives the scope, user id and
                    // refresh counter.
                    items(
                        count = cardList.size,
                        contentType = PayHomeItemContentType(PayHomeNullContentType, cardList),
                    ) { index -> PayHomeCardItem(cardList, scope, userId, refreshNonce)(this, index) }
                    item { AddCardButtonItem(addCardSheetOpen).run { invoke() } }
                }
            }

            item(content = ComposableSingletonsPayHomeScreenKt.roadmapHeaderItem)
            items(
                count = roadmap.size,
                contentType = PayHomeItemContentTypeAlt(PayHomeNullContentType, roadmap),
            ) { index -> PayHomeRoadmapItem(roadmap, ctx, comingSoonToast)(this, index) }
            item(content = ComposableSingletonsPayHomeScreenKt.gapItem)
            item(content = ComposableSingletonsPayHomeScreenKt.connectFiatBulletItem)
            item(content = ComposableSingletonsPayHomeScreenKt.sendAlkanesBulletItem)
            item(content = ComposableSingletonsPayHomeScreenKt.shareableLinksBulletItem)
        }
    }

    // The sheets are drawn after the list, outside it. Adding a card from the buy sheet raises the
    // same flag the tile uses, so it ends in onAddCardClick.
    if (buySheetOpen.value) {
        BuyBtcSheet(
            userId = userId,
            destinationAddress = destinationAddress,
            savedCards = cards.value,
            onDismiss = { buySheetOpen.value = false },
            onAddCard = { addCardSheetOpen.value = true },
        )
    }
    // Opened by the off-ramp row above and closed by its own dismiss callback.
    if (burnSheetOpen.value) BurnToCashSheet(onDismiss = { burnSheetOpen.value = false })
}

/** One Pay feature row. A feature that is not live yet is drawn muted. */
@Composable
internal fun PayRow(item: PayRoadmapEntry, onClick: () -> Unit) {
    // Live features use the bright tint and not-yet-live ones the muted tint. Only the latter also
    // get the coming-soon tag at the end.
    val tint = if (item.featureLive) frostBright else textMuted
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon with no content description; the title text carries the meaning.
        Icon(item.icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
        // The text column takes the remaining width, pushing the tag to the row's end.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(stringResource(item.titleRes), color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(stringResource(item.bodyRes), color = textMuted, fontSize = 12.sp)
        }
        if (!item.featureLive) Text(stringResource(R.string.pay_coming_soon_title), color = textMuted, fontSize = 10.sp)
    }
}

@Composable
internal fun PayUsOnlyBanner(unavailableNotice: String) {
    // Shows whatever text is passed in, over a faint danger-coloured background at 12% alpha.
    Text(
        unavailableNotice,
        modifier = Modifier
            .fillMaxWidth()
            .background(danger.copy(alpha = 0.12f), RoundedCornerShape(10.dp))
            .padding(12.dp),
        color = textPrimary,
        fontSize = 12.sp,
    )
}

@Composable
internal fun PayInReviewBanner() {
    // Same banner shape as the US-only notice, but with a frost tint and a fixed review-queued
    // message.
    Text(
        stringResource(R.string.pay_kyc_step_review_queued),
        modifier = Modifier
            .fillMaxWidth()
            .background(frost.copy(alpha = 0.12f), RoundedCornerShape(10.dp))
            .padding(12.dp),
        color = frostBright,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Drawn as a live row, so it never carries the coming-soon tag.
 */
@Composable
internal fun SetupMasterPasswordRow(onTap: () -> Unit) = PayRow(
    item = PayRoadmapEntry(Icons.Filled.Key, R.string.pay_security_master_title, R.string.pay_security_master_body, true),
    onClick = onTap,
)

@Composable
internal fun CardsSectionHeader() =
    Text(stringResource(R.string.pay_cards_header), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

@Composable
internal fun RoadmapHeader() =
    Text(stringResource(R.string.pay_roadmap_header), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

/**
 * Takes a string resource id and draws it after a bullet glyph.
 */
@Composable
internal fun RoadmapBullet(textRes: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The bullet is a literal character in the bright tint, not a string resource.
        Text("•", color = frostBright, fontSize = 13.sp)
        Text(stringResource(textRes), color = textPrimary, fontSize = 13.sp)
    }
}

@Composable
internal fun EmptyCard() {
    Text(
        stringResource(R.string.pay_buy_no_cards),
        modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(16.dp),
        color = textMuted,
        fontSize = 13.sp,
    )
}

/**
 * Filled button for the empty state. AddCardButton below reuses the same label in outlined form
 * once cards exist.
 */
@Composable
internal fun EmptyCardsRow(onClick: () -> Unit) = Button(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    colors = ButtonDefaults.buttonColors(containerColor = frost),
    content = ComposableSingletonsPayHomeScreenKt.addCardLabel,
)

@Composable
internal fun AddCardButton(onClick: () -> Unit) = OutlinedButton(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    content = ComposableSingletonsPayHomeScreenKt.addCardLabel,
)

/** A saved card with its set-default and delete actions; the default card can only be deleted. */
@Composable
internal fun CardRow(card: PayAttachedCardFfi, loadUrlAction: () -> Unit, deleteAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The logo is chosen from the brand string that is also printed on the next line.
            CardCarrierLogo(carrierFromBrand(card.brand))
            Column(Modifier.weight(1f)) {
                Text("${card.brand} •••• ${card.last4}", color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // The month is zero-padded to two digits, so 3 becomes "03"; the year is printed
                // as stored.
                Text("Exp ${String.format("%02d", card.expMonth.toInt())}/${card.expYear}", color = textMuted, fontSize = 11.sp)
            }
            // The check mark marks the default card, matching the single delete button below.
            if (card.isDefault) Text("✓", color = frostBright, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        ComposableSingletonsPayHomeScreenKt.cardDivider()
        // The actions sit in their own right-aligned row beneath the divider.
        Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
            if (card.isDefault) {
                TextButton(onClick = deleteAction, content = ComposableSingletonsPayHomeScreenKt.defaultCardDeleteLabel)
            } else {
                // Set-default is wired to loadUrlAction, so only non-default cards can reach it.
                TextButton(onClick = loadUrlAction, content = ComposableSingletonsPayHomeScreenKt.setDefaultLabel)
                TextButton(onClick = deleteAction, content = ComposableSingletonsPayHomeScreenKt.deleteLabel)
            }
        }
    }
}

/** PIN box in front of the saved cards. */
@Composable
internal fun CardsUnlockBox(
    draft: String,
    onDraftChange: (String) -> Unit,
    loading: Boolean,
    errorText: String?,
    enabled: Boolean,
    onUnlock: () -> Unit,
) {
    // Draws the field, any error text and a confirm button. It reports through its two callbacks
    // and keeps no state of its own.
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.pay_pin_field_title), color = textPrimary, fontSize = 13.sp)
        // The input is masked and uses a numeric password keyboard. It is locked when enabled is
        // false.
        OutlinedTextField(
            value = draft,
            onValueChange = onDraftChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pay_pin_field_hint)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            enabled = enabled,
            colors = frostFieldColors(),
        )
        // The error appears under the field and above the button, and only when one is given.
        errorText?.let { Text(it, color = danger, fontSize = 12.sp) }
        // Needs all three conditions: with enabled true and not loading, an empty draft still
        // keeps the button disabled.
        Button(
            onClick = onUnlock,
            enabled = enabled && !loading && draft.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = frost),
        ) {
            // While loading, a small spinner replaces the confirm label inside the disabled
            // button.
            if (loading) CircularProgressIndicator(Modifier.size(16.dp), color = frostBright, strokeWidth = 2.dp)
            else Text(stringResource(R.string.pay_pin_confirm))
        }
    }
}

/** Outlined text-field colours of the Pay screens. */
@Composable
internal fun frostFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = textPrimary,
    unfocusedTextColor = textPrimary,
    focusedBorderColor = frostBright,
    unfocusedBorderColor = hairline,
    focusedLabelColor = frostBright,
    unfocusedLabelColor = textMuted,
    cursorColor = frostBright,
)
