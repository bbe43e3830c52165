package com.pritadex.internal.util

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * The activity that shows authentication prompts, set by MainActivity.onCreate. It is held weakly,
 * so a destroyed activity is not kept alive.
 */
object ActivityContextHolder {
  private var activity = WeakReference<FragmentActivity>(null)

  @JvmStatic
  fun setActivity(activity: FragmentActivity) {
    this.activity = WeakReference(activity)
  }

  @JvmStatic
  fun getActivity(): FragmentActivity? = activity.get()
}
