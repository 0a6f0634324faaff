// Stand-in for the premium helper kit's PaywallType: plain, how a paywall is drawn (the kit's own
// layouts, or a server-driven layout).
package com.telriro.premiumhelper.util

enum class PaywallType { NATIVE, SDUI }
