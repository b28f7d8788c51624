/*
 * Backs the new-project screen: it creates a project, loads organization choices and the unit and
 * project-type dictionaries, and saves organization edits. Each method fires its own asynchronous
 * request with the current user's token and answers through its own view callback, so several
 * requests can be in flight and return in any order. The list loaders pass null to the view on any
 * failure without a toast. createNewProject and editOrg also show a toast for some failures.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.DictionaryBean;
import com.pelbezo.tunnel.proj.FilterOrgBean;
import com.pelbezo.tunnel.proj.NewProject;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IProjectNewView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProjectNewPresenter extends BasePresenter<IProjectNewView> {
    /**
     * Posts the project as JSON with a 15-second connect timeout, the only request here that sets
     * one. A false success flag shows the server's errorMsg and a transport failure shows a
     * network toast. Both end in newProjectResponse(false).
     */
    public void createNewProject(NewProject project) {
        Kalle.post(Urls.URL_NEW_PROJECT).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .connectTimeout(15, TimeUnit.SECONDS).body(new JsonBody(gson.toJson(project)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().newProjectResponse(true);
                            } else {
                                showToast("新建工程失败："+bean.getErrorMsg());
                                getView().newProjectResponse(false);
                            }
                        } else {
                            showToast("网络异常，新建工程失败");
                            getView().newProjectResponse(false);
                        }

                    }
                });
    }

    /**
     * Fetches the organizations under organizationId from URL_GET_PROJECTS and returns the
     * FilterOrgBean result through lev4OrgsBack. Unlike getOrganizations it sends no userId. No
     * toast is shown: a bad transport and a false success flag both deliver null to the view.
     */
    public void getLev4Orgs(long organizationId) {
        Kalle.get(Urls.URL_GET_PROJECTS).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("organizationId", organizationId).perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    L.e(response.succeed());
                    FilterOrgBean bean = gson.fromJson(response.succeed(), FilterOrgBean.class);
                    if (bean.isSuccess()) {
                        getView().lev4OrgsBack(bean.getResult());
                    } else {
                        getView().lev4OrgsBack(null);
                    }
                } else {
                    getView().lev4OrgsBack(null);
                }
            }
        });
    }

    /**
     * Sends both the current userId and organizationId and returns the result list through
     * filterOrgsBack. Any failure yields null without a toast.
     */
    public void getOrganizations(long organizationId) {
        Kalle.get(Urls.URL_GET_ORGANIZATIONS).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId()).param("organizationId", organizationId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            FilterOrgBean bean = gson.fromJson(response.succeed(), FilterOrgBean.class);
                            if (bean.isSuccess()) {
                                getView().filterOrgsBack(bean.getResult());
                            } else {
                                getView().filterOrgsBack(null);
                            }
                        } else {
                            getView().filterOrgsBack(null);
                        }
                    }
                });
    }

    /**
     * getUnits and getProTypes call the same dictionary endpoint. They differ only in the code
     * parameter (CO_UNIT here, CO_PT below) and in the view callback, so the view tells the two
     * lists apart by which callback fires.
     */
    public void getUnits() {
        Kalle.get(Urls.URL_GET_DIC_BY_CODE).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("code", "CO_UNIT").perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    DictionaryBean bean = gson.fromJson(response.succeed(), DictionaryBean.class);
                    if (bean.isSuccess()) {
                        getView().unitsBack(bean.getResult());
                    } else {
                        getView().unitsBack(null);
                    }
                } else {
                    getView().unitsBack(null);
                }
            }
        });
    }

    /**
     * Same flow as getUnits with code CO_PT; results go to proTypesBack.
     */
    public void getProTypes() {
        Kalle.get(Urls.URL_GET_DIC_BY_CODE).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("code", "CO_PT").perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    DictionaryBean bean = gson.fromJson(response.succeed(), DictionaryBean.class);
                    if (bean.isSuccess()) {
                        getView().proTypesBack(bean.getResult());
                    } else {
                        getView().proTypesBack(null);
                    }
                } else {
                    getView().proTypesBack(null);
                }
            }
        });
    }

    /**
     * Saves an organization and reports the outcome with editOrgBack(flag, id). The body is read
     * with org.json rather than a bean class, and on success the long result field is taken
     * directly as the id.
     */
    public void editOrg(Org org) {
        Kalle.post(Urls.URL_EDIT_ORG).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(org)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            // Any JSON error lands in the catch and the view then gets (false, 0).
                            // Examples are a body that is not JSON, or one that lacks the success,
                            // result or errorCode field.
                            try {
                                JSONObject jsonObject = new JSONObject(response.succeed());
                                if (jsonObject.getBoolean("success")) {
                                    getView().editOrgBack(true, jsonObject.getLong("result"));
                                } else {
                                    // errorCode 205 is the only code with its own toast, a
                                    // duplicate-name message. A body with success false and
                                    // errorCode 205 shows that toast and then calls
                                    // editOrgBack(false, 0). Any other code fails without a toast.
                                    int code = jsonObject.getInt("errorCode");
                                    if (code == 205) {
                                        showToast("该项目已存在，无法重名");
                                    }
                                    getView().editOrgBack(false, 0);
                                }
                            } catch (Exception e) {
                                getView().editOrgBack(false, 0);
                            }
                        } else {
                            getView().editOrgBack(false, 0);
                        }
                    }
                });
    }
}
