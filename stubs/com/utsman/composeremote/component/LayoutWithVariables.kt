// Stand-in for the compose-remote-layout library's LayoutWithVariables: plain data holder, the
// layout as JSON text and its variables (nested maps for JSON objects).
package com.utsman.composeremote.component

data class LayoutWithVariables(
    val layout: String,
    val variables: Map<String, Any?>,
)
