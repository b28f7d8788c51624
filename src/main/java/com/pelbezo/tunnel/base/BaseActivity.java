/*
 * Base for screens built on SupportActivity that wires a layout, a presenter and optional services
 * in a fixed order. onCreate sets the content view, binds ButterKnife, creates and attaches the
 * presenter, and registers with EventBus when asked. It then styles the status bar and hooks up
 * the title bar. Only after that does it call initView and initData, so both can use bound views
 * and the presenter. Presenters reach back through BaseView for the loading dialog, toasts and
 * context.
 */
package com.pelbezo.tunnel.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.utils.EventBusUtil;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity implements BaseView {

    protected P presenter;
    /**
     * Static but reassigned in every onCreate, so all activities share whichever instance was
     * created last.
     */
    protected static Gson gson;
    private Unbinder unbinder;
    private ImageView ivBack, ivRight;
    private TextView tvTitle, tvRight;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected abstract P createPresenter();

    /**
     * Public and starts at 1. Nothing in this class reads or changes it afterwards.
     */
    public int mIndex = 1;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        gson = new Gson();
        // Binding must follow setContentView because it looks up views that call inflated.
        unbinder = ButterKnife.bind(this);
        // createPresenter may return null, and every use in this class checks for that.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        // Registration depends on isRegisterEventBus. It must return the same value in onDestroy
        // so that unregistering matches registering.
        if (isRegisterEventBus()) EventBusUtil.register(this);
        // titleBarType can be called twice here, so it should return a fixed value.
        if (titleBarType() != 0) {
            if (titleBarType() == 1) {
                // Both styles fit R.id.titleBar below the status bar. Type 2 differs only in
                // asking for dark status-bar text.
                ImmersionBar.with(this).titleBar(R.id.titleBar).init();
            } else {
                ImmersionBar.with(this).titleBar(R.id.titleBar).statusBarDarkFont(true).init();
            }
            // Title bar parts are looked up only inside titleBar, and any of them may be absent.
            // setTitle and setRight then do nothing for a missing part.
            ViewGroup titleBar = findViewById(R.id.titleBar);
            if (titleBar != null) {
                ivBack = titleBar.findViewById(R.id.ivLeft);
                ivRight = titleBar.findViewById(R.id.ivRight);
                tvTitle = titleBar.findViewById(R.id.tvTitle);
                tvRight = titleBar.findViewById(R.id.tvRight);
                if (ivBack != null) {
                    ivBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }
        }
        // Runs last, so subclasses see bound views, an attached presenter and the title bar
        // fields.
        initView();
        initData();
    }

    //titlebar类型
    //1:全白deep false， 2:全黑 deep true， 0:不显示titleBar
    protected abstract int titleBarType();

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), so only the
     * title bar text changes. It does nothing when titleBarType is 0 or the layout has no tvTitle.
     */
    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    /**
     * Null or empty text shows the right icon; otherwise the right text is shown. Neither branch
     * hides the other view, so this method only ever turns views on.
     */
    public void setRight(String right) {
        if (TextUtils.isEmpty(right)) {
            if (ivRight != null) ivRight.setVisibility(View.VISIBLE);
        } else {
            if (tvRight != null) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(right);
            }
        }
    }

    //是否需要注册EventBus事件总线
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Empty hook. Subclasses override it and return true from isRegisterEventBus to receive
     * events.
     */
    protected void receiveEvent(Event event) {

    }

    /**
     * Runs on the main thread, so receiveEvent may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) receiveEvent(event);
    }

    protected void receiveStickyEvent(Event event) {

    }

    /**
     * Sticky delivery also hands over the last sticky Event as soon as register runs. An ordinary
     * post of an Event reaches this method as well as onEventBusCome, because both subscribe to
     * the same type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) receiveStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // After super, views are unbound and the presenter is detached and dropped, so the
        // presenter's isViewAttached reports false afterwards.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (isRegisterEventBus()) EventBusUtil.unregister(this);
    }


    /**
     * Default no-ops. Subclasses override them to react to empty results or errors reported by
     * their presenter.
     */
    @Override
    public void onEmpty(Object requestCode) {

    }

    @Override
    public void onError(Object requestCode, String errorMsg) {
    }

    @Override
    public void showLoading() {
        // Each call closes a dialog still showing before it builds a new one, since only the
        // latest is kept for dismissLoading.
        dismissLoading();
        // getWindow is usable right after create. The default ColorDrawable is transparent, which
        // removes the dialog frame so only layout_loading shows.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back and search are consumed, so no key press closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        alertDialog.show();
        // AlertDialog installs its own content when it is first shown, so the custom layout is set
        // after show to replace it.
        alertDialog.setContentView(R.layout.layout_loading);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog was built or the last one is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        toast.setText(message);
        // Centres the toast on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
