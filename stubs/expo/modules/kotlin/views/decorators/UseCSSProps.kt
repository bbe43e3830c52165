// Stand-in for Expo modules core (not served here). The host stand-in draws no CSS (borders,
// shadows), so the view takes no CSS props here.
package expo.modules.kotlin.views.decorators

import expo.modules.kotlin.views.ViewDefinitionBuilder

fun ViewDefinitionBuilder<*>.UseCSSProps() {
}
