/*
 * Response shape for calls where only the outcome matters. Presenters read isSuccess and errorMsg,
 * and result stays whatever untyped object gson builds.
 */
package com.pelbezo.tunnel.proj;

/**
 * 通用返回，result 按需再解析
 */
public class BaseBean {

    private Object result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public Object getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
