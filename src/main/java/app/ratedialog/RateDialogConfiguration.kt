/*
 * Defines immutable configuration for the rate dialog and the builders that assemble it, checking
 * inputs at build time. RateBarDialogStyle.Builder collects color resource ids and requires only
 * the main button color. RateDialogConfiguration.Builder takes a built style, fills defaults for
 * dialog type and mode, and demands both support emails for any type other than THUMBSUP. Both
 * primary constructors are private, so instances come from the builders' build methods, and failed
 * checks throw IllegalStateException.
 */
package app.ratedialog

import app.ratedialog.RateDialogHelper.DialogMode
import app.rating.RateDialogEnums

/**
 * Represents the configuration for showing RateDialog
 * It includes dialog type and dialog design layout
 * It can include optional support emails set if a negative feedback is expected
 * @property dialogType Defines the type of dialog to show
 * @property rateDialogLayout Resolved layout id
 * @property emails Support emails if a negative feedback is expected
 *
 */
data class RateDialogConfiguration private constructor(
    val dialogType: RateDialogEnums.DialogType,
    val dialogMode: DialogMode?,
    val dialogStyle: RateBarDialogStyle,
    val emails: SupportEmailContainer?,
    val rateSessionStart: Int?,
    val rateDialogLayout: Int?,
) {

    /**
     * Built only when the dialog type is not THUMBSUP, after both addresses have been checked to
     * be non-blank.
     */
    data class SupportEmailContainer(val supportEmail: String, val vipSupportEmail: String)

    /**
     * Represents the style configuration for the rate dialog
     * Defines all visual properties including colors, text colors, and background colors
     */
    data class RateBarDialogStyle private constructor(
        val buttonColor: Int,
        val disabledButtonColor: Int?,
        val pressedButtonColor: Int?,
        val backgroundColor: Int?,
        val textColor: Int?,
        val buttonTextColor: Int?,
    ) {

        /**
         * backgroundColor and textColor have no setter, so they can be given only as named
         * constructor arguments of this builder.
         */
        data class Builder(
            private var buttonColor: Int? = null,
            private var disabledButtonColor: Int? = null,
            private var pressedButtonColor: Int? = null,
            private var backgroundColor: Int? = null,
            private var textColor: Int? = null,
            private var buttonTextColor: Int? = null,
        ) {

            /**
             * Each setter returns the same builder through apply, so calls chain, and a later call
             * to the same setter replaces the earlier value.
             */
            fun setButtonColor(buttonColor: Int) = apply { this.buttonColor = buttonColor }
            fun setDisabledButtonColor(disabledButtonColor: Int) =
                apply { this.disabledButtonColor = disabledButtonColor }

            fun setPressedButtonColor(pressedButtonColor: Int) =
                apply { this.pressedButtonColor = pressedButtonColor }

            fun setButtonTextColor(buttonTextColor: Int) =
                apply { this.buttonTextColor = buttonTextColor }

            fun build(): RateBarDialogStyle {
                // checkNotNull throws IllegalStateException with this message when no button color
                // was set; the other colors may stay null and are left for consumers to default.
                val buttonColor = checkNotNull(buttonColor) { "Main button color is mandatory" }
                return RateBarDialogStyle(
                    buttonColor = buttonColor,
                    disabledButtonColor = disabledButtonColor,
                    pressedButtonColor = pressedButtonColor,
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    buttonTextColor = buttonTextColor,
                )
            }
        }
    }

    /**
     * rateDialogLayout has no setter; build passes on the constructor argument unchanged, so it is
     * null unless given there.
     */
    data class Builder(
        private var dialogType: RateDialogEnums.DialogType? = null,
        private var dialogMode: DialogMode? = null,
        private var dialogStyle: RateBarDialogStyle? = null,
        private var supportEmail: String? = null,
        private var supportEmailVip: String? = null,
        private var rateSessionStart: Int? = null,
        private var rateDialogLayout: Int? = null,
    ) {

        fun setDialogType(dialogType: RateDialogEnums.DialogType) =
            apply { this.dialogType = dialogType }

        fun setDialogMode(dialogMode: DialogMode) = apply { this.dialogMode = dialogMode }

        fun setDialogStyle(dialogStyle: RateBarDialogStyle) = apply {
            this.dialogStyle = dialogStyle
        }

        fun setSupportEmail(supportEmail: String) = apply { this.supportEmail = supportEmail }
        fun setSupportEmailVip(supportEmailVip: String) = apply {
            this.supportEmailVip = supportEmailVip
        }

        fun setRateSessionStart(rateSessionStart: Int) = apply {
            this.rateSessionStart = rateSessionStart
        }

        fun build(): RateDialogConfiguration {
            // An unset type defaults to THUMBSUP and an unset mode defaults to VALIDATE_INTENT.
            val type = dialogType ?: RateDialogEnums.DialogType.THUMBSUP
            val mode = dialogMode ?: DialogMode.VALIDATE_INTENT
            // The style is mandatory, and build throws IllegalStateException without it.
            val dialogStyle = checkNotNull (dialogStyle) { "Rate dialog style is mandatory" }
            val layout = rateDialogLayout

            // Any type other than THUMBSUP needs both emails; a missing, empty or whitespace-only
            // address makes error() throw. For example, a non-THUMBSUP type with only supportEmail
            // set throws an exception naming that type.
            val emails = if (type != RateDialogEnums.DialogType.THUMBSUP) {
                if (supportEmail.isNullOrBlank() || supportEmailVip.isNullOrBlank()) {
                    error("Support emails are mandatory when rate type is : ${type.name}" )
                }

                // The check above rules out null, but !! is still needed because the compiler does
                // not smart-cast mutable properties.
                SupportEmailContainer(supportEmail!!, supportEmailVip!!)
            } else null

            // dialogStyle is passed by position between named arguments, which Kotlin accepts
            // because it sits in its declared third slot.
            return RateDialogConfiguration(
                dialogType = type,
                dialogMode = mode,
                dialogStyle,
                emails = emails,
                rateSessionStart = rateSessionStart,
                rateDialogLayout = layout,
            )
        }
    }
}
