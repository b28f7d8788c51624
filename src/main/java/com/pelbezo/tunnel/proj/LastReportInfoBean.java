/*
 * Response wrapper whose result groups three ProjectInfo records, one each for excavation, invert
 * and lining; any of them stays null when it was not filled.
 */
package com.pelbezo.tunnel.proj;

public class LastReportInfoBean {

    private ResultBean result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    /**
     * Returns null until result is filled, so check it before calling the nested getters.
     */
    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ResultBean {

        private ProjectInfo excavation;//开挖
        private ProjectInfo invert;//仰拱
        private ProjectInfo lining;//二衬

        public ProjectInfo getExcavation() {
            return excavation;
        }

        public ProjectInfo getInvert() {
            return invert;
        }

        public ProjectInfo getLining() {
            return lining;
        }
    }
}
