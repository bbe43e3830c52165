// Stand-in for androidx.annotation's experimental opt-in (annotation-experimental, not served here).
package androidx.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
annotation class OptIn(vararg val markerClass: KClass<out Annotation>)
