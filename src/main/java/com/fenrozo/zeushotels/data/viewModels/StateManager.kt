/*
 * Holds one process-wide mutable flag that records whether chat is in the foreground.
 */
package com.fenrozo.zeushotels.data.viewModels

object StateManager {
    var chatOnForeground = false
}
