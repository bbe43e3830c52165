// Stand-in for androidx.core (not served here): a view group's children, in order.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
  get() = (0 until childCount).asSequence().map { getChildAt(it) }
