/*
 * Export response: on success, result holds a preview address, a download address and a document
 * name. ResultBean is Serializable and can be passed on by itself, while the outer bean is not.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class ExportBean {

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

    public static class ResultBean implements Serializable {

        private String html;//预览地址
        private String excel;//下载地址
        private String docName;//文件名(不含.xls)

        public String getHtml() {
            return html;
        }

        public String getExcel() {
            return excel;
        }

        public String getDocName() {
            return docName;
        }
    }
}
