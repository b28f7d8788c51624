/*
 * Lets the user change their display name and avatar and saves them through MeEditPresenter. A
 * picked or photographed image is cropped to a square, compressed, and its local path kept in
 * headIcon. On confirm, a new image is uploaded first, and uploadLogoBack then passes the returned
 * URL with the name to editMe; with no new image, editMe gets the current avatar URL. editBack
 * writes the result into the cached user and posts event code 8 so MeActivity refreshes its
 * header.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MeEditPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.utils.GlideEngine;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IMeEditView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MeEditActivity extends BaseActivity<MeEditPresenter> implements IMeEditView {

    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.ivHeadIcon)
    ImageView ivHeadIcon;

    /**
     * This is the local path of the compressed new avatar. Null means no image was picked, and
     * then the upload step is skipped.
     */
    private String headIcon = null;
    /**
     * The name is captured when confirm is tapped, and uploadLogoBack sends this copy, so later
     * edits to the field are not sent.
     */
    private String name = null;

    @Override
    protected MeEditPresenter createPresenter() {
        return new MeEditPresenter();
    }

    @Override
    public void initView() {
        setTitle("个人信息编辑");
    }

    @Override
    public void initData() {
        etName.setText(UserManager.getInstance().getUser().getUserName());
        Glide.with(this).load(UserManager.getInstance().getUser().getHeadIcon()).error(R.drawable.head_icon).into(ivHeadIcon);
    }

    @OnClick({R.id.btnSure, R.id.layoutHeadIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("用户名不能为空");
                    return;
                }
                // The loading indicator shown here is hidden in editBack, or in uploadLogoBack
                // when the upload fails.
                showLoading();
                if (headIcon == null) {
                    presenter.editMe(name, UserManager.getInstance().getUser().getHeadIcon());
                } else {
                    presenter.uploadLogo(headIcon);
                }
                break;
            case R.id.layoutHeadIcon:
                // Closes any keyboard the name field opened before the bottom sheet appears.
                Utils.hideSoftInput(this);
                changHeadIcon();
                break;
            default:
                break;
        }
    }

    private void changHeadIcon() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_picture_select)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .onClick(new Layer.OnClickListener() {
                             @Override
                             public void onClick(Layer layer, View view) {
                                 // The sheet closes before the picker opens, and tvCancel just
                                 // dismisses it.
                                 layer.dismiss();
                                 if (view.getId() == R.id.tvCamera) {
                                     // Camera and gallery use the same settings: one image, a 1:1
                                     // crop that can be adjusted freely, and compression at
                                     // quality 90. Only the request code differs, and
                                     // onActivityResult does not check it.
                                     PictureSelector.create(MeEditActivity.this)
                                             .openCamera(PictureMimeType.ofImage())
                                             .imageEngine(GlideEngine.createGlideEngine())
                                             .isEnableCrop(true)
                                             .showCropGrid(false)
                                             .withAspectRatio(1, 1)
                                             .freeStyleCropEnabled(true)
                                             .maxSelectNum(1)
                                             .isCompress(true)
                                             .compressQuality(90)
                                             .forResult(PictureConfig.REQUEST_CAMERA);
                                 } else if (view.getId() == R.id.tvAlbum) {
                                     PictureSelector.create(MeEditActivity.this)
                                             .openGallery(PictureMimeType.ofImage())
                                             .imageEngine(GlideEngine.createGlideEngine())
                                             .isEnableCrop(true)
                                             .showCropGrid(false)
                                             .withAspectRatio(1, 1)
                                             .freeStyleCropEnabled(true)
                                             .maxSelectNum(1)
                                             .compressQuality(90)
                                             .isCompress(true)
                                             .forResult(PictureConfig.CHOOSE_REQUEST);
                                 }
                             }
                         }
                        , R.id.tvCamera, R.id.tvAlbum
                )
                .onClickToDismiss(R.id.tvCancel)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is read as a picker result. The compressed path is used because
        // both pickers turn compression on.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            LocalMedia file = localMedia.get(0);
            headIcon = file.getCompressPath();
            Glide.with(this).load(file.getCompressPath()).error(R.drawable.head_icon).into(ivHeadIcon);
        } else {
            // Any result other than OK, including backing out of the picker, shows this toast and
            // leaves any earlier choice in headIcon.
            showToast("获取图像失败");
        }
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_edit;
    }

    @Override
    public void editBack(User user) {
        dismissLoading();
        if (user != null) {
            // Both values go into the shared cached user before event code 8 is posted, so
            // MeActivity reads the new name and avatar when it handles the event.
            UserManager.getInstance().getUser().setUserName(etName.getText().toString());
            UserManager.getInstance().getUser().setHeadIcon(user.getHeadIcon());
            EventBusUtil.sendEvent(new Event<>(8));
            finish();
        } else {
            showToast("编辑失败");
        }
    }

    @Override
    public void uploadLogoBack(String url) {
        // An empty or null URL counts as a failed upload. The loading indicator has to be hidden
        // here because no editBack will follow.
        if (!TextUtils.isEmpty(url)) {
            presenter.editMe(name, url);
        } else {
            dismissLoading();
            showToast("头像上传失败，请稍候重试");
        }
    }
}
