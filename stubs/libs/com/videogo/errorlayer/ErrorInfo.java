/*
 * Stand-in for the Ezviz camera SDK (com.videogo): the error carried as msg.obj of a play failure.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
}
