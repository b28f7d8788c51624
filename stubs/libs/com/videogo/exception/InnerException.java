/*
 * Stand-in for the Ezviz camera SDK (com.videogo): a local failure (for example saving a picture).
 */
package com.videogo.exception;

public class InnerException extends BaseException {

    public InnerException(String message) {
        super(message);
    }
}
