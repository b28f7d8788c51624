/*
 * Stand-in for the Kalle HTTP client: the callback the app passes to perform(); onResponse runs on
 * the main thread for every request, succeeded or not.
 */
package com.yanzhenjie.kalle.simple;

public abstract class SimpleCallback<S> {

    public abstract void onResponse(SimpleResponse<S, String> response);
}
