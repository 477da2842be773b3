/*
 * Adds an extension on LazyJavaResolverContext that wraps a Java annotation owner in a
 * LazyJavaAnnotations built from this context, exposed as plain Annotations.
 */
package app.javaannotations

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

fun LazyJavaResolverContext.createLazyAnnotations(
    annotationsOwner: JavaAnnotationOwner
): Annotations {
    return LazyJavaAnnotations(this, annotationsOwner, false)
}
