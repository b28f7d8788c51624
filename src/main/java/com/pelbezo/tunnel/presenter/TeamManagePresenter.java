/*
 * Manages the members of an organization for the ITeamManageView: listing them, editing one,
 * adding and deleting them in batches, changing a member's role and reading the current user's own
 * role. Every call attaches the current user's token and runs asynchronously. Each call answers
 * through its own view callback exactly once, with the data or true on success, and with null,
 * false or 0 otherwise. None of the failure paths shows a toast, so the view decides what to tell
 * the user. The role lookup reads its reply with org.json and takes the result as an int.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.Member;
import com.pelbezo.tunnel.proj.MemberBean;
import com.pelbezo.tunnel.proj.MembersAddReqBean;
import com.pelbezo.tunnel.proj.MembersDeleteReqBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ITeamManageView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.json.JSONObject;

public class TeamManagePresenter extends BasePresenter<ITeamManageView> {

    /**
     * Asks for the members of one organization by its id; the parsed list, or null on any failure,
     * goes to membersBack.
     */
    public void getMembersByOrgId(long orgId) {
        Kalle.get(Urls.URL_ME_GET_MEMBERS_BY_ORG)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("organizationId", orgId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            MemberBean bean = gson.fromJson(response.succeed(), MemberBean.class);
                            if (bean.isSuccess()) {
                                getView().membersBack(bean.getResult());
                            } else {
                                // A reply with success false and a failed request both give null,
                                // so the view cannot tell them apart.
                                getView().membersBack(null);
                            }
                        } else {
                            getView().membersBack(null);
                        }
                    }
                });
    }

    /**
     * Posts the member serialized as JSON; only the success flag of the reply is used, and it is
     * reported through memberEditBack.
     */
    public void editMember(Member member) {
        Kalle.post(Urls.URL_UPDATE_USER)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(member)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().memberEditBack(true);
                            } else {
                                getView().memberEditBack(false);
                            }
                        } else {
                            getView().memberEditBack(false);
                        }
                    }
                });
    }

    /**
     * Adds several members in one request built by the caller; the view learns only whether the
     * whole batch succeeded, not which members were added.
     */
    public void addMembers(MembersAddReqBean bean) {
        Kalle.post(Urls.URL_ADD_USERS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            // Only the success flag decides the result; any error message in the
                            // reply is not passed on.
                            if (bean.isSuccess()) {
                                getView().membersAddBack(true);
                            } else {
                                getView().membersAddBack(false);
                            }
                        } else {
                            getView().membersAddBack(false);
                        }
                    }
                });
    }

    /**
     * Deletes members in one request; as with adding, a single true or false covers the whole
     * batch.
     */
    public void deleteMembers(MembersDeleteReqBean bean) {
        Kalle.post(Urls.URL_DELETE_USERS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().membersDeleteBack(true);
                            } else {
                                getView().membersDeleteBack(false);
                            }
                        } else {
                            getView().membersDeleteBack(false);
                        }
                    }
                });
    }

    /**
     * Changes one user's role in one organization through a GET with query params. The role is an
     * int code passed through unchanged.
     */
    public void updateMemberRole(long userId, long orgId, int role) {
        Kalle.get(Urls.URL_UPDATE_ROLE)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", userId)
                .param("organizationId", orgId)
                .param("role", role)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().memberRoleBack(true);
                            } else {
                                getView().memberRoleBack(false);
                            }
                        } else {
                            getView().memberRoleBack(false);
                        }
                    }
                });
    }

    /**
     * Reads the role of the logged-in user, whose id comes from UserManager, in the given
     * organization.
     */
    public void getRoleByOrg(long orgId) {
        Kalle.get(Urls.URL_ROLE_BY_ORG)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .param("organizationId", orgId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            try {
                                // The reply is read as raw JSON. getBoolean and getInt throw if
                                // success or result is missing or of the wrong type, and that
                                // lands in the catch below.
                                JSONObject object = new JSONObject(response.succeed());
                                if (object.getBoolean("success")) {
                                    getView().orgRoleBack(object.getInt("result"));
                                } else {
                                    // Each failure path sends 0, so the view sees the same value
                                    // for a rejected request as for a role code of 0.
                                    getView().orgRoleBack(0);
                                }
                            } catch (Exception e) {
                                // A malformed response is taken as no role, like a failed one.
                                getView().orgRoleBack(0);
                            }
                        } else {
                            getView().orgRoleBack(0);
                        }
                    }
                });
    }
}
