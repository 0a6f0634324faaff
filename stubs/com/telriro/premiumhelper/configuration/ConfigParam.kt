// Stand-in for the premium helper kit's configuration entry: plain, a key and its typed default.
package com.telriro.premiumhelper.configuration

class ConfigParam<T : Any>(val key: String, val default: T)
