/*
 * Source-only marker for functions, properties, locals and expressions, discarded at compilation.
 */
package io.dalbeno.android.util

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.EXPRESSION,
)
annotation class RequiresTxApproval
