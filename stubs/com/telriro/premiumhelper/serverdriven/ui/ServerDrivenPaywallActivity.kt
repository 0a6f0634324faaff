// Stand-in for the premium helper kit's server-driven paywall screen: plain, views built from the
// served JSON layout (a column of image, text and button components) with ServerDrivenViewModel's
// state; with no layout served it opens the regular paywall instead.
package com.telriro.premiumhelper.serverdriven.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil3.load
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.premium.PhPremiumActivity
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

class ServerDrivenPaywallActivity : AppCompatActivity(), NoAutoInterstitialActivity,
    RelaunchCoordinator.NoRelaunchActivity {

    private val viewModel: ServerDrivenViewModel by viewModels {
        ServerDrivenViewModel.factoryProducer(this)
    }

    private lateinit var content: LinearLayout
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = dp(24)
        content = LinearLayout(this).apply {
            id = R.id.ph_sdui_content
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        progress = ProgressBar(this).apply { id = R.id.progress }
        val root = FrameLayout(this).apply {
            fitsSystemWindows = true
            addView(ScrollView(this@ServerDrivenPaywallActivity).apply {
                isFillViewport = true
                addView(content, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            ))
            addView(progress, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }
        setContentView(root)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::render) }
                launch {
                    viewModel.vmDelegate.isClosed.first { it }
                    finish()
                }
            }
        }
        viewModel.vmDelegate.onScreenShown()
    }

    private fun render(state: JsonViewState) {
        when (state) {
            JsonViewState.Loading -> {
                progress.isVisible = true
                content.isVisible = false
            }

            JsonViewState.NoLayout -> {
                startActivity(Intent(this, PhPremiumActivity::class.java).putExtras(intent.extras ?: Bundle()))
                finish()
            }

            is JsonViewState.PremiumJsonViewState -> {
                progress.isVisible = false
                content.isVisible = true
                showLayout(state)
            }
        }
    }

    private fun showLayout(state: JsonViewState.PremiumJsonViewState) {
        content.removeAllViews()
        val variables = state.layoutWithVariables.variables + ("price" to state.primaryOfferPriceText)
        val column = JSONObject(state.layoutWithVariables.layout).optJSONArray("column") ?: return
        for (i in 0 until column.length()) {
            val component = column.optJSONObject(i) ?: continue
            val view: View = when {
                component.has("image") -> {
                    val url = ((variables["assets"] as? Map<*, *>)
                        ?.get(component.getString("image")) as? Map<*, *>)
                        ?.get("value") as? String
                    if (url.isNullOrBlank()) continue
                    ImageView(this).apply {
                        adjustViewBounds = true
                        load(url)
                    }
                }

                component.has("text") -> TextView(this).apply {
                    text = fill(component.getString("text"), variables)
                    gravity = Gravity.CENTER
                    when (component.optString("style")) {
                        "title" -> {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                            setTypeface(typeface, Typeface.BOLD)
                        }
                        "price" -> {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                            setTypeface(typeface, Typeface.BOLD)
                        }
                        else -> setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    }
                }

                component.has("button") -> Button(this).apply {
                    val action = component.optString("action")
                    text = fill(component.getString("button"), variables)
                    tag = action
                    setOnClickListener {
                        when (action) {
                            "purchase" -> state.onClickPurchase(this@ServerDrivenPaywallActivity)
                            "close" -> state.onClickCloseScreen()
                        }
                    }
                }

                else -> continue
            }
            content.addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(12) })
        }
    }

    /** "{{name}}" -> the variable's text. */
    private fun fill(text: String, variables: Map<String, Any?>): String =
        Regex("\\{\\{(\\w+)\\}\\}").replace(text) { variables[it.groupValues[1]]?.toString() ?: "" }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
