package com.melnetec.todolistbase.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.res3.AppPreferences
import app.ui.util.ContextExtensionsKt.fromHtml
import app.ui.util.ContextExtensionsKt.getHtmlStringWithArgs
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.R.id as ViewIds

/**
 * The Info screen (menu "Info", and the 1-3-5 page of the onboarding): the FAQ, the features to
 * come, the app's version and the privacy-policy and terms links. Closing it returns to the caller.
 */
class InfoActivity : BaseThemedActivity() {

    override fun getPrimaryContentView(): View? = findViewById(ViewIds.infoRoot)

    override fun getHeaderView(): View? = findViewById(ViewIds.infoToolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.infoToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menuInfo)
        initConsentBanner()

        findViewById<TextView>(ViewIds.faqText).apply {
            val content = getString(R.string.faq_for_135_rule)

            text = fromHtml(content)
        }

        findViewById<TextView>(ViewIds.upcomingFeaturesText).apply {
            // One feature a line, each ending with a period, as the resource writes them.
            text = getString(R.string.future_features_list)
        }

        findViewById<TextView>(ViewIds.appInfoText).apply {
            // The version string is passed as a format argument to the app_information resource.
            text = getHtmlStringWithArgs(this@InfoActivity, R.string.app_information, AppPreferences.app.buildVersion)
        }

        // These two links get LinkMovementMethod so taps open them. The FAQ text above is
        // linkified without it.
        findViewById<TextView>(ViewIds.privacyPolicyLink).apply {
            text = fromHtml(getString(R.string.app_info_privacy_policy))
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<TextView>(ViewIds.termsAndConditionsLink).apply {
            text = fromHtml(getString(R.string.app_info_terms_and_conditions))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
