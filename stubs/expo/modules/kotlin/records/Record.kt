// Stand-in for Expo modules core (not served here): a JS object converted field by field.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Field
