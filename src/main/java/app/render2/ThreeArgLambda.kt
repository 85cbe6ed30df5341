/*
 * Abstract base for function objects that take three arguments and return any value.
 */
package app.render2

import kotlin.jvm.internal.Lambda

abstract class ThreeArgLambda protected constructor() :
    Lambda<Any?>(3), (Any?, Any?, Any?) -> Any?
