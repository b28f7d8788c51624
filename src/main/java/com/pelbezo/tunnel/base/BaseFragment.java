/*
 * Fragment counterpart of the activity base, with setup split across two lifecycle callbacks.
 * onCreateView captures the host activity as context, inflates and binds the layout, and sets up
 * the title bar. It then registers with EventBus when asked and passes the arguments to
 * bundleData. onViewCreated afterwards creates and attaches the presenter and calls initView and
 * initData. onDestroyView tears down the presenter, the binding and EventBus together, so all
 * three follow the view's lifetime rather than the fragment's.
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
import android.view.LayoutInflater;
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

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView {

    protected P presenter;
    private View rootView;
    private Unbinder unbinder;
    private ImageView ivBack, ivRight;
    private TextView tvTitle, tvRight;
    /**
     * Static and replaced in every onViewCreated, so all fragments share the latest instance.
     */
    protected static Gson gson;
    /**
     * Host activity captured in onCreateView and never cleared. The overridden getContext, the
     * loading dialog and toasts all use it.
     */
    protected Context context;
    /**
     * Public and starts at 1. Nothing in this class reads or changes it afterwards.
     */
    public int mIndex = 1;
    private AlertDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected abstract P createPresenter();

    /**
     * Receives getArguments, which can be null. It runs before the presenter exists and before
     * initView.
     */
    public abstract void bundleData(Bundle arguments);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured first. Until this line runs, the overridden getContext returns null.
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated root because the fragment's own view is not set until this
        // method returns.
        unbinder = ButterKnife.bind(this, rootView);
        if (titleBarType() != 0) {
            if (titleBarType() == 1) {
                ImmersionBar.with(this).titleBar(R.id.titleBar).init();
            } else {
                ImmersionBar.with(this).titleBar(R.id.titleBar).statusBarDarkFont(true).init();
            }
            // Unlike the activity, these ids are searched in the whole root view rather than only
            // inside titleBar.
            ivBack = rootView.findViewById(R.id.ivLeft);
            ivRight = rootView.findViewById(R.id.ivRight);
            tvTitle = rootView.findViewById(R.id.tvTitle);
            tvRight = rootView.findViewById(R.id.tvRight);
            if (ivBack != null) {
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back icon finishes the host activity, not just this fragment.
                        getActivity().finish();
                    }
                });
            }
        }
        // Registered once per view creation and unregistered in onDestroyView, so the two stay
        // paired across view recreation.
        if (isRegisterEventBus()) EventBusUtil.register(this);
        // Runs before onViewCreated, so bundleData can store arguments for initView and initData
        // but cannot use the presenter.
        bundleData(getArguments());
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // A new presenter is created each time the view is created and is dropped again in
        // onDestroyView.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        initView();
        initData();
    }

    //titlebar类型
    //1:全白deep false， 2:全黑 deep true， 0:不显示titleBar
    protected abstract int  titleBarType();

    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    /**
     * Same rule as the activity's setRight. Null or empty text shows the right icon, otherwise the
     * right text, and nothing is hidden.
     */
    public void setTvRight(String right) {
        if (TextUtils.isEmpty(right)) {
            if (ivRight != null) ivRight.setVisibility(View.VISIBLE);
        } else {
            if (tvRight != null) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(right);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound, so it stops reaching a view
        // whose bindings are about to go.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Must match the registration made in onCreateView for the same view.
        if (isRegisterEventBus()) EventBusUtil.unregister(this);
    }

    //是否需要注册EventBus事件总线
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) receiveEvent(event);
    }

    protected void receiveStickyEvent(Event event) {

    }

    /**
     * Besides the last sticky Event delivered at registration, an ordinary post reaches this
     * method as well as onEventBusCome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) receiveStickyEvent(event);
    }

    @Override
    public void onEmpty(Object requestCode) {

    }

    @Override
    public void onError(Object requestCode, String errorMsg) {

    }

    @Override
    public void showLoading() {
        // Uses the activity captured in onCreateView. Only the latest dialog is kept for
        // dismissLoading, so one still showing is closed first.
        dismissLoading();
        // Built on the captured activity because a dialog needs an activity window. context is
        // null before onCreateView, so showLoading cannot be used that early.
        loadingDialog = new AlertDialog.Builder(context).create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.layout_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // Uses the captured activity context, which is set only from onCreateView onward.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns the captured activity instead of Fragment's own host lookup, and returns null until
     * onCreateView runs.
     */
    @Override
    public Context getContext() {
        return this.context;
    }
}
