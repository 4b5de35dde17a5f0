/*
 * Composes functions with +: f + g returns a function that takes f's parameters, applies f, and
 * passes the result to g. Overloads cover functions of one to seven arguments.
 */
package com.baidu.netdisk.kotlin.extension.fp

/**
 * For example, { x: Int -> x * 2 } + { y: Int -> y + 1 } applied to 3 gives 7.
 */
operator fun <A, B, C> ((A) -> B).plus(block: (B) -> C) = { a: A -> block(this(a)) }

operator fun <A, B, C, D> ((A, B) -> C).plus(block: (C) -> D) = { a: A, b: B -> block(this(a, b)) }

operator fun <A, B, C, D, E> ((A, B, C) -> D).plus(block: (D) -> E) = { a: A, b: B, c: C -> block(this(a, b, c)) }

operator fun <A, B, C, D, E, F> ((A, B, C, D) -> E).plus(block: (E) -> F) = { a: A, b: B, c: C, d: D -> block(this(a, b, c, d)) }

operator fun <A, B, C, D, E, F, G> ((A, B, C, D, E) -> F).plus(block: (F) -> G) = { a: A, b: B, c: C, d: D, e: E -> block(this(a, b, c, d, e)) }

operator fun <A, B, C, D, E, F, G, H> ((A, B, C, D, E, F) -> G).plus(block: (G) -> H) = { a: A, b: B, c: C, d: D, e: E, f: F -> block(this(a, b, c, d, e, f)) }

operator fun <A, B, C, D, E, F, G, H, I> ((A, B, C, D, E, F, G) -> H).plus(block: (H) -> I) = { a: A, b: B, c: C, d: D, e: E, f: F, g: G -> block(this(a, b, c, d, e, f, g)) }
