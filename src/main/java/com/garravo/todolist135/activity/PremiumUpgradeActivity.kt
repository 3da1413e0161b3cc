/*
 * Upgrade screen that connects the billing view model and re-queries purchases on every connection
 * change. Its FAB calls onUpgradeClicked, and startPendingPurchase opens SubscriptionsActivity for
 * request 100, so a RESULT_OK from that screen closes this one as well. onRestoreInstanceState
 * sets a flag, and while that flag is set and the activity is resumed, back and finish first
 * relaunch MainActivity in a cleared task. A spacer is sized once, at the first window focus, to
 * the FAB's height plus its bottom margin.
 */
package com.garravo.todolist135.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import com.garravo.todolist135.R
import com.garravo.todolist135.ViewIds
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import common.ui.ext.onClick
import common.ui.ext.text.TextHelper

class PremiumUpgradeActivity : PremiumBaseActivity(allowReconnect = true) {

    /**
     * Guards onWindowFocusChanged so the spacer is sized only once, even though focus can be
     * gained many times.
     */
    private var spaceOffsetApplied = false
    /**
     * Becomes true only once onRestoreInstanceState has run for this instance, and it is never
     * reset.
     */
    private var restoredFromState = false

    override fun onSubscriptionStateChanged(subscribed: Boolean) {}

    override fun startPendingPurchase() {
        // The request code 100 must match the check in onActivityResult.
        startActivityForResult(Intent(this, SubscriptionsActivity::class.java), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SubscriptionsActivity sets RESULT_OK in onResume once a subscription turns on, so this
        // screen closes together with it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        // After a restore, back goes straight to finish, which relaunches the main screen.
        // Otherwise the default back handling runs.
        if (isResumedAfterRestore()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_upgrade)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            val color = TextHelper.resolveColor(this, R.attr.premiumActionBarColor)
            window.statusBarColor = color
        }

        // Connect before observing, because every connectionState emission, connected or not,
        // triggers queryPurchases.
        viewModel.connect()
        viewModel.connectionState.observe(this) {
            viewModel.queryPurchases()
        }

        findViewById<ExtendedFloatingActionButton>(ViewIds.fab).onClick { onUpgradeClicked() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoredFromState = true
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.v(true)
        supportActionBar?.u(true)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Heights are only known after layout, which is why this runs at focus rather than in
        // onCreate.
        if (hasFocus && !spaceOffsetApplied) {
            // Size the spacer to the FAB's height plus its bottom margin
            val spaceOffsetView = findViewById<View>(ViewIds.spaceOffsetForFab)
            val layoutParams = spaceOffsetView.layoutParams
            val fab = findViewById<ExtendedFloatingActionButton>(ViewIds.fab)
            // For example, a 56px FAB with a 16px bottom margin gives 72. If its params carry no
            // margins, the margin counts as 0.
            val fabHeightWithMargin = fab.height + ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            layoutParams.height = fabHeightWithMargin
            // Assigning the params back, even the same object, makes the view request a new layout
            // with the new height.
            spaceOffsetView.layoutParams = spaceOffsetView.layoutParams
            findViewById<CoordinatorLayout>(ViewIds.rootLayout).forceLayout()

            spaceOffsetApplied = true
        }
    }

    private fun navigateToMain() {
        val intent = Intent(this@PremiumUpgradeActivity, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the existing task and starts MainActivity
            // as its new root.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    private fun isResumedAfterRestore(): Boolean {
        // Both conditions must hold. A finish while the lifecycle is below RESUMED, or one without
        // a prior restore, does not relaunch the main screen.
        return restoredFromState && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    override fun finish() {
        if (isResumedAfterRestore()) {
            // After a state restore, relaunch the main screen in a fresh task
            navigateToMain()
        }
        // The screen always closes, whether or not the main screen was relaunched.
        super.finish()
    }
}
