/*
 * Builds the Android drawables and color state lists that paint the rate dialog's rate-bar circles
 * and buttons from a RateBarDialogStyle. Every style color is an Int passed to
 * ContextCompat.getColor, so the style holds color resource ids that are resolved against the
 * caller's Context. The public builders combine the private helpers: ovals from createBaseOval are
 * recolored for the disabled and selected states, rounded rectangles back the buttons, and state
 * lists choose among them by view state. Nothing is cached, so each call returns new drawables.
 */
package app.ratedialog

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape

import androidx.core.content.ContextCompat

import app.ratedialog.RateDialogConfiguration.RateBarDialogStyle
import app.resources.ColorDefaults

/**
 * Utility object to centralize drawable creation logic
 */
internal object DialogDrawables {

    /**
     * Create a basic circle drawable with disabled button color
     */
    private fun createCircleDrawable(
        context: Context,
        style: RateBarDialogStyle,
    ): ShapeDrawable {
        val drawable = createBaseOval()
        // A style without a disabled color falls back to ColorDefaults.DEFAULT_COLOR, which is
        // also resolved as a resource id.
        val disabledColor = style.disabledButtonColor ?: ColorDefaults.DEFAULT_COLOR
        drawable.paint.color = resolveColor(context, disabledColor)
        return drawable
    }

    /**
     * Create base oval shape with common properties
     */
    private fun createBaseOval(): ShapeDrawable {
        val shape = OvalShape().apply {
            resize(50f, 50f)
        }
        return ShapeDrawable(shape).apply {
            // The transparent fill is the unselected look; callers that need a visible circle
            // overwrite paint.color on the returned drawable.
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
        }
    }

    /**
     * Create rounded rectangle drawable
     */
    private fun createRoundedDrawable(
        context: Context,
        style: RateBarDialogStyle,
    ): GradientDrawable = GradientDrawable().apply {
        // The 8 dp radius is converted with the system density and truncated, e.g. 8 × 2.75 = 22
        // px, so the corners scale with the screen.
        cornerRadius = dpToPx(8).toFloat()
        setColor(DialogDrawables.resolveColor(context, style.buttonColor))
    }

    /**
     * Create selected state drawable (filled circle) using the button color
     */
    private fun createSelectedCircle(
        context: Context,
        style: RateBarDialogStyle,
    ): ShapeDrawable {
        val drawable = createBaseOval()
        drawable.paint.color = DialogDrawables.resolveColor(context, style.buttonColor)
        return drawable
    }

    /**
     * Helper to resolve color from ContextCompat
     */
    private fun resolveColor(context: Context, colorRes: Int): Int =
        ContextCompat.getColor(context, colorRes)

    /**
     * Helper to convert dp to px
     */
    private fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Create button color states with customizable colors
     */
    private fun createButtonColorStates(
        buttonColor: Int,
        pressedButtonColor: Int,
        disabledButtonColor: Int,
    ): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(),
        ),
        intArrayOf(pressedButtonColor, buttonColor, disabledButtonColor),
    )

    /**
     * Create color state list for buttons
     */
    fun createColorStateList(context: Context, colorRes: Int): ColorStateList {
        val color = resolveColor(context, colorRes)
        // The disabled entry keeps the RGB of the resolved color and sets alpha to 176 of 255,
        // about 69% opacity; e.g. 0xFF2196F3 becomes 0xB02196F3.
        val colors = intArrayOf(
            Color.argb(176,
                Color.red(color), Color.green(color), Color.blue(color)
            ),
            color,
        )

        // The -state_enabled entry matches only views that are not enabled, so the two entries
        // together cover every view.
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled),
            ),
            colors,
        )
    }

    /**
     * Create rounded button background in the disabled button color
     */
    fun createButtonBackground(context: Context, style: RateBarDialogStyle): Drawable {
        // The rounded drawable is first filled with buttonColor and then recolored here, so only
        // its 8 dp corner radius is kept and the background shows the disabled color, or the
        // default color when the style has none.
        val drawable = createRoundedDrawable(context, style)
        drawable.setColor(resolveColor(context, style.disabledButtonColor ?: ColorDefaults.DEFAULT_COLOR))
        return drawable
    }

    /**
     * Create state list drawable that handles different button states
     */
    fun createStateDrawable(context: Context, style: RateBarDialogStyle): Drawable {
        // StateListDrawable uses the first entry whose states all match, so order matters: a
        // disabled view gets the disabled circle even when it is selected, and selected comes
        // before enabled so an enabled, selected view shows the filled circle instead of the
        // transparent one.
        val stateDrawable = StateListDrawable().apply {
            // Disabled state: circle in the disabled button color
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                createCircleDrawable(context, style),
            )
            // Selected state: filled with main color
            addState(
                intArrayOf(android.R.attr.state_selected),
                createSelectedCircle(context, style),
            )
            // Default state: transparent filled
            addState(
                intArrayOf(android.R.attr.state_enabled),
                createBaseOval(),
            )
        }
        return stateDrawable
    }

    /**
     * Builds a ripple over a rounded rectangle in style.buttonColor. The ripple's enabled color
     * comes from defaultRateBarStyle, not from style. The pressed and disabled colors come from
     * style when it sets them and from the defaults otherwise.
     */
    fun createRippleDrawable(context: Context, style: RateBarDialogStyle, defaultRateBarStyle: RateBarDialogStyle): RippleDrawable {
        val defaultButton = resolveColor(context, defaultRateBarStyle.buttonColor)
        // When style has no pressed color, defaultRateBarStyle must carry one or the !! throws
        // NullPointerException; the same holds for the disabled color on the next line.
        val buttonColor = resolveColor(context, style.pressedButtonColor ?: defaultRateBarStyle.pressedButtonColor!!)
        val disabledButton = resolveColor(context, style.disabledButtonColor ?: defaultRateBarStyle.disabledButtonColor!!)

        // The color list puts pressed first and an empty state set last, so a pressed view ripples
        // in the pressed color, an enabled one in the default button color, and any other view in
        // the disabled color; with a null mask the ripple is clipped to the rounded content
        // drawable.
        return RippleDrawable(
            createButtonColorStates(defaultButton, buttonColor, disabledButton),
            createRoundedDrawable(context, style),
            null,
        )
    }
}
