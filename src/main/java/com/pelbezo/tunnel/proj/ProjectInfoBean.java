/*
 * Response wrapper whose result object holds the ProjectInfo list one level down, read via
 * getResult().getProjectInfo(); each step returns null when nothing was filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class ProjectInfoBean {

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

        private List<ProjectInfo> projectInfo;

        public List<ProjectInfo> getProjectInfo() {
            return projectInfo;
        }
    }
}
