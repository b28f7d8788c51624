package com.pelbezo.tunnel.proj;

public class VersionBean {

    private Version result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public Version getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Version {

        private String version;
        private int force;//1 强制更新
        private String tips;
        private String appUrl;
    }
}
