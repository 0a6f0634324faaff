// Stand-in for the premium helper kit's Settings: plain, the settings screen's configuration
// (the app builds the default one).
package com.telriro.premiumhelper.ui.settings

object Settings {
    class Config private constructor() {
        class Builder {
            fun build(): Config = Config()
        }
    }
}
