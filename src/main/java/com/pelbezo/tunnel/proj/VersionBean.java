/*
 * Version-check response envelope; when success is set, result holds the latest release's version
 * text, force flag, tips and download address.
 */
package com.pelbezo.tunnel.proj;

public class VersionBean {

    private Version result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public Version getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * One release's details; there are no setters, so the fields are filled reflectively, as by a
     * JSON parser.
     */
    public static class Version {

        private String version;
        private int force;//1 强制更新
        private String tips;
        private String appUrl;

        public String getVersion() {
            return version;
        }

        public int getForce() {
            return force;
        }

        public String getTips() {
            return tips;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
