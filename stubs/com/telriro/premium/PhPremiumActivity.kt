// Stand-in for the premium kit's concrete paywall screen: plain, PremiumActivity with the kit's
// layout (R.layout.ph_activity_premium, from PremiumViewModel).
package com.telriro.premium

import com.telriro.premium.base.PremiumActivity

class PhPremiumActivity : PremiumActivity()
