/*
 * Pairs each message status with a colour resource and an icon resource taken from shared core
 * holders, exposed through annotated getters so resource types can be checked where they are used.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.wien.core.IconResources
import app.wien.core.WindowStyleResources

enum class MessageStatus(@ColorRes private val colorRes: Int, @DrawableRes private val iconRes: Int) {
    ERROR(WindowStyleResources.errorColor, IconResources.errorIcon),
    WARNING(WindowStyleResources.warningColor, IconResources.warningIcon),
    SUCCESS(WindowStyleResources.successColor, IconResources.successIcon)
    ;

    @ColorRes
    fun getColorRes() = colorRes

    @DrawableRes
    fun getIconRes() = iconRes
}
