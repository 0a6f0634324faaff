/*
 * Lets every subclass draw edge to edge while keeping its content clear of system bars and display
 * cutouts. Both setContentView overloads install the content, turn on themed edge-to-edge mode and
 * then attach an insets listener to the layout's root view. That listener turns the reported inset
 * sizes into margins, choosing which sides get margins by the current orientation.
 */
package com.welnovel.measure.distance.fieldsareameasure

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.telriro.premiumhelper.util.enableThemedEdgeToEdge

open class BaseActivity : AppCompatActivity() {
    override fun setContentView(view: View?) {
        super.setContentView(view)
        enableThemedEdgeToEdge()

        handleInsets()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        enableThemedEdgeToEdge()

        handleInsets()
    }

    /**
     * Both views default to the root view, and both calls here pass nothing, so the root itself
     * gets the margins; the method returns silently when the content frame has no child.
     */
    private fun handleInsets(topView: View? = null, bottomView: View? = null,) {
        val rootView = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        val top = topView ?: rootView
        val bottom = bottomView ?: rootView

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            // In landscape the top view gets top and left margins and the bottom view gets a right
            // margin, with no bottom margin; portrait sets only top and bottom, so a 24px status
            // bar and a 48px navigation bar give margins of 24 and 48.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (top.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = systemBars.top
                    leftMargin = systemBars.left
                    // Assigning layoutParams again makes the view request a new layout using the
                    // changed margins.
                    top.layoutParams = this
                }

                (bottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    rightMargin = systemBars.right
                    bottom.layoutParams = this
                }

            } else { // Portrait
                (top.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = systemBars.top
                    top.layoutParams = this
                }

                (bottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = systemBars.bottom
                    bottom.layoutParams = this
                }
            }

            // Consuming the insets stops them from reaching child views, so those views do not
            // apply the same space a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Has the single View parameter that a layout onClick attribute needs; the body is empty, so
     * clicks routed here do nothing.
     */
    fun do_nothing(view: View?) {

    }
}
