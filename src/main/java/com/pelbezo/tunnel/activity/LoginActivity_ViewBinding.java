/*
 * Binds LoginActivity's four view fields and routes clicks on tvGetCode and btnLogin to its
 * onClick. The two clickable views are also kept in viewGetCode and viewLogin, so unbind can
 * detach their listeners after it nulls the target's fields.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held apart from target.tvGetCode because unbind nulls the target's fields but still needs
     * this view to remove its listener.
     */
    private View viewGetCode;

    private View viewLogin;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // Lookup and type check are split, so the raw View can be stored and given a listener as
        // well as cast into the field.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnLogin = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
