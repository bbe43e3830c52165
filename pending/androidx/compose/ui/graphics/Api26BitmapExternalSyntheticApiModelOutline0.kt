/*
 * Static helpers give callers one place to read a Compose view's autofill id, cast an untyped
 * value to an autofill callback and start a translation request builder.
 */
package androidx.compose.ui.graphics

import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.translation.ViewTranslationRequest
import androidx.compose.ui.platform.AndroidComposeView

/** Outlined platform calls for autofill and translation APIs that need a newer API level. */
object Api26BitmapExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun autofillIdOf(view: AndroidComposeView): AutofillId? = view.autofillId

    /**
     * A null value yields null, while a non-null value of any other type throws
     * ClassCastException.
     */
    @JvmStatic
    fun asAutofillCallback(value: Any?): AutofillManager.AutofillCallback? =
        value as AutofillManager.AutofillCallback?

    @JvmStatic
    fun newTranslationRequestBuilder(
        id: AutofillId,
        translationId: Long
    ): ViewTranslationRequest.Builder = ViewTranslationRequest.Builder(id, translationId)

    @JvmStatic
    fun noop() {}
}
