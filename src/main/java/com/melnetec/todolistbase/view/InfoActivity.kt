package com.melnetec.todolistbase.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melnetec.todolistbase.R

/**
 * The Info screen (menu "Info", and the 1-3-5 page of the onboarding): how the 1-3-5 list works,
 * what comes next, and the app's name and version. Closing it returns to the caller.
 */
class InfoActivity : BaseThemedActivity() {

    override fun getPrimaryContentView(): View? = findViewById(R.id.infoRoot)

    override fun getHeaderView(): View? = findViewById(R.id.infoToolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.infoToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menuInfo)

        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.infoAppText).text =
            getString(R.string.infoAppText, getString(R.string.app_name), versionName)

        initConsentBanner()
    }
}
