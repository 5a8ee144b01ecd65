/*
 * Draws the first onboarding screen, with a wordmark and tagline at the top, three full-width
 * actions pushed toward the bottom, and a build label under them. The screen keeps no state of its
 * own. Each button passes its click straight to a lambda supplied by the caller, so the caller
 * decides where create, import and restore lead. A private helper maps each FfiNetwork value to a
 * readable label.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.textMuted

import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The three callbacks are invoked only from their matching buttons. The screen itself never
 * navigates or changes data.
 */
@Composable
fun OnboardingStartScreen(
    vm: OnboardingViewModel,
    onCreate: () -> Unit,
    onImport: () -> Unit,
    onRestore: () -> Unit
) {
    // Surface fills the whole screen and paints the theme background behind the column.
    Surface(modifier = Modifier.fillMaxSize()) {
        // The two padding calls stack into 24dp left and right, 60dp top and 24dp bottom, so
        // content starts below the top edge and the last label stays off the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 60.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top-centered wordmark.
            Image(
                painter = painterResource(R.drawable.dalbeno_wordmark),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth(0.78f)
                    .padding(vertical = 24.dp)
            )

            Text(
                stringResource(R.string.start_tagline),
                color = textMuted,
                style = MaterialTheme.typography.bodyMedium
            )

            // This fixed gap guarantees at least 32dp between the tagline and the buttons, even
            // when the weighted spacer below shrinks to zero on a short screen.
            Spacer(Modifier.height(32.dp))

            // The weighted spacer takes whatever height is left, which presses the buttons and
            // build label to the bottom. On a tall screen the gap grows, and on a short one it
            // collapses.
            Spacer(Modifier.weight(1f))

            // Create is the only filled button, which sets it apart as the primary action. All
            // three actions share the same 60dp height and corner radius.
            FilledTonalButton(
                onClick = onCreate,
                modifier = Modifier.fillMaxWidth().height(60.dp),
                shape = RoundedCornerShape(buttonRadius),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = primaryFill,
                    contentColor = onPrimary
                )
            ) { Text("Create New Bitcoin Wallet", style = MaterialTheme.typography.titleMedium) }
            Spacer(Modifier.height(12.dp))
            OutlinedButton(
                onClick = onImport,
                modifier = Modifier.fillMaxWidth().height(60.dp),
                shape = RoundedCornerShape(buttonRadius)
            ) { Text("Import Existing Bitcoin Wallet") }
            Spacer(Modifier.height(12.dp))
            // Restore uses a fire-colored outline and label.
            OutlinedButton(
                onClick = onRestore,
                modifier = Modifier.fillMaxWidth().height(60.dp),
                shape = RoundedCornerShape(buttonRadius),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = fire),
                border = ButtonDefaults.outlinedButtonBorder.copy(
                    brush = SolidColor(fire)
                )
            ) { Text("Restore from Bitcoin (on-chain backup)") }

            // The build label resource is formatted with two arguments, a version name string and
            // a build number.
            Spacer(Modifier.height(24.dp))
            // Version name and build number shown below the actions.
            Text(
                text = stringResource(
                    R.string.start_build_label,
                    "2.0.0-alpha.24-nightly.2493",
                    2493
                ),
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The when has no else branch, so adding a constant to FfiNetwork stops compilation here until
 * that constant gets a label.
 */
private fun displayName(network: FfiNetwork): String = when (network) {
    FfiNetwork.MAINNET  -> "Mainnet"
    FfiNetwork.SIGNET   -> "Signet"
    FfiNetwork.REGTEST  -> "Regtest"
    FfiNetwork.DEVNET   -> "Devnet"
    FfiNetwork.TESTNET4 -> "Testnet4"
}
