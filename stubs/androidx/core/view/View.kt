// Stand-in for androidx.core (not served here): a view's visibility as a flag.
package androidx.core.view

import android.view.View

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
