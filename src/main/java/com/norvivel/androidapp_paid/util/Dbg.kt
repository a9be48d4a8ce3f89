/*
 * Forwards messages to android.util.Log at each level, but only while App.isDebuggable() returns
 * true.
 */
package com.norvivel.androidapp_paid.util

import android.util.Log
import com.norvivel.androidapp_paid.App

object Dbg {
  fun i(tag: String?, string: String?) {
    if (App.isDebuggable()) {
      // The !! throws on a null message only when logging is enabled; otherwise a null message is
      // ignored.
      Log.i(tag, string!!)
    }
  }

  fun e(tag: String?, string: String?) {
    if (App.isDebuggable()) {
      Log.e(tag, string!!)
    }
  }

  /**
   * Lets Java callers write Dbg.d(...) without going through INSTANCE.
   */
  @JvmStatic
  fun d(tag: String?, string: String?) {
    if (App.isDebuggable()) {
      Log.d(tag, string!!)
    }
  }

  fun v(
    tag: String?,
    string: String?,
  ) {
    if (App.isDebuggable()) {
      Log.v(tag, string!!)
    }
  }

  fun w(tag: String?, string: String?) {
    if (App.isDebuggable()) {
      Log.w(tag, string!!)
    }
  }
}
