/*
 * Builds the absolute HTTP endpoint addresses the client calls, as string constants grouped by
 * server path prefix (account, index, common, project, me, team, data). Every constant except the
 * token one joins the server base, read once from the JVM system properties, to a fixed path, so
 * one property moves all of them together. Because they are static final fields, their values are
 * fixed when the class is first initialized and cannot change during the run.
 */
package com.pelbezo.tunnel.utils;

/**
 * Holds only static constants, so callers read the fields directly and never need an instance.
 */
public class Urls {
    public static final String URL_BASE = System.getProperty("tunnel.server", "http://203.0.113.10:9650");

    /**
     * Each address is plain string concatenation resolved at class-init time, and nothing escapes
     * or validates the base.
     */
    public static final String URL_SPLASH = URL_BASE + "/account/splash";
    //account
    public static final String URL_VERIFY_CODE = URL_BASE + "/account/sendVerifyCode";
    public static final String URL_LOGIN = URL_BASE + "/account/login";
    public static final String URL_CREATE_COMPANY = URL_BASE + "/account/createCompany";
    /**
     * Listed under the account group comment, but its path prefix is "/team", so the group
     * comments do not reliably show the prefix.
     */
    public static final String URL_UPDATE_USER = URL_BASE + "/team/updateUser";
    //index
    public static final String URL_GET_NOTICES = URL_BASE + "/index/getNotices";
    public static final String URL_GET_MSG = URL_BASE + "/index/getMsg";
    public static final String URL_GET_MSG_NUM = URL_BASE + "/index/getMsgNum";
    /**
     * Constant names do not always match the path's last segment (this one ends in
     * "getMsgDetailsId"), so match server routes by the path string rather than the name.
     */
    public static final String URL_GET_MSG_DETAILS = URL_BASE + "/index/getMsgDetailsId";
    public static final String URL_INDEX_ORGS = URL_BASE + "/index/getOrganization";
    public static final String URL_INDEX_PERMISSION = URL_BASE + "/index/indexPermission";
    public static final String URL_REPLACE_LOGO = URL_BASE + "/index/replaceLogo";
    public static final String URL_REPLACE_COVER = URL_BASE + "/index/replaceCover";
    //common
    public static final String URL_GET_APP_VERSION = URL_BASE + "/common/getAPPVersion";
    public static final String URL_GET_DIC_BY_CODE = URL_BASE + "/common/getDicByCode";
    /**
     * The name says role by organization, while the path segment is "getPermissions".
     */
    public static final String URL_ROLE_BY_ORG = URL_BASE + "/common/getPermissions";
    //project
    public static final String URL_GET_PROJECTS = URL_BASE + "/project/getProjects";
    public static final String URL_GET_ORGANIZATIONS = URL_BASE + "/project/getOrganizations";
    public static final String URL_NEW_PROJECT = URL_BASE + "/project/newProject";
    public static final String URL_NEW_SECTION = URL_BASE + "/project/newSection";
    public static final String URL_GET_SECTION = URL_BASE + "/project/getSection";
    public static final String URL_DELETE_SECTION = URL_BASE + "/project/deleteSection";
    public static final String URL_REPORT_DAILY_LOG = URL_BASE + "/project/reportDailyLog";
    public static final String URL_REPORT_PROGRESS = URL_BASE + "/project/reportProgress";
    public static final String URL_REPORT_GAS = URL_BASE + "/project/reportGas";
    public static final String URL_REPORT_SETTLE = URL_BASE + "/project/reportSettle";
    public static final String URL_SAVE_PLAN = URL_BASE + "/project/savePlan";
    public static final String URL_UPDATE_TIME = URL_BASE + "/project/updateTime";

    public static final String URL_GET_PROJECT_LOG_LIST = URL_BASE + "/project/getProjectLogList";
    public static final String URL_GET_PROJECT_PLAN = URL_BASE + "/project/getProjectPlan";
    public static final String URL_GET_PROJECT_INFO_LIST = URL_BASE + "/project/getProjectInfoList";
    public static final String URL_GET_PROJECT_SETTLE_LIST = URL_BASE + "/project/getProjectSettleList";
    public static final String URL_GET_PROJECT_GAS_LIST = URL_BASE + "/project/getProjectGasList";
    public static final String URL_GET_PRODUCTION_PLAN = URL_BASE + "/project/getProductionPlan";
    public static final String URL_GET_PROJECT_LIST = URL_BASE + "/project/getProjectList";
    public static final String URL_GET_PLAN = URL_BASE + "/project/getPlan";

    /**
     * The name says last info, while the path segment is "getInformation".
     */
    public static final String URL_GET_LAST_INFO = URL_BASE + "/project/getInformation";
    public static final String URL_WARN_VALUES = URL_BASE + "/project/warnValues";
    public static final String URL_GET_LAST_WARN_VALUES = URL_BASE + "/project/getWarning";
    public static final String URL_GET_MONITOR_LIST = URL_BASE + "/project/getMonitorList";
    //me
    public static final String URL_ME_GET_PROJECTS = URL_BASE + "/me/getProjects";
    public static final String URL_ME_GET_ORGS = URL_BASE + "/me/getOrganizations";
    /**
     * The name mentions organizations by id, while the path segment is "getCompanyProjects".
     */
    public static final String URL_ME_GET_ORGS_BY_ORGID = URL_BASE + "/me/getCompanyProjects";
    public static final String URL_EDIT_ME = URL_BASE + "/me/editMe";
    public static final String URL_STAR = URL_BASE + "/me/saveCollection";
    public static final String URL_CANCEL_STAR = URL_BASE + "/me/cancelStar";
    public static final String URL_GET_STAR_LIST = URL_BASE + "/me/getStarList";
    public static final String URL_GET_DATA_NUM = URL_BASE + "/me/getUserDataNum";
    public static final String URL_ME_DELETE_STRUCTURE = URL_BASE + "/me/deleteStructure";
    //team
    public static final String URL_ADD_USERS = URL_BASE + "/team/addUsers";
    public static final String URL_GET_USER_LIST = URL_BASE + "/team/getUserList";
    public static final String URL_UPDATE_ROLE = URL_BASE + "/team/updatePermissions";
    public static final String URL_DELETE_USERS = URL_BASE + "/team/deleteProjectUser";
    public static final String URL_ME_GET_MEMBERS_BY_ORG = URL_BASE + "/team/getOrganizationList";
    public static final String URL_EDIT_ORG = URL_BASE + "/team/editOrganization";
    public static final String URL_UPLOAD_LOGO = URL_BASE + "/team/uploadLogo";
    //yingShi
    public static final String URL_YS7_GET_TOKEN = System.getProperty("tunnel.ys7.server", "https://open.ys7.com") + "/api/lapp/token/get";
    //data
    public static final String URL_GET_HISTORIES = URL_BASE + "/data/cancelStar";
    public static final String URL_DATA_SELECT_PROJECTS = URL_BASE + "/data/selectProjects";
    public static final String URL_FIND_PROS = URL_BASE + "/data/findProjects";
    /**
     * Like the other data entries, it uses URL_BASE as resolved when the class was first loaded.
     */
    public static final String URL_DATA_EXPORT = URL_BASE + "/data/export";
}
