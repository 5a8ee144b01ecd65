/*
 * Shows a bottom sheet for picking the address of a Fractal transfer from this wallet's own
 * addresses, the address book for the network, or a typed, pasted or scanned entry, with the
 * section order set by FractalRecipient.sections(target). Every input ends in
 * fractalAddressSheetSubmit. It launches a check on the sheet's coroutine scope through the
 * logging wrapper around validate, then either clears the error and passes the normalised address
 * to onPick or stores the Invalid verdict for display. Two pieces of state are shared between the
 * sheet and that function: a busy flag that drops picks while a check runs, and the last
 * rejection, which is cleared as soon as the draft is edited. The private composables only handle
 * layout, and FractalNotThisWalletChip stands apart from the sheet.
 */
package io.dalbeno.android.wallet.fractal

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

import io.dalbeno.android.R
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.ui.focusGlow
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.networkSlug

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Log tag for the debug line written when validate throws.
 */
private const val TAG = "FractalAddressSheet"

/**
 * Address picker for a Fractal transfer: this wallet's own addresses,
 * the address book for [network] and a free-form field with paste and
 * QR scan, in the section order [FractalRecipient.sections] gives for
 * [target]. Every pick is checked with [validate] before it reaches
 * [onPick].
 */
@Composable
fun FractalAddressSheet(
    target: AddressTarget,
    network: FfiNetwork,
    own: List<OwnAddress>,
    current: String?,
    validate: suspend (String) -> Boolean,
    onPick: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Context is needed only to reach the address book repository.
    val context = LocalContext.current
    // Checks run on this scope, so they are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current

    // The flow is remembered per network, so switching network re-subscribes to that network's
    // entries. It starts as an empty list, which keeps the address book section hidden until the
    // first emission.
    val book by remember(network) {
        AddressBookRepo.get(context).observe(networkSlug(network))
    }.collectAsState(initial = emptyList())

    /** The sheet's own draft. Not shared with anything outside it. */
    var draft by remember { mutableStateOf(FractalRecipient.destinationInitial()) }
    // This is held as a MutableState object, not only through delegation, because
    // fractalAddressSheetSubmit writes the verdict into it from outside this function.
    val invalidState = remember { mutableStateOf<AddressCheck.Invalid?>(null) }
    var invalid by invalidState
    // True while a check is in flight; the submit helper reads and resets it.
    val validatingState = remember { mutableStateOf(false) }

    // Logs why a validation threw before passing the failure on.
    val logged: suspend (String) -> Boolean = { raw ->
        try {
            validate(raw)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d(TAG, "address rejected: ${e.javaClass.simpleName}", e)
            // After logging, the exception still propagates to whoever called the wrapper.
            throw e
        }
    }

    // The raw input is passed on, not the normalised text, so the check sees exactly what was
    // typed, pasted, scanned or picked.
    fun submit(raw: String) = fractalAddressSheetSubmit(scope, validatingState, target, logged, onPick, invalidState, raw)

    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        val raw = result?.contents ?: return@rememberLauncherForActivityResult
        val payload = FractalRecipient.normalise(raw)
        // The field shows the normalised payload, while the raw scan text goes to the check; the
        // helper normalises again before onPick.
        draft = payload
        submit(raw)
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = cardRadius, topEnd = cardRadius),
        containerColor = glass,
        tonalElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The title depends on whether the pick is the Bitcoin-side recipient of a
            // Fractal-to-Bitcoin transfer or a destination.
            Text(
                stringResource(
                    if (target == AddressTarget.FRFB_RECIPIENT_ON_BITCOIN) {
                        R.string.fractal_recipient_sheet_title
                    } else {
                        R.string.fractal_destination_sheet_title
                    },
                ),
                color = textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                stringResource(
                    if (target == AddressTarget.FRFB_RECIPIENT_ON_BITCOIN) {
                        R.string.fractal_recipient_sheet_helper
                    } else {
                        R.string.fractal_destination_helper
                    },
                ),
                color = textMuted,
                fontSize = 13.sp,
            )

            // The target decides which sections appear and in what order. A section that the when
            // below does not handle gets only its spacer.
            for (section in FractalRecipient.sections(target)) {
                Spacer(Modifier.height(8.dp))
                when (section) {
                    SheetSection.THIS_WALLET -> {
                        SectionHeader(R.string.fractal_section_this_wallet)
                        // Tapping an own address goes through the same validation as any other
                        // input.
                        for (candidate in own) {
                            AddressRow(
                                title = stringResource(FractalRecipient.kindLabel(candidate.kind)),
                                address = candidate.address,
                                selected = current?.equals(candidate.address, ignoreCase = true) == true,
                                onClick = { submit(candidate.address) },
                            )
                        }
                    }
                    SheetSection.ADDRESS_BOOK -> {
                        // With no saved entries the header is skipped too, so nothing of this
                        // section shows.
                        if (book.isNotEmpty()) {
                            SectionHeader(R.string.fractal_section_address_book)
                            for (entry in book) {
                                AddressRow(
                                    title = entry.label.ifBlank {
                                        FractalRecipient.short(entry.address)
                                    },
                                    address = entry.address,
                                    selected = current?.equals(entry.address, ignoreCase = true) == true,
                                    onClick = { submit(entry.address) },
                                )
                            }
                        }
                    }
                    SheetSection.ANOTHER_ADDRESS -> {
                        SectionHeader(R.string.fractal_section_another_address)
                        // Editing clears the rejection so a stale message never sits under new
                        // text. Done on the keyboard submits the draft exactly as typed.
                        AddressField(
                            value = draft,
                            placeholder = if (target == AddressTarget.FRFB_RECIPIENT_ON_BITCOIN) {
                                null
                            } else {
                                R.string.fractal_destination_placeholder
                            },
                            onValue = {
                                draft = it
                                invalid = null
                            },
                            onDone = { submit(draft) },
                        )
                        // The message resource takes the verdict's address, grouped for reading,
                        // as its format argument.
                        invalid?.let { verdict ->
                            Text(
                                stringResource(
                                    verdict.messageId,
                                    FractalRecipient.grouped(verdict.shownAddress),
                                ),
                                color = danger,
                                fontSize = 13.sp,
                            )
                        }
                        ActionRow(
                            icon = Icons.Filled.ContentPaste,
                            label = R.string.fractal_paste_address,
                            onClick = {
                                val pasted = clipboard.getText()?.text ?: return@ActionRow
                                val payload = FractalRecipient.normalise(pasted)
                                if (payload.isNotEmpty()) {
                                    draft = payload
                                    submit(pasted)
                                }
                            },
                        )
                        ActionRow(
                            icon = Icons.Filled.QrCodeScanner,
                            label = R.string.fractal_scan_qr,
                            onClick = {
                                scanLauncher.launch(
                                    ScanOptions().apply {
                                        // The scanner runs silently and follows device rotation.
                                        setBeepEnabled(false)
                                        setOrientationLocked(false)
                                    },
                                )
                            },
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun SectionHeader(res: Int) {
    Text(
        stringResource(res).uppercase(),
        modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
        color = textFaded,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun AddressRow(
    title: String,
    address: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(buttonRadius))
            .background(glassRaised)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the remaining width, which keeps the check mark at the row's
        // end. A long title ends in an ellipsis on one line.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                FractalRecipient.grouped(address),
                color = textMuted,
                fontSize = 12.sp,
            )
        }
        // The check mark and its gap are added only for the selected row, so unselected rows use
        // the full width for text.
        if (selected) {
            Spacer(Modifier.width(8.dp))
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = frostBright,
            )
        }
    }
}

@Composable
private fun AddressField(
    value: String,
    placeholder: Int?,
    onValue: (String) -> Unit,
    onDone: () -> Unit,
) {
    // Focus is tracked locally and drives the glow; the parent never sees it.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(buttonRadius)
    val style = TextStyle(
        color = textPrimary,
        fontSize = 14.sp,
    )
    BasicTextField(
        value = value,
        onValueChange = onValue,
        modifier = Modifier
            .fillMaxWidth()
            .focusGlow(focused, shape)
            .clip(shape)
            .background(glassRaised)
            .onFocusChanged { focused = it.isFocused }
            .padding(horizontal = 14.dp, vertical = 14.dp),
        textStyle = style,
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        cursorBrush = SolidColor(frostBright),
        decorationBox = { inner ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder is drawn under the inner field in the same Box, so the cursor
                // shows on top of it. It disappears once any character is entered.
                if (value.isEmpty() && placeholder != null) {
                    Text(
                        stringResource(placeholder),
                        color = textFaded,
                        style = style,
                    )
                }
                inner()
            }
        },
    )
}

@Composable
private fun ActionRow(icon: ImageVector, label: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(buttonRadius))
            .background(glassRaised)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label next to it already names the
        // action.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = textMuted)
        Spacer(Modifier.width(10.dp))
        Text(stringResource(label), color = textPrimary, fontSize = 14.sp)
    }
}

/**
 * Amber chip marking an address that does not belong to this wallet.
 */
@Composable
fun FractalNotThisWalletChip(modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) rounds each corner by half the height, which gives pill ends. The
    // fill is amber at 16% opacity behind full amber text.
    Text(
        text = stringResource(R.string.fractal_not_this_wallet),
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(amber.copy(alpha = 0.16f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = amber,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** The sheet's submit, shared by the typed, pasted, scanned, own-address and address-book inputs. */
internal fun fractalAddressSheetSubmit(
    scope: CoroutineScope,
    checking: MutableState<Boolean>,
    target: AddressTarget,
    logged: suspend (String) -> Boolean,
    onPick: (String) -> Unit,
    error: MutableState<AddressCheck.Invalid?>,
    raw: String,
) {
    // A pick that arrives while a check is running is dropped, not queued.
    if (checking.value) return
    // The flag is set before launch, so two taps in the same frame cannot both start a check.
    checking.value = true
    scope.launch {
        try {
            // The verdict is either Ok or Invalid. An exception from the check leaves both the
            // error and onPick untouched.
            when (val verdict = FractalRecipient.check(target, raw, logged)) {
                AddressCheck.Ok -> {
                    error.value = null
                    // The caller gets the normalised form, never the raw input.
                    onPick(FractalRecipient.normalise(raw))
                }
                is AddressCheck.Invalid -> error.value = verdict
            }
        } finally {
            // Resetting in finally clears the busy flag after a rejection, an exception or a
            // cancellation, so the sheet cannot stay locked.
            checking.value = false
        }
    }
}
