package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.kotlin.extension.fp.Either;
import com.baidu.netdisk.network.exception.RemoteException;
import com.google.gson.JsonParseException;

import kotlin.Pair;

import org.junit.Test;

public class ResultWrapperTest {

    /** Throws a checked exception out of a Kotlin block, as Kotlin code may. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> String raise(Throwable error) throws E {
        throw (E) error;
    }

    @Test
    public void valuesPassAndFailuresBecomeKeyAndCodePairs() {
        Either<Pair<String, Integer>, String> ok = ResultWrapper.runCatchingEither(() -> "body");
        assertEquals("body", ((Either.Right<String>) ok).getValue());

        Either<Pair<String, Integer>, String> server = ResultWrapper.runCatchingEither(
                () -> ResultWrapperTest.<RuntimeException>raise(new RemoteException(31045, "no such file")));
        assertEquals(new Pair<>("server_error_key_no such file", 31045),
                ((Either.Left<Pair<String, Integer>>) server).getValue());

        Either<Pair<String, Integer>, String> parse = ResultWrapper.runCatchingEither(() -> {
            throw new JsonParseException("bad json");
        });
        assertEquals(new Pair<>("server_error_key_", ResultWrapper.ERROR_CODE_PARSE),
                ((Either.Left<Pair<String, Integer>>) parse).getValue());

        Either<Pair<String, Integer>, String> other = ResultWrapper.runCatchingEither(() -> {
            throw new IllegalStateException();
        });
        assertEquals(new Pair<>("server_error_key_", ResultWrapper.ERROR_CODE_COMMON),
                ((Either.Left<Pair<String, Integer>>) other).getValue());
    }
}
