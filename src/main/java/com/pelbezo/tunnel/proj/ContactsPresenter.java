/*
 * Reads the device's contacts into Member objects for the view, and posts a member-addition
 * request whose outcome goes to the view as a boolean. getAllContacts runs synchronously on the
 * caller's thread. It makes one query over all contacts, then a second query per contact for that
 * contact's phone rows, and calls contactsBack once at the end. addMembers serializes the request
 * with the inherited gson, sends the current user's token in the authorization header, and answers
 * through membersAddBack from the Kalle callback.
 */
package com.pelbezo.tunnel.proj;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IContactsView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

public class ContactsPresenter extends BasePresenter<IContactsView> {
    public void getAllContacts(Context context) {
        List<Member> memberList = new ArrayList<>();
        //得到ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // Each contact row yields exactly one Member, including contacts with no phone rows; those
        // keep whatever phone the new Member starts with.
        while (cursor.moveToNext()) {
            //取得联系人名字
            Member member = new Member();
            //取得联系人ID
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            member.setUserName(cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)));
            //取得电话号码
            Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            // Every phone row calls setPhone again, so a contact with two numbers keeps only the
            // last one this cursor returns.
            while (phone.moveToNext()) {
                String PhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Only dashes and spaces are stripped, e.g. "138-0013 8000" becomes "13800138000";
                // plus signs, parentheses and other characters stay.
                member.setPhone(PhoneNumber.replace("-","").replace(" ",""));
            }
            memberList.add(member);
            // The inner cursor is closed on every pass, so no phone cursor stays open while the
            // outer loop moves on.
            phone.close();
        }
        cursor.close();
        // Called once, after the outer cursor is closed; with no contacts the view receives an
        // empty list.
        getView().contactsBack(memberList);
    }

    public void addMembers(MembersAddReqBean membersAddReqBean) {
        String json = gson.toJson(membersAddReqBean);
        Kalle.post(Urls.URL_ADD_USERS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(json))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Two paths report false: a failed request, and a parsed BaseBean whose
                        // success flag is false. Only a succeeded request with success true
                        // reports true.
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean baseBean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (baseBean.isSuccess()) getView().membersAddBack(true);
                            else getView().membersAddBack(false);
                        } else {
                            getView().membersAddBack(false);
                        }
                    }
                });
    }
}
