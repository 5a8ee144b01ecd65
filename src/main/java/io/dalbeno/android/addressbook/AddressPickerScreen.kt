/*
 * Compose screens that pick send recipients from a per-network address book or a typed address,
 * and that edit saved entries. Both screens read entries from AddressBookRepo under the key from
 * networkSlug and collect them as state, so a put or delete re-renders the list. In the picker,
 * typed text is checked with validateRecipient. A single-mode pick is handed to onPick together
 * with the parsed fee-rate, while multisend gathers addresses into a set that goes out through
 * onPickMany. SaveAddressDialog writes through repo.put inside a coroutine and calls onSave only
 * after the write returns.
 */
package io.dalbeno.android.addressbook

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.wallet.FeeRateChips
import io.dalbeno.android.wallet.FeeSeed
import io.dalbeno.android.wallet.FeePickRequiredNote
import io.dalbeno.android.wallet.FfiNetworkKey
import io.dalbeno.android.wallet.rememberFeeEstimatesRead
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.validateRecipient

/**
 * [AddressPickerScreen] — normal send *and* multisend. In normal mode
 * it picks a single recipient; in multisend mode it accumulates a set of
 * recipients. A typed free-text address can be used once it validates as a
 * real address.
 *
 * [AddressBookSettingsScreen] — manage saved entries: rename, delete.
 */

/** Compact address row used inside the address-book picker (identicon +
 *  label over the truncated address). Highlighted with a check mark when
 *  selected in multisend mode. */
@Composable
internal fun AddressRow(entry: AddressBookEntry, multisend: Boolean, selected: Boolean, onTap: () -> Unit) {
    // The tinted background and the check mark both need multisend and selected to be true, so a
    // selected flag passed in single mode changes nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (multisend && selected) frostBright.copy(alpha = 0.16f) else glass,
                RoundedCornerShape(12.dp),
            )
            .clickable(onClick = onTap)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AddressIdenticon(entry.address, 36.dp)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            // With no label, the truncated address becomes the headline, and the second line below
            // is skipped so the address is not shown twice.
            Text(
                entry.label.ifEmpty { truncateAddr(entry.address) },
                color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            )
            if (entry.label.isNotEmpty()) {
                Text(
                    truncateAddr(entry.address),
                    color = textFaded, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
                )
            }
        }
        if (multisend && selected) {
            Text("\u2713", color = frostBright, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Single mode ends through pickSingle, which needs a parsed fee-rate, and multisend ends through
 * onPickMany. Toggling multisend is left to the caller, which passes a new multisend value back
 * in.
 */
@Composable
fun AddressPickerScreen(
    network: FfiNetwork,
    multisend: Boolean,
    onBack: () -> Unit,
    /** Normal send: single picked recipient plus the miner fee-rate chosen here. */
    onPick: (String, Float) -> Unit = { _, _ -> },
    /** Multisend: list of recipients. */
    onPickMany: (List<String>) -> Unit = {},
    /** Toggles multisend from the top bar. */
    onToggleMultisend: () -> Unit = {},
    /** Prefills the free-text field (e.g. with a scanned address). Empty = no prefill. */
    initialRecipient: String = "",
) {
    val ctx = androidx.compose.ui.platform.LocalContext.current
    // The repo is looked up again only when the Context changes, not on every recomposition.
    val repo = remember(ctx) { AddressBookRepo.get(ctx) }
    val key = networkSlug(network)
    // Until the flow emits for the first time, entries is the empty list, so the empty-book
    // message shows briefly.
    val entries by repo.observe(key).collectAsState(initial = emptyList())

    // Free-text "address or name" input, prefilled from initialRecipient.
    var freeText by remember { mutableStateOf(initialRecipient.trim()) }
    // The save dialog shows only while this flag and canAdd are both true, so making the text
    // invalid hides an open dialog.
    var addOpen by remember { mutableStateOf(false) }
    // Addresses picked so far in multisend mode.
    val selected = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Live validation of the typed free-text: an invalid address shows an error
    // and blocks Continue. Text shorter than 12 chars isn't judged yet.
    val addrError: String? = remember(freeText, network) {
        // The result is remembered per freeText and network, so validateRecipient runs again only
        // when one of them changes. For example, "bc1q" has length 4 and gives null with no call,
        // while a 40-character string calls validateRecipient and any thrown message becomes the
        // error.
        val t = freeText.trim()
        // Short text counts as no error but still leaves canAdd false, so the action buttons stay
        // hidden.
        if (t.length < 12) null
        else try { validateRecipient(network, t); null } catch (e: Throwable) { e.message ?: "Invalid address" }
    }
    // The action buttons appear once the typed text is a valid address.
    val canAdd = freeText.trim().length >= 12 && addrError == null

    // Miner-fee step (single-recipient send only); omitted in multisend.
    val feeRead =
        if (multisend) null else rememberFeeEstimatesRead(network)
    // In multisend feeRead is null, so this is null too and the chips and seeding get nothing.
    val feeEstimatesForChips = feeRead?.estimates
    // rememberSaveable keeps the typed rate and the seeded flag across configuration changes.
    // feeSeeded stops later estimate updates from overwriting a value that was seeded or picked.
    var feeRate by rememberSaveable { mutableStateOf("") }
    var feeSeeded by rememberSaveable { mutableStateOf(false) }
    // Seed the fee-rate once from the live estimates unless one is already set.
    LaunchedEffect(feeEstimatesForChips) {
        // Seeding happens at most once, and only into an empty field.
        if (!feeSeeded && feeRate.isBlank()) {
            // When seedText gives null, nothing is marked seeded, so the effect tries again when
            // the estimates object changes.
            FeeSeed.seedText(feeEstimatesForChips)?.let {
                feeRate = it; feeSeeded = true
            }
        }
    }
    // This is null whenever the text does not parse. pickSingle then shows a toast instead of
    // calling onPick.
    val effectiveFeeRate = FeeSeed.parse(feeRate)
    // stringResource is read here during composition because the click lambda in pickSingle cannot
    // call a composable.
    val feeUnavailableMsg = stringResource(
        R.string.fee_live_unavailable_pick,
    )
    // Hands a single recipient and the chosen fee-rate back; shows a toast
    // instead while no valid fee-rate is set.
    val pickSingle: (String) -> Unit = { addr ->
        val fr = effectiveFeeRate
        if (fr != null) onPick(addr, fr) else ToastHub.show(feeUnavailableMsg)
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // The top bar holds back, the mode title, and the multisend toggle.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Spacer(Modifier.width(4.dp))
            Text(
                if (multisend) "Multisend recipients" else "Send to",
                modifier = Modifier.weight(1f),
                color = textPrimary, style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
            )
            // The icon shows the mode a tap switches to: Person while in multisend, People while
            // in single mode.
            IconButton(onClick = onToggleMultisend) {
                Icon(
                    imageVector = if (multisend) Icons.Default.Person else Icons.Default.People,
                    contentDescription = "Toggle multisend",
                    tint = if (multisend) fire else frostBright,
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // Type-in field. A valid typed address can be used directly as a
        // recipient or saved to the book.
        OutlinedTextField(
            value = freeText,
            onValueChange = { freeText = it.trim() },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Address or name") },
            isError = freeText.isNotEmpty() && addrError != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
            singleLine = true,
        )
        // Validation feedback only once there's enough text to judge.
        if (addrError != null && freeText.trim().length >= 12) {
            // The length check repeats the 12-character rule, so a stale error never shows under
            // short text.
            Text(addrError, color = fire, fontSize = 11.sp, modifier = Modifier.padding(start = 12.dp, top = 4.dp))
        }
        // Both buttons share the canAdd gate, so neither saving nor picking accepts text that
        // failed validation.
        if (canAdd) {
            Spacer(Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = { addOpen = true }) { Text("Save to book") }
                FilledTonalButton(onClick = {
                    if (multisend) {
                        // Adding to a Set ignores an address that is already selected. The field
                        // is then cleared for the next recipient.
                        selected.value = selected.value + freeText.trim()
                        freeText = ""
                    } else {
                        // Normal send: hand the single recipient + fee-rate back.
                        pickSingle(freeText.trim())
                    }
                }) { Text(if (multisend) "Add recipient" else "Continue") }
            }
        }

        // Miner-fee selector (single-recipient send only).
        if (!multisend) {
            Spacer(Modifier.height(12.dp))
            Text(
                "MINER FEE",
                color = textMuted, fontSize = 10.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            )
            // A chip choice also sets feeSeeded, so a later estimate update cannot replace what
            // the user picked.
            FeeRateChips(
                feeRate,
                { feeRate = it; feeSeeded = true },
                feeEstimatesForChips,
            )
            // The note appears only when no usable rate is set and the estimates read reports
            // itself unavailable.
            if (effectiveFeeRate == null && feeRead?.unavailable == true) {
                FeePickRequiredNote()
            }
        }

        Spacer(Modifier.height(12.dp))

        // weight(1f) lets this box or the list below take the leftover height, which keeps the
        // multisend button at the bottom.
        if (entries.isEmpty()) {
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                Text(
                    "Address book is empty \u2014 type a recipient above, then \"Save to book\" to add.",
                    color = textMuted, fontSize = 12.sp,
                )
            }
        } else {
            Text(
                "SAVED",
                color = textMuted, fontSize = 10.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            )
            // Each row gets the multisend flag and its membership in the selected set, which
            // AddressRow uses for the highlight.
            LazyColumn(Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items(entries) { e ->
                    AddressRow(
                        entry = e,
                        multisend = multisend,
                        selected = e.address in selected.value,
                        onTap = {
                            if (multisend) {
                                val s = e.address
                                // A tap toggles the address. Because Set plus keeps insertion
                                // order, removing and re-adding an address moves it to the end of
                                // the list handed to onPickMany.
                                selected.value = if (s in selected.value) selected.value - s else selected.value + s
                            } else {
                                // In single mode, tapping a saved row goes through the same
                                // fee-rate gate as the typed Continue button.
                                pickSingle(e.address)
                            }
                        },
                    )
                }
            }
        }
        // Multisend: continue with the selected recipients.
        if (multisend) {
            Spacer(Modifier.height(8.dp))
            // The button stays disabled until at least one recipient is selected, so onPickMany
            // never receives an empty list from here.
            FilledTonalButton(
                onClick = { onPickMany(selected.value.toList()) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(14.dp),
                enabled = selected.value.isNotEmpty(),
            ) { Text(ctaLabel("Continue with ${selected.value.size} recipients")) }
        }
    }

    // Save-to-book dialog for the typed free-text address.
    if (addOpen && canAdd) {
        // The dialog opens with an empty label. Saving only closes it, and the typed text stays in
        // the field.
        SaveAddressDialog(
            address = freeText.trim(),
            existingLabel = "",
            network = key,
            onDismiss = { addOpen = false },
            onSave = { addOpen = false },
        )
    }
}

/**
 * Lists saved entries for the network, and tapping one opens SaveAddressDialog with delete
 * allowed. In embedded mode the top bar is skipped, and the body fills width only, so the host
 * decides the height.
 */
@Composable
fun AddressBookSettingsScreen(
    network: FfiNetwork,
    onBack: () -> Unit,
    /** Body for embedding as a Settings sub-page: the top bar row is hidden.
     *  The edit dialog still opens. */
    embedded: Boolean = false,
) {
    val ctx = androidx.compose.ui.platform.LocalContext.current
    val repo = remember(ctx) { AddressBookRepo.get(ctx) }
    val key = networkSlug(network)
    val entries by repo.observe(key).collectAsState(initial = emptyList())
    // Holds the entry whose dialog is open, and null when no dialog is open.
    var editing by remember { mutableStateOf<AddressBookEntry?>(null) }
    // This scope belongs to the screen, so a delete launched from the dialog keeps running after
    // the dialog closes.
    val scope = rememberCoroutineScope()

    // Embedded: fill the host width with no padding of its own.
    // Full-screen usage keeps its own 16.dp.
    val bodyModifier =
        if (embedded) Modifier.fillMaxWidth()
        else Modifier.fillMaxSize().padding(16.dp)
    Column(bodyModifier) {
        if (!embedded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.settings_category_address_book), color = textPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(12.dp))
        }
        if (entries.isEmpty()) {
            // Embedded mode uses a fixed vertical padding, not fillMaxSize, because it has no
            // screen height of its own to fill.
            Box(
                if (embedded) Modifier.fillMaxWidth().padding(vertical = 32.dp) else Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(stringResource(R.string.dalbeno_ext_addressbook_empty), color = textMuted, fontSize = 13.sp)
            }
        } else {
            // Shared tile renderer. Embedded mode lists the tiles in a plain
            // Column; full-screen mode uses a LazyColumn.
            val unnamed = stringResource(R.string.address_book_unnamed)
            val editDesc = stringResource(R.string.keyring_row_edit_content_desc)
            // Tapping anywhere on a tile makes that entry the one being edited. An empty label is
            // shown with the unnamed string.
            val row: @Composable (AddressBookEntry) -> Unit = { e ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(glass, RoundedCornerShape(12.dp))
                        .clickable { editing = e }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AddressIdenticon(e.address, 36.dp)
                    Spacer(Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(e.label.ifEmpty { unnamed }, color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Text(truncateAddr(e.address), color = textFaded, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    }
                    Icon(Icons.Default.Edit, contentDescription = editDesc,
                        tint = textMuted, modifier = Modifier.size(16.dp))
                }
            }
            if (embedded) {
                // A plain Column composes every entry at once, while the LazyColumn below composes
                // only the visible tiles.
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) { entries.forEach { row(it) } }
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) { items(entries) { row(it) } }
            }
        }
    }
    // Copying the entry to a local value gives the dialog lambdas a fixed non-null entry, even
    // after editing is reset.
    val m = editing
    if (m != null) {
        // Delete starts repo.delete in the screen scope and closes the dialog at once without
        // waiting for it. The list updates when the repo flow emits.
        SaveAddressDialog(
            address = m.address,
            existingLabel = m.label,
            network = key,
            allowDelete = true,
            onDismiss = { editing = null },
            onSave = { editing = null },
            onDelete = {
                scope.launch { repo.delete(m.id) }
                editing = null
            },
        )
    }
}

/**
 * Edits one label for one address. The label is trimmed before repo.put, and an empty label is
 * saved as it is.
 */
@Composable
private fun SaveAddressDialog(
    address: String,
    existingLabel: String,
    network: String,
    allowDelete: Boolean = false,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit = {},
) {
    val ctx = androidx.compose.ui.platform.LocalContext.current
    val repo = remember(ctx) { AddressBookRepo.get(ctx) }
    val scope = rememberCoroutineScope()
    // The label state resets when existingLabel changes, so a new entry does not carry over the
    // previous text.
    val label = remember(existingLabel) { mutableStateOf(existingLabel) }
    // When allowDelete is true, Delete takes the place of Cancel, and dismissing by
    // onDismissRequest still closes the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        // put runs in this dialog's scope, and onSave, which closes the dialog,
                        // runs only after put returns.
                        repo.put(address, label.value.trim(), network)
                        onSave()
                    }
                },
            ) { Text("Save") }
        },
        dismissButton = {
            if (allowDelete) TextButton(onClick = onDelete) { Text("Delete") } else TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Save address") },
        text = {
            Column {
                Text(truncateAddr(address), color = textFaded, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = label.value,
                    onValueChange = LabelLengthLimit(label),
                    placeholder = { Text("Label") },
                    singleLine = true,
                )
            }
        },
    )
}

/**
 * Addresses longer than 16 characters keep their first 8 and last 6 characters around an ellipsis.
 * For example, a 42-character address becomes 15 characters, while one of 16 characters or fewer
 * is returned unchanged.
 */
private fun truncateAddr(addr: String): String =
    if (addr.length > 16) "${addr.take(8)}…${addr.takeLast(6)}" else addr

/**
 * This gives the string key used for repo reads and writes, so both screens and the dialog store
 * entries under the same per-network key.
 */
private fun networkSlug(n: FfiNetwork): String = FfiNetworkKey(n)
