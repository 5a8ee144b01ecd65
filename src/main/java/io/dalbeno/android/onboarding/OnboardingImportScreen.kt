package io.dalbeno.android.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import android.content.ClipboardManager
import android.content.Context

import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textMuted

import uniffi.dalbeno_wallet_ffi.MnemonicInputCheck
import uniffi.dalbeno_wallet_ffi.checkMnemonicInput
import uniffi.dalbeno_wallet_ffi.mnemonicInputStillTyping

/** Import an existing wallet.
 *
 *  The user pastes or types their recovery phrase, or a JSON keystore plus its password.
 *  Phrase input is classified live by the wallet library ([checkMnemonicInput]); decryption/parse
 *  failures surface via [OnboardingViewModel.importError]. */
@Composable
fun OnboardingImportScreen(
    vm: OnboardingViewModel,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    // The phrase text is delegated to a [PhraseDraft], which also tracks whether the input
    // has settled.
    val phrase = remember { PhraseDraft() }
    // Reads and writes of draft go through phrase's delegate, so typing, paste and the loaders all
    // see the same text.
    var draft by phrase
    var keystorePassword by remember { mutableStateOf("") }
    val importError by vm.importError.collectAsState()

    // Live reads of the draft:
    //  • isJsonKeystore — the pasted content looks like a JSON keystore rather than a phrase.
    //  • check — the library's classification of phrase input (null for a keystore).
    //  • held — the phrase still looks like it is being typed, so no refusal is shown yet.
    val s = draft.trim()
    // The text counts as a keystore only if, once trimmed, it starts with "{" and has a quoted
    // "crypto" or "encrypted_mnemonic" key. A bare "{ abandon ..." is still checked as a phrase.
    val isJsonKeystore = s.startsWith("{") && (s.contains("\"crypto\"") || s.contains("\"encrypted_mnemonic\""))
    // The untrimmed draft goes to the checker, and a keystore skips it entirely, which is what
    // makes check null.
    val check = if (isJsonKeystore) null else checkMnemonicInput(draft)
    val isValid = check is MnemonicInputCheck.Valid
    // This screen only ever sets settled to true. After Done or a pressed-through Continue, a
    // partial phrase is refused at once instead of being held.
    val held = check != null && !phrase.settled && mnemonicInputStillTyping(draft)
    // How many words the library read so far (for the progress line); 0 for other results.
    val wordsRead = when (check) {
        is MnemonicInputCheck.Valid -> check.words.toInt()
        is MnemonicInputCheck.WordCount -> check.words.toInt()
        is MnemonicInputCheck.UnknownWord -> check.words.toInt()
        else -> 0
    }
    // Map the check to a user-facing error message.
    val refusal = if (check == null || held) null else when (check) {
        is MnemonicInputCheck.Valid, MnemonicInputCheck.Empty -> null
        MnemonicInputCheck.PrivateKey -> stringResource(R.string.import_err_private_key)
        MnemonicInputCheck.ExtendedKey -> stringResource(R.string.import_err_extended_key)
        MnemonicInputCheck.NotEnglish -> stringResource(R.string.import_err_not_english)
        is MnemonicInputCheck.UnknownWord ->
            stringResource(R.string.import_err_unknown_word, check.position.toInt(), check.word)
        is MnemonicInputCheck.WordCount ->
            stringResource(R.string.import_err_word_count, check.words.toInt())
        // Only after every other check passes does a bad checksum get its own message.
        MnemonicInputCheck.Checksum -> stringResource(R.string.import_checksum_failed)
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 60.dp, bottom = 24.dp),
        ) {
            Text(stringResource(R.string.import_title), style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.import_body), color = textMuted, style = MaterialTheme.typography.bodyMedium)

            Spacer(Modifier.height(20.dp))

            // LocalContext can only be read during composition, so it is captured here for the
            // paste lambda.
            val ctxLocal = LocalContext.current

            // Multi-line free-text area for the recovery phrase.
            OutlinedTextField(
                value = draft,
                onValueChange = { draft = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 160.dp),
                textStyle = TextStyle(fontFamily = dalbenoMono, fontSize = 16.sp),
                label = { Text(stringResource(R.string.import_phrase_label)) },
                // Refusals render in the error color like the other errors.
                isError = refusal != null || importError != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done,
                ),
                // "Done" settles the draft, ending the still-typing hold.
                keyboardActions = KeyboardActions(onDone = {
                    phrase.settled = true
                    defaultKeyboardAction(ImeAction.Done)
                }),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the message take the spare width while the paste button keeps
                // its natural size.
                Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    ProvideTextStyle(MaterialTheme.typography.bodySmall) {
                        when {
                            // The order sets precedence: import error, then refusal, then valid,
                            // then word count, then hint. The !! is needed because a delegated
                            // property cannot be smart-cast.
                            importError != null -> Text(importError!!, color = danger)
                            refusal != null -> Text(refusal, color = danger)
                            isValid -> Text(stringResource(R.string.import_looks_good), color = frost)
                            wordsRead > 0 -> Text(
                                stringResource(R.string.import_words_count, wordsRead),
                                color = textMuted,
                            )
                            else -> Text(stringResource(R.string.import_words_hint), color = textMuted)
                        }
                    }
                }
                // Paste the clipboard's first item into the phrase area.
                TextButton(onClick = {
                    val clipboard = ctxLocal.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val pasted = clipboard.primaryClip?.getItemAt(0)?.coerceToText(ctxLocal)?.toString()
                    if (!pasted.isNullOrBlank()) {
                        // Paste replaces the whole draft instead of inserting at the cursor. A
                        // blank clipboard leaves the draft unchanged.
                        draft = pasted.trim()
                    }
                }) {
                    Text(stringResource(R.string.import_paste))
                }
            }

            // Password field — only when the pasted content looks like a JSON keystore.
            if (isJsonKeystore) {
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = keystorePassword,
                    onValueChange = { keystorePassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.import_keystore_password)) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrect = false,
                        imeAction = ImeAction.Done,
                    ),
                    isError = importError != null,
                    supportingText = {
                        if (importError != null) {
                            // Repeated !! for the same reason: importError is a delegated
                            // property.
                            Text(importError!!, color = danger)
                        } else {
                            Text(stringResource(R.string.import_keystore_password_hint), color = textMuted)
                        }
                    },
                )
            }

            // This takes all leftover height, which pins the button row to the bottom of the
            // screen.
            Spacer(Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                OutlinedButton(
                    onClick = onBack,
                    modifier = Modifier
                        .weight(1f)
                        .height(60.dp),
                    shape = RoundedCornerShape(buttonRadius),
                ) {
                    Text(stringResource(R.string.import_back))
                }
                // Enabled for a valid phrase, a phrase still being typed, or a JSON keystore
                // with a password.
                val buttonEnabled = (isJsonKeystore && keystorePassword.isNotEmpty()) || isValid || held
                // A held draft enables the button so that pressing it can end the hold, not
                // import.
                FilledTonalButton(
                    onClick = {
                        if (!isJsonKeystore && !isValid) {
                            // A held draft pressed through: end the hold so the inline
                            // checker shows the error.
                            phrase.settled = true
                        } else {
                            // A keystore gets here only with a non-empty password, since the
                            // button is disabled otherwise. Both loaders report success as a
                            // Boolean and surface failure through importError.
                            val ok = if (isJsonKeystore)
                                vm.loadForImportFromKeystore(draft, keystorePassword)
                            else
                                vm.loadForImport(draft)
                            // On failure the screen stays put and the error shows under the
                            // fields.
                            if (ok) onContinue()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(60.dp),
                    enabled = buttonEnabled,
                    shape = RoundedCornerShape(buttonRadius),
                    colors = ButtonDefaults.filledTonalButtonColors(containerColor = primaryFill, contentColor = onPrimary),
                ) {
                    // The label reads as decrypt for a keystore, since the password is used to
                    // open it.
                    val label = stringResource(
                        if (isJsonKeystore) R.string.import_decrypt else R.string.import_continue
                    )
                    Text(ctaLabel(label))
                }
            }
        }
    }
}

/**
 * How many words one edit inserted: the letter runs in the span of [new] that differs from [old]
 * around their common prefix and suffix. A paste counts as one such edit however many words it
 * carries.
 */
internal fun wordsInserted(old: String, new: String): Int {
    // The suffix is measured only on the parts after the prefix, so prefix and suffix never
    // overlap. For example, old "aa" and new "aaa" give prefix 2 and suffix 0, so the span is "a".
    // Measured on the full strings, the suffix would be 2 and substring(2, 1) would throw.
    val prefix = old.commonPrefixWith(new).length
    val suffix = old.substring(prefix).commonSuffixWith(new.substring(prefix)).length
    // For example, old "abandon" and new "abandon zoo ability" give prefix 7 and suffix 0. The
    // span is " zoo ability", which yields 2. An edit inside a word can count its partial letter
    // runs on both sides of a space.
    return LETTER_RUN.findAll(new.substring(prefix, new.length - suffix)).count()
}

/**
 * \p{L} matches letters in any script, so digits and punctuation split runs and are never counted.
 */
private val LETTER_RUN = Regex("\\p{L}+")
