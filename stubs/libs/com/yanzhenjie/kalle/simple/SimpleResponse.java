/*
 * Stand-in for the Kalle HTTP client: a finished request. On a 2xx answer succeed() is the body;
 * otherwise (non-2xx or transport failure) isSucceed() is false.
 */
package com.yanzhenjie.kalle.simple;

public class SimpleResponse<S, F> {
    private final S succeed;
    private final F failed;

    public SimpleResponse(S succeed, F failed) {
        this.succeed = succeed;
        this.failed = failed;
    }

    public boolean isSucceed() {
        return failed == null;
    }

    public S succeed() {
        return succeed;
    }
}
