/*
 * Under a plain Application rather than the app's own class, checks that R.string.app_name still
 * resolves from the app's own resources.
 */
package io.dalbeno.android

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun appStringsComeFromTheAppsOwnResources() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Dalbeno", ctx.getString(R.string.app_name))
    }
}
