package com.baidu.netdisk.kotlin.extension.fp

/**
 * 两种结果之一：Left 通常放失败（Throwable 或错误码），Right 放成功的值
 */
sealed class Either<out L, out R> {

    class Left<out L>(val value: L) : Either<L, Nothing>() {
        override fun toString() = "Left($value)"
    }

    class Right<out R>(val value: R) : Either<Nothing, R>() {
        override fun toString() = "Right($value)"
    }

    /**
     * 按结果调用对应的函数
     */
    inline fun <C> fold(left: (L) -> C, right: (R) -> C): C = when (this) {
        is Left -> left(value)
        is Right -> right(value)
    }

    /**
     * 两边各自变换：Left 交给 [left]，Right 交给 [right]
     */
    inline fun <C, D> map(left: (L) -> C, right: (R) -> D): Either<C, D> = when (this) {
        is Left -> Left(left(value))
        is Right -> Right(right(value))
    }
}
