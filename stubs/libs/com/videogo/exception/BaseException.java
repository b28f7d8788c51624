/*
 * Stand-in for the Ezviz camera SDK (com.videogo): the checked exception of SDK calls.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
