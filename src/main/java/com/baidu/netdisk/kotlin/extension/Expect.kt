package com.baidu.netdisk.kotlin.extension

import com.baidu.netdisk.kotlin.extension.fp.Either

/** 成功的结果 */
@JvmName("successOf")
fun <T> success(value: T): Either<Nothing, T> = Either.Right(value)

fun <T> T.success(): Either<Nothing, T> = Either.Right(this)

/** 失败的结果 */
@JvmName("failureOf")
fun failure(throwable: Throwable): Either<Throwable, Nothing> = Either.Left(throwable)

fun <T> T.failure(): Either<T, Nothing> = Either.Left(this)

/** 成功时的值，失败时为 null */
fun <R> Either<*, R>.successOrNull(): R? = (this as? Either.Right<R>)?.value

@JvmName("successOrNullOf")
fun <R> successOrNull(either: Either<*, R>): R? = either.successOrNull()

/** 成功时的值，失败时为 default */
fun <R> Either<*, R>.successOrDefault(default: R): R = if (this is Either.Right<R>) value else default

/** 失败时执行 block，返回原结果 */
inline fun <R> Either<Throwable, R>.ifFailure(block: (Throwable) -> Unit): Either<Throwable, R> {
    if (this is Either.Left<Throwable>) block(value)
    return this
}

/** 执行 block，异常记入日志并作为失败返回 */
inline fun <R> Expect(block: () -> R): Either<Throwable, R> = try {
    Either.Right(block())
} catch (throwable: Throwable) {
    e(throwable)
    Either.Left(throwable)
}

inline fun <R> tryExpect(block: () -> R): Either<Throwable, R> = Expect(block)

/** 以 this 为接收者（也作为参数）执行 block，异常作为失败返回 */
inline fun <T, R> T.expect(block: T.(T) -> R): Either<Throwable, R> = Expect { block(this) }

/** 执行 block，忽略其异常（只记日志） */
inline fun expectSafeCall(block: () -> Unit) {
    Expect(block)
}

fun <T> Sequence<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())
