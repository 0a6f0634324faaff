// Stand-in for the ads kit's full-screen ad: plain, a screen that says it is an ad, with a close
// control; a rewarded ad grants its reward after it has been on screen for the watch time.
package com.telriro.ads.fullscreen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class PhFullscreenAdActivity : ComponentActivity(), NoAutoInterstitialActivity,
    RelaunchCoordinator.NoRelaunchActivity {

    /** What the ad reports to the manager that showed it. */
    abstract class Listener {
        open fun onImpression() {}
        open fun onClicked() {}
        open fun onRewarded() {}
        open fun onClosed() {}
    }

    private var sessionId = 0L
    private var listener: Listener? = null
    private var impressionSent = false
    private var rewardAfterMillis = NO_REWARD
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = intent.getLongExtra(EXTRA_SESSION, 0L)
        listener = sessions[sessionId]
        if (listener == null) {
            // The process was restarted under the ad: nobody waits for it any more.
            finish()
            return
        }
        rewardAfterMillis = intent.getLongExtra(EXTRA_REWARD_AFTER_MILLIS, NO_REWARD)

        val density = resources.displayMetrics.density
        val root = FrameLayout(this).apply {
            id = R.id.ph_ad_root
            setBackgroundColor(Color.rgb(32, 33, 36))
            fitsSystemWindows = true
            setOnClickListener { listener?.onClicked() }
        }
        val label = TextView(this).apply {
            text = getString(R.string.ph_ad_label)
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 204, 0))
            setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), (2 * density).toInt())
        }
        root.addView(label, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.START
        ).apply { setMargins((16 * density).toInt(), (16 * density).toInt(), 0, 0) })
        val body = TextView(this).apply {
            text = getString(R.string.ph_ad_body, intent.getStringExtra(EXTRA_NETWORK) ?: "")
            setTextColor(Color.WHITE)
            textSize = 22f
            gravity = Gravity.CENTER
        }
        root.addView(body, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        status = TextView(this).apply {
            id = R.id.ph_ad_status
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        root.addView(status, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = (32 * density).toInt() })
        val close = TextView(this).apply {
            id = R.id.ph_ad_close
            text = "\u2715"
            contentDescription = getString(R.string.ph_ad_close)
            setTextColor(Color.WHITE)
            textSize = 22f
            setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
            setOnClickListener { finish() }
        }
        root.addView(close, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        ).apply { setMargins(0, (8 * density).toInt(), (8 * density).toInt(), 0) })
        setContentView(root)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (impressionSent) return
        impressionSent = true
        listener?.onImpression()
        if (rewardAfterMillis != NO_REWARD) {
            lifecycleScope.launch {
                var left = rewardAfterMillis
                while (left > 0) {
                    status.text = getString(R.string.ph_ad_reward_in, (left + 999) / 1000)
                    val step = minOf(left, 1000L)
                    delay(step)
                    left -= step
                }
                status.text = getString(R.string.ph_ad_reward_earned)
                listener?.onRewarded()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            sessions.remove(sessionId)?.onClosed()
        }
    }

    companion object {
        private const val EXTRA_SESSION = "ph_ad_session"
        private const val EXTRA_NETWORK = "ph_ad_network"
        private const val EXTRA_REWARD_AFTER_MILLIS = "ph_ad_reward_after_millis"
        private const val NO_REWARD = -1L

        private val sessions = HashMap<Long, Listener>()
        private var lastSessionId = 0L

        /**
         * Opens the ad over [activity]. A reward is granted after [rewardAfterMillis] on screen
         * (none when null). Returns false when the ad screen could not be opened.
         */
        fun show(
            activity: Activity,
            network: String,
            rewardAfterMillis: Long?,
            listener: Listener,
        ): Boolean {
            val id = ++lastSessionId
            sessions[id] = listener
            val intent = Intent(activity, PhFullscreenAdActivity::class.java)
                .putExtra(EXTRA_SESSION, id)
                .putExtra(EXTRA_NETWORK, network)
                .putExtra(EXTRA_REWARD_AFTER_MILLIS, rewardAfterMillis?.coerceAtLeast(0L) ?: NO_REWARD)
            return try {
                activity.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "PhFullscreenAdActivity is not registered")
                sessions.remove(id)
                false
            }
        }
    }
}
