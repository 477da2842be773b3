/*
 * Checks the launch flow under Robolectric. On first launch, accepting the consent dialog records
 * consent, opens login and finishes the launcher. Declining finishes without consent or
 * navigation. When consent was already given, login opens without a dialog. Each test launches the
 * activity through launch, which drains the main looper so the launch job's posted work has run.
 * Started activities are read from the shadow application, and a separate check covers
 * ResourceManager's lookup of strings by name.
 */
package com.dorravio.looklock.launcher

import android.os.Looper
import android.view.View
import app.router.ActivityStackManager
import coil3.SingletonImageLoader
import com.dorravio.looklock.R
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.resource.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launch job: consent dialog on first launch, then the login route (signed out), or nothing.
 */
@OptIn(coil3.annotation.DelicateCoilApi::class)
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() {
        // Robolectric keeps earlier tests' activities and Coil's singleton in this JVM; a new process has neither.
        ActivityStackManager.activityStack.clear()
        SingletonImageLoader.reset()
    }

    private fun launch(): LauncherActivity {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Runs what creation posted, so the consent dialog or the navigation has happened before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Searches the decor view because the consent dialog's buttons sit outside the content view.
     * It returns null when no dialog is shown.
     */
    private fun consentButton(activity: LauncherActivity, id: Int): View? =
        activity.window.decorView.findViewById(id)

    @Test
    fun firstLaunchShowsConsentAndAcceptOpensLogin() {
        val activity = launch()
        val accept = consentButton(activity, R.id.btn_positive)
        assertNotNull("consent dialog shown", accept)

        accept!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Accepting must store consent and open login while the launcher finishes.
        assertTrue(AppSettings.isAgreedPrivacyPolicy)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.dorravio.looklock.login.LoginActivity", next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun declineFinishesWithoutConsent() {
        val activity = launch()
        consentButton(activity, R.id.btn_negative)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        // Declining leaves consent unset and starts nothing.
        assertFalse(AppSettings.isAgreedPrivacyPolicy)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun consentAlreadyGivenSkipsDialog() {
        // Setting consent before launch is what takes the branch without a dialog.
        AppSettings.isAgreedPrivacyPolicy = true
        val activity = launch()

        assertNull(consentButton(activity, R.id.btn_positive))
        assertEquals("com.dorravio.looklock.login.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resourceManagerReadsStringsByName() {
        assertEquals(app.getString(R.string.app_name), ResourceManager.getString(app, "app_name"))
        // An unknown name returns the name itself rather than throwing.
        assertEquals("no_such_string", ResourceManager.getString(app, "no_such_string"))
    }
}
