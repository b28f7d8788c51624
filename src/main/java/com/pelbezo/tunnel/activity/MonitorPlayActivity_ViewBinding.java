/*
 * Binds the monitor play screen: it finds each required view by id under a root view, stores most
 * of them in the activity's fields, and routes their clicks and touches to the activity's single
 * onClick and onTouch handlers, which tell controls apart by the view passed in. Every lookup is
 * required, so a layout that lacks any of these ids fails while binding instead of leaving a null
 * field. Views that get a listener are also kept in this object's own reference fields, because
 * several landscape controls have no activity field and unbind needs them to detach listeners.
 * Binding happens once in the constructor, and unbind undoes it once; a second unbind throws.
 */
package com.pelbezo.tunnel.activity;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class MonitorPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and unbind uses that null to detect that it
   * has already run.
   */
  private MonitorPlayActivity target;

  /**
   * Each field ending in Ref holds a view that was given a listener in the constructor, so that
   * unbind can remove that listener later; for the landscape-only controls such as tvLandVideo,
   * this reference is the only one kept.
   */
  private View tvTypeRef;

  private View ivPlayRef;

  private View ivLandPlayRef;

  private View ivCloseVoiceRef;

  private View ivMicroPhoneRef;

  private View ivScreenShotRef;

  private View ivVideoRef;

  private View ivFullScreenRef;

  private View tvZoomInRef;

  private View tvZoomOutRef;

  private View btnUpRef;

  private View btnDownRef;

  private View btnLeftRef;

  private View btnRightRef;

  private View tvLandVideoRef;

  private View tvLandScreenShotRef;

  private View tvLandTypeRef;

  private View ivLandCloseVoiceRef;

  private View ivSmallRef;

  private View ivLandscapeBackRef;

  private View btnLandUpRef;

  private View btnLandDownRef;

  private View btnLandLeftRef;

  private View btnLandRightRef;

  private View tvLandZoomOutRef;

  private View tvLandZoomInRef;

  /**
   * Searches the activity's whole window decor view, so the content layout must already be set
   * when this runs, or the required lookups fail.
   */
  public MonitorPlayActivity_ViewBinding(MonitorPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are assigned straight into the activity's fields, so those fields must be reachable from
   * this package. The local view is reused for every control that needs both a field and a
   * listener.
   */
  public MonitorPlayActivity_ViewBinding(final MonitorPlayActivity target, View source) {
    this.target = target;

    View view;
    // The string only names the field in the exception thrown when the id is missing or the view
    // is not a LinearLayout; it has no effect on a successful lookup.
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layoutOperate, "field 'layoutOperate'", ConstraintLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvLandSpeed = Utils.findRequiredViewAsType(source, R.id.tvLandSpeed, "field 'tvLandSpeed'", TextView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", SurfaceView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewControl = Utils.findRequiredView(source, R.id.viewControl, "field 'viewControl'");
    // Lookup and cast are separate steps here because the same uncast view is also stored in
    // tvTypeRef and given the listener.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeRef = view;
    // The debouncing listener ignores a click that arrives too soon after the one before it, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layoutPlayer, "field 'layoutPlayer'", RelativeLayout.class);
    // The field and the id differ in name: portraitBar is filled from R.id.titleBar, and the id is
    // what decides which view is found.
    target.portraitBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'portraitBar'", FrameLayout.class);
    // Likewise landscapeBar comes from R.id.layoutLandTitleBar, not from an id named after the
    // field.
    target.landscapeBar = Utils.findRequiredViewAsType(source, R.id.layoutLandTitleBar, "field 'landscapeBar'", LinearLayout.class);
    target.portraitControl = Utils.findRequiredViewAsType(source, R.id.portraitControl, "field 'portraitControl'", LinearLayout.class);
    target.landScapeControl = Utils.findRequiredViewAsType(source, R.id.landScapeControl, "field 'landScapeControl'", LinearLayout.class);
    target.portraitBottom = Utils.findRequiredViewAsType(source, R.id.portraitBottom, "field 'portraitBottom'", LinearLayout.class);
    target.tvLandscapeName = Utils.findRequiredViewAsType(source, R.id.tvLandscapeName, "field 'tvLandscapeName'", TextView.class);
    // The play buttons for portrait (ivPlay) and landscape (ivLandPlay) share the same onClick, so
    // the activity must branch on the view's id to treat them alike or differently.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLandPlay, "field 'ivLandPlay' and method 'onClick'");
    target.ivLandPlay = Utils.castView(view, R.id.ivLandPlay, "field 'ivLandPlay'", ImageView.class);
    ivLandPlayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landDirectionControl = Utils.findRequiredViewAsType(source, R.id.landDirectionControl, "field 'landDirectionControl'", RelativeLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layoutRecord, "field 'layoutRecord'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCloseVoice, "field 'ivCloseVoice' and method 'onClick'");
    target.ivCloseVoice = Utils.castView(view, R.id.ivCloseVoice, "field 'ivCloseVoice'", ImageView.class);
    ivCloseVoiceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The microphone gets a touch listener and no click listener, so the activity sees each press,
    // move and release event rather than one completed click.
    view = Utils.findRequiredView(source, R.id.ivMicroPhone, "field 'ivMicroPhone' and method 'onTouch'");
    target.ivMicroPhone = Utils.castView(view, R.id.ivMicroPhone, "field 'ivMicroPhone'", ImageView.class);
    ivMicroPhoneRef = view;
    // Touch listeners are not debounced; every MotionEvent is passed straight through, and the
    // boolean returned by the activity decides whether the view's own touch handling runs
    // afterwards.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScreenShot, "field 'ivScreenShot' and method 'onClick'");
    target.ivScreenShot = Utils.castView(view, R.id.ivScreenShot, "field 'ivScreenShot'", ImageView.class);
    ivScreenShotRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    ivVideoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFullScreen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.ivFullScreen, "field 'ivFullScreen'", ImageView.class);
    ivFullScreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The zoom controls, like the microphone, are handled only through touch, so the activity can
    // react to both pressing and releasing them.
    view = Utils.findRequiredView(source, R.id.tvZoomIn, "field 'tvZoomIn' and method 'onTouch'");
    target.tvZoomIn = Utils.castView(view, R.id.tvZoomIn, "field 'tvZoomIn'", TextView.class);
    tvZoomInRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZoomOut, "field 'tvZoomOut' and method 'onTouch'");
    target.tvZoomOut = Utils.castView(view, R.id.tvZoomOut, "field 'tvZoomOut'", TextView.class);
    tvZoomOutRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The direction buttons get both listeners. Android calls the touch listener first, and if
    // target.onTouch returns true for an event, the view's own handling is skipped, so onClick
    // fires only when onTouch returns false for the press and release.
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp', method 'onClick', and method 'onTouch'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", ImageButton.class);
    btnUpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Attaching this touch listener leaves the click listener set just above in place; each setter
    // replaces only its own kind of listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown', method 'onClick', and method 'onTouch'");
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", ImageButton.class);
    btnDownRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft', method 'onClick', and method 'onTouch'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageButton.class);
    btnLeftRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight', method 'onClick', and method 'onTouch'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // From here on the landscape controls are bound only for their listeners; the activity gets no
    // field for them, so these Ref fields are the only references held.
    view = Utils.findRequiredView(source, R.id.tvLandVideo, "method 'onClick'");
    tvLandVideoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLandScreenShot, "method 'onClick'");
    tvLandScreenShotRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLandType, "method 'onClick'");
    tvLandTypeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLandCloseVoice, "method 'onClick'");
    ivLandCloseVoiceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivSmall and ivLandscapeBack also route to the same onClick, so the activity must tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.ivSmall, "method 'onClick'");
    ivSmallRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLandscapeBack, "method 'onClick'");
    ivLandscapeBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The landscape direction buttons copy the portrait ones: click plus touch, with the touch
    // result deciding whether the click is reached.
    view = Utils.findRequiredView(source, R.id.btnLandUp, "method 'onClick' and method 'onTouch'");
    btnLandUpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLandDown, "method 'onClick' and method 'onTouch'");
    btnLandDownRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLandLeft, "method 'onClick' and method 'onTouch'");
    btnLandLeftRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLandRight, "method 'onClick' and method 'onTouch'");
    btnLandRightRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The landscape zoom controls, like the portrait zoom views, take touch only.
    view = Utils.findRequiredView(source, R.id.tvLandZoomOut, "method 'onTouch'");
    tvLandZoomOutRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLandZoomIn, "method 'onTouch'");
    tvLandZoomInRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  /**
   * Undoes the constructor's work. Each anonymous listener holds the activity, so clearing the
   * listeners removes the link from the views back to the activity, and clearing the fields
   * removes the link from the activity to the views.
   */
  @Override
  public void unbind() {
    MonitorPlayActivity target = this.target;
    // A second call, or a call after a failed bind, finds target already null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call is rejected even if this one
    // throws partway.
    this.target = null;

    // Only the fields that the constructor assigned are cleared; the landscape controls bound only
    // for listeners have no field to reset.
    target.layoutComment = null;
    target.layoutOperate = null;
    target.rg = null;
    target.tvSpeed = null;
    target.tvLandSpeed = null;
    target.surface = null;
    target.viewControl = null;
    target.tvType = null;
    target.layoutPlayer = null;
    target.portraitBar = null;
    target.landscapeBar = null;
    target.portraitControl = null;
    target.landScapeControl = null;
    target.portraitBottom = null;
    target.tvLandscapeName = null;
    target.ivPlay = null;
    target.ivLandPlay = null;
    target.landDirectionControl = null;
    target.tvErrorMsg = null;
    target.layoutRecord = null;
    target.tvRecord = null;
    target.ivCloseVoice = null;
    target.ivMicroPhone = null;
    target.ivScreenShot = null;
    target.ivVideo = null;
    target.ivFullScreen = null;
    target.tvZoomIn = null;
    target.tvZoomOut = null;
    target.btnUp = null;
    target.btnDown = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Each reference loses the same listener kinds it was given: click, touch, or both.
    tvTypeRef.setOnClickListener(null);
    tvTypeRef = null;
    ivPlayRef.setOnClickListener(null);
    ivPlayRef = null;
    ivLandPlayRef.setOnClickListener(null);
    ivLandPlayRef = null;
    ivCloseVoiceRef.setOnClickListener(null);
    ivCloseVoiceRef = null;
    ivMicroPhoneRef.setOnTouchListener(null);
    ivMicroPhoneRef = null;
    ivScreenShotRef.setOnClickListener(null);
    ivScreenShotRef = null;
    ivVideoRef.setOnClickListener(null);
    ivVideoRef = null;
    ivFullScreenRef.setOnClickListener(null);
    ivFullScreenRef = null;
    tvZoomInRef.setOnTouchListener(null);
    tvZoomInRef = null;
    tvZoomOutRef.setOnTouchListener(null);
    tvZoomOutRef = null;
    // Buttons bound with both listeners need both setters called with null; clearing only one
    // would leave the other still pointing at the activity.
    btnUpRef.setOnClickListener(null);
    btnUpRef.setOnTouchListener(null);
    btnUpRef = null;
    btnDownRef.setOnClickListener(null);
    btnDownRef.setOnTouchListener(null);
    btnDownRef = null;
    btnLeftRef.setOnClickListener(null);
    btnLeftRef.setOnTouchListener(null);
    btnLeftRef = null;
    btnRightRef.setOnClickListener(null);
    btnRightRef.setOnTouchListener(null);
    btnRightRef = null;
    tvLandVideoRef.setOnClickListener(null);
    tvLandVideoRef = null;
    tvLandScreenShotRef.setOnClickListener(null);
    tvLandScreenShotRef = null;
    tvLandTypeRef.setOnClickListener(null);
    tvLandTypeRef = null;
    ivLandCloseVoiceRef.setOnClickListener(null);
    ivLandCloseVoiceRef = null;
    ivSmallRef.setOnClickListener(null);
    ivSmallRef = null;
    ivLandscapeBackRef.setOnClickListener(null);
    ivLandscapeBackRef = null;
    btnLandUpRef.setOnClickListener(null);
    btnLandUpRef.setOnTouchListener(null);
    btnLandUpRef = null;
    btnLandDownRef.setOnClickListener(null);
    btnLandDownRef.setOnTouchListener(null);
    btnLandDownRef = null;
    btnLandLeftRef.setOnClickListener(null);
    btnLandLeftRef.setOnTouchListener(null);
    btnLandLeftRef = null;
    btnLandRightRef.setOnClickListener(null);
    btnLandRightRef.setOnTouchListener(null);
    btnLandRightRef = null;
    // The last two references are touch-only, so only their touch listeners are removed before the
    // fields are nulled.
    tvLandZoomOutRef.setOnTouchListener(null);
    tvLandZoomOutRef = null;
    tvLandZoomInRef.setOnTouchListener(null);
    tvLandZoomInRef = null;
  }
}
