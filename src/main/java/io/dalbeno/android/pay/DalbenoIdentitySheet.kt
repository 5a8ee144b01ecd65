package io.dalbeno.android.pay

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.stripe.android.identity.IdentityVerificationSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.payMintIdentityEphemeralKey
import uniffi.dalbeno_wallet_ffi.payStartKyc

/**
 * Points at the launcher mipmap by its numeric resource id under the app package, for use as the
 * logo in the Stripe sheet.
 */
private fun brandLogoUri(): Uri =
  Uri.parse("android.resource://io.dalbeno.android/${io.dalbeno.android.R.mipmap.ic_launcher}")

/** Holds the launch action. */
public class DalbenoIdentitySheetLauncher internal constructor(
  private val launchFn: (String) -> Unit,
) {
  /**
   * Mint an ephemeral Stripe key for [userId], then present the sheet.
   * The mint happens on an IO dispatcher; callers don't have to wrap
   * this in `LaunchedEffect` or coroutine scope first.
   */
  public fun launch(userId: String) = launchFn(userId)
}

/**
 * Returns a [DalbenoIdentitySheetLauncher] for Stripe Identity
 * verification. Wraps Stripe's compose `IdentityVerificationSheet`,
 * presenting it with the verification session id and ephemeral key
 * secret minted by the core.
 *
 * Usage:
 *
 * ```kotlin
 * val sheet = rememberDalbenoIdentitySheet(
 *   onCompleted = { /* refresh kyc_state */ },
 *   onCanceled = { },
 *   onFailed = { e -> /* show error */ },
 * )
 *
 * Button(onClick = { sheet.launch(walletId) }) {
 *   Text("Start ID verification")
 * }
 * ```
 */
@Composable
public fun rememberDalbenoIdentitySheet(
  onCompleted: () -> Unit,
  onCanceled: () -> Unit,
  onFailed: (Throwable) -> Unit,
): DalbenoIdentitySheetLauncher {
  val callback = remember(onCompleted, onCanceled, onFailed) {
    IdentityVerificationSheet.IdentityVerificationCallback { result ->
      when (result) {
        is IdentityVerificationSheet.VerificationFlowResult.Completed -> onCompleted()
        is IdentityVerificationSheet.VerificationFlowResult.Canceled -> onCanceled()
        is IdentityVerificationSheet.VerificationFlowResult.Failed -> onFailed(result.throwable)
      }
    }
  }
  val sheet = IdentityVerificationSheet.rememberIdentityVerificationSheet(
    configuration = IdentityVerificationSheet.Configuration(brandLogoUri()),
    identityVerificationCallback = callback,
  )
  val scope = rememberCoroutineScope()
  // The launcher is rebuilt only when the sheet instance changes. Its failure path uses the
  // onFailed captured at that point.
  return remember(sheet) {
    DalbenoIdentitySheetLauncher { userId ->
      scope.launch {
        // A throw from either core call goes to onFailed, and the sheet is never presented. The
        // sheet opens only after both calls succeed.
        runCatching {
          // The core calls run off the main thread. present runs back on the composition scope's
          // dispatcher.
          withContext(Dispatchers.IO) {
            // Start KYC, then mint the ephemeral key Stripe needs
            // to mount the verification session.
            payStartKyc(userId = userId)
            // Only this result is used. It carries the session id and key secret passed to
            // present.
            payMintIdentityEphemeralKey(userId = userId)
          }
        }.onSuccess { ffi ->
          sheet.present(
            verificationSessionId = ffi.verificationSessionId,
            ephemeralKeySecret    = ffi.ephemeralKeySecret,
          )
        }.onFailure { e ->
          onFailed(e)
        }
      }
    }
  }
}

/**
 * Convenience: a Material 3 button that mounts and triggers the
 * Stripe Identity sheet, plus an inline error string when
 * verification fails.
 */
@Composable
public fun DalbenoIdentitySheetButton(
  userId: String,
  label: String,
  enabled: Boolean = true,
  modifier: Modifier = Modifier,
  onCompleted: () -> Unit,
  onCanceled: () -> Unit = {},
  onFailed: (Throwable) -> Unit = {},
) {
  // Disables the button from the tap until one of the three callbacks fires, so one tap cannot
  // start a second session.
  var busy by remember { mutableStateOf(false) }
  // Cleared on a new tap and on completion. Cancelling leaves the last error shown.
  var error by remember { mutableStateOf<String?>(null) }
  val launcher = rememberDalbenoIdentitySheet(
    onCompleted = {
      busy = false
      error = null
      onCompleted()
    },
    onCanceled = {
      busy = false
      onCanceled()
    },
    onFailed = { t ->
      busy = false
      error = t.localizedMessage ?: t.javaClass.simpleName
      onFailed(t)
    },
  )

  // With no localized message, the exception's simple class name is shown instead.
  FilledTonalButton(
    onClick = {
      busy = true
      error = null
      launcher.launch(userId)
    },
    enabled = enabled && !busy,
    shape = RoundedCornerShape(16.dp),
    colors = ButtonDefaults.filledTonalButtonColors(
      containerColor = MaterialTheme.colorScheme.primary,
      contentColor = MaterialTheme.colorScheme.onPrimary,
    ),
    modifier = modifier.fillMaxWidth().height(56.dp),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Center,
    ) {
      Icon(Icons.Filled.Badge, contentDescription = null)
      // The padding gives an 8dp gap between the icon and the label.
      Spacer(modifier = Modifier.padding(start = 8.dp))
      Text(label, fontWeight = FontWeight.SemiBold)
    }
  }
  // This is emitted as a sibling of the button, so where it appears depends on the caller's
  // layout.
  error?.let {
    Text(
      text = it,
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.error,
      modifier = Modifier.padding(top = 6.dp),
    )
  }
}
