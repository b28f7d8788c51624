/*
 * Response wrapper whose result object holds the ProjectLog list one level down, read via
 * getResult().getProjectLog(); each step returns null when nothing was filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class ProjectLogBean {

    private ResultBean result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public ResultBean getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ResultBean {

        private List<ProjectLog> projectLog;

        public List<ProjectLog> getProjectLog() {
            return projectLog;
        }
    }
}
