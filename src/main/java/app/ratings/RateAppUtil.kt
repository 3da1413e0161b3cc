package app.ratings

import androidx.appcompat.app.AppCompatActivity
import app.res3.AppPreferences

/**
 * The rate-app prompt of the main screens, its state kept in [AppPreferences]: asked for from 12
 * days after the first start and the 4th launch on, and again 7 days after a Later.
 */
class RateAppUtil : ScheduleDialog() {

    override fun getStorage(): AdStateStore = AppPreferences

    override fun getMinDaysSinceFirstLaunch() = 12L

    override fun getMinLaunchCount() = 4L

    override fun getMinDaysSinceLastPrompt() = 7L

    override fun showPrompt(activity: AppCompatActivity) {
        RateAppDialogFragment().show(activity.supportFragmentManager, "rate_app")
    }
}
