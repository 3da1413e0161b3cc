package com.garravo.todolist135.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.garravo.todolist135.R
import com.garravo.todolist135.ViewIds
import common.ui.ext.text.TextHelper

class InfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        findViewById<TextView>(ViewIds.faqText).apply {
            val content = getString(R.string.faq_for_135_rule)

            text = TextHelper.linkify(content)
        }

        findViewById<TextView>(ViewIds.upcomingFeaturesText).apply {
            text = TextHelper.formatList(
                context = this@InfoActivity,
                stringResId = R.string.future_features_list,
                addPeriods = true
            )
        }

        findViewById<TextView>(ViewIds.appInfoText).apply {
            // The version string is passed as a format argument to the app_information resource.
            text = TextHelper.formatWithArgs(this@InfoActivity, R.string.app_information, "8.3.1")
        }

        // These two links get LinkMovementMethod so taps open them. The FAQ text above is
        // linkified without it.
        findViewById<TextView>(ViewIds.privacyPolicyLink).apply {
            text = TextHelper.linkify(getString(R.string.app_info_privacy_policy))
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<TextView>(ViewIds.termsAndConditionsLink).apply {
            text = TextHelper.linkify(getString(R.string.app_info_terms_and_conditions))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
