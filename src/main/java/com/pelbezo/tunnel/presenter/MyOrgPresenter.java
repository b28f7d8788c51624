/*
 * Manages the organisation tree: it loads the top-level orgs or one org's children, edits or adds
 * an org, and deletes a batch of them. Both load calls share OrgsCallback, so the view receives
 * the same myOrgsBack for roots and children and must track which level it asked for. editOrg
 * reports its outcome as a signed mode and deleteOrg as a boolean. Every call sends the stored
 * user's token as "authorization".
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.proj.OrgBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMyOrgView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的企业（组织架构）
 */
public class MyOrgPresenter extends BasePresenter<IMyOrgView> {

    /**
     * 获取顶级组织
     */
    public void getOrgs() {
        // The root list is keyed only by the current user's id.
        Kalle.get(Urls.URL_ME_GET_ORGS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new OrgsCallback());
    }

    /**
     * 获取组织下级
     */
    public void getOrgsByOrgId(long orgId) {
        // The parent is sent under the parameter name "organizationId".
        Kalle.get(Urls.URL_ME_GET_ORGS_BY_ORGID)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .param("organizationId", orgId)
                .perform(new OrgsCallback());
    }

    /**
     * A non-static inner class, so it can use the enclosing presenter's gson, showToast and
     * getView. Failure shows a toast and still calls myOrgsBack with null.
     */
    private class OrgsCallback extends SimpleCallback<String> {
        @Override
        public void onResponse(SimpleResponse<String, String> response) {
            if (response.isSucceed()) {
                L.e(response.succeed());
                OrgBean bean = gson.fromJson(response.succeed(), OrgBean.class);
                if (bean.isSuccess()) {
                    getView().myOrgsBack(bean.getResult());
                } else {
                    showToast("获取组织失败：" + bean.getErrorMsg());
                    getView().myOrgsBack(null);
                }
            } else {
                showToast("网络异常");
                getView().myOrgsBack(null);
            }
        }
    }

    /**
     * 编辑（mode 1）或新增（mode 2）组织，失败回调 -mode
     */
    public void editOrg(Org org, final int mode) {
        Kalle.post(Urls.URL_EDIT_ORG)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(org)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // ok starts false, so a transport failure, a parse error or a missing
                        // "success" key all report failure.
                        boolean ok = false;
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            try {
                                JSONObject jsonObject = new JSONObject(response.succeed());
                                ok = jsonObject.getBoolean("success");
                                // errorCode is read only after success is false. 205 is the one
                                // refusal with its own toast, about a duplicate name. A missing
                                // errorCode throws into the catch and leaves ok false.
                                if (!ok && jsonObject.getInt("errorCode") == 205) {
                                    showToast("该项目已存在，无法重名");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Example: editing with mode 1 reports 1 on success and -1 on failure, and
                        // adding with mode 2 reports 2 or -2. A mode of 0 gives 0 either way and
                        // cannot signal failure.
                        getView().editOrgBack(ok ? mode : -mode);
                    }
                });
    }

    /**
     * 删除组织
     */
    public void deleteOrg(List<Long> ids) {
        // The id list itself is the JSON body, e.g. [3,7] for two orgs, not a wrapped object.
        Kalle.post(Urls.URL_ME_DELETE_STRUCTURE)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(ids)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            getView().deleteOrgsBack(bean.isSuccess());
                        } else {
                            getView().deleteOrgsBack(false);
                        }
                    }
                });
    }
}
