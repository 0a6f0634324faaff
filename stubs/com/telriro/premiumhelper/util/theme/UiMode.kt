// Stand-in for the premium helper kit's getUiMode: plain, "dark" or "light" after PHThemeHelper.
package com.telriro.premiumhelper.util.theme

import android.content.Context

fun Context.getUiMode(): String =
    if (PHThemeHelper(this).currentTheme == PHThemeHelper.PhTheme.DARK) "dark" else "light"
