/*
 * Shows a draggable floating icon in a small wrap-content dialog anchored at the top-left, and
 * reports its creation, showing, hiding, exposure, clicks and drags to an IconTracker. Touches on
 * the root layout move the dialog window by the finger's movement, clamped to draggableRect.
 * onLayoutReady and onConfigChanged rebuild that rect from the screen size, the icon size and the
 * notch height. After a drag ends or the dialog shows, a delayed task may run if two stored MMKV
 * flags allow it; it checks whether the window lies within 8dp of an edge and, for left, right or
 * top, animates the icon sideways off that edge. A new touch or hiding the dialog cancels pending
 * tasks and animations and restores the icon's normal look.
 */
package com.teltavel.plugin.floating;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.teltavel.plugin.main.R;
import com.tencent.mmkv.MMKV;

/**
 * 悬浮图标弹框
 */

public class FloatIconDialog extends BaseDialog {

    /**
     * rootLayout receives every touch and is the view the slide animations translate and fade;
     * resetIconView returns it to zero translation and full opacity.
     */
    RelativeLayout rootLayout;
    RelativeLayout normalLayout;
    RelativeLayout leftFringeLayout;
    RelativeLayout rightFringeLayout;
    RelativeLayout topFringeLayout;
    /**
     * Right and bottom are already reduced by the root layout's size, so a clamped top-left
     * position keeps the whole icon on screen.
     */
    Rect draggableRect; // dialog x, y可移动范围

    /**
     * Time of the last accepted click from Clock.now(); a tap within 400 ms of it is ignored.
     */
    private long lastClickTime = 0;
    private ImageView iconView;
    private ImageView reddotView;
    private final DialogHelper dialogHelper;
    /**
     * Movement threshold in pixels, set to 2dp in onLayoutReady; an ACTION_UP farther than this
     * from the down point counts as a drag.
     */
    private double touchSlop = Double.MIN_VALUE;
    private boolean dragged;
    private float touchRawX, touchRawY;
    private float lastRawX, lastRawY;
    /**
     * The drag-or-click decision measures from the down point, while lastRawX and lastRawY hold
     * the previous event for step-by-step window moves.
     */
    private float downRawX, downRawY;
    private float totalDragX, totalDragY;
    /**
     * iconFringeRect is draggableRect inset by 8dp on every side; a window position on or past one
     * of its edges starts an edge snap.
     */
    private Rect screenRect, iconFringeRect;
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread.
     */
    private final Handler mainHandler;
    int pendingState;
    private int slideState; // 0 - 普通； 1 - 左贴边; 2 - 右贴边; 3 - 上贴边; 4 - 下贴边
    /**
     * Kept so cancelPendingAnimations can stop a slide that is still running.
     */
    private AnimatorSet slideAnimator;
    private Interpolator overshootInterpolator;
    private final Runnable invalidateTask;
    private final Runnable edgeSnapTask;
    private final Runnable resetTask;

    private IconTracker tracker = new IconTracker();

    public FloatIconDialog(Activity activity) {
        super(activity, null, 1);

        // 初始化IconTracker
        tracker.bind(this);

        // 初始化dialogHelper
        dialogHelper = getDialogHelper();
        mainHandler = new Handler(Looper.getMainLooper());
        // A tension of 0.1 gives only a slight pull-back before the slide and a slight overshoot
        // after it.
        overshootInterpolator = new AnticipateOvershootInterpolator(0.1f);

        // Runnable初始化
        invalidateTask = new Runnable() {
            @Override
            public void run() {
                iconView.invalidate();
            }
        };

        // Checks left, right, top and bottom in that order; each branch needs slideState 0 and
        // sets it nonzero, so only the first matching edge acts. Example: fringe left 24 and
        // window x 10 give a left slide and state 1, and the top check is then skipped even if y
        // is also near the top. The bottom branch records state 4 without animating.
        edgeSnapTask = new Runnable() {
            @Override
            public void run() {
                if (getWindowX(FloatIconDialog.this) <= iconFringeRect.left &&
                        slideState == 0) {
                    animateSlideLeft(FloatIconDialog.this);
                    slideState = 1;
                }

                if (getWindowX(FloatIconDialog.this) >= iconFringeRect.right &&
                        slideState == 0) {
                    animateSlideRight(FloatIconDialog.this);
                    slideState = 2;
                }

                Window topWindow = getWindow();
                if ((topWindow != null ? topWindow.getAttributes().y : 0) <= iconFringeRect.top &&
                        slideState == 0) {
                    animateSlideUp(FloatIconDialog.this);
                    slideState = 3;
                }

                Window bottomWindow = getWindow();
                if ((bottomWindow != null ? bottomWindow.getAttributes().y : 0) >= iconFringeRect.bottom &&
                        slideState == 0) {
                    slideState = 4;
                }
            }
        };

        resetTask = new Runnable() {
            @Override
            public void run() {
                if (rootLayout != null) {
                    rootLayout.setTranslationX(0);
                    rootLayout.setTranslationY(0);
                }
            }
        };
    }

    @Override
    protected void onInitWindowSize(Window window) {
        super.onInitWindowSize(window);
        // Style is applied before sizing; wrap content makes the window exactly as large as the
        // icon layout, whose size updateDraggableRect subtracts from the screen.
        this.applyWindowStyle(window);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onInitWindowGravity(Window window) {
        super.onInitWindowGravity(window);
        // START|TOP makes LayoutParams x and y offsets of the window's top-left corner from the
        // screen's top-left, the same coordinates draggableRect and iconFringeRect use.
        window.setGravity(Gravity.START | Gravity.TOP);
    }

    @Override
    protected void onDialogHide() {
        // Stops the pending redraw, any snap check and slide, then resets the icon so the next
        // show starts untucked before the hide is reported.
        if (invalidateTask != null) {
            mainHandler.removeCallbacks(invalidateTask);
        }
        cancelPendingAnimations();
        resetIconView();

        {
            tracker.onIconHidden();
        }
    }

    @Override
    protected void onDialogStop() {
        super.onDialogStop();
    }

    @Override
    protected void onDialogShow() {
        super.onDialogShow();

        // Schedules an icon redraw 40 ms after showing, resets the icon and may schedule an edge
        // snap.
        mainHandler.postDelayed(invalidateTask, 40);
        resetIconView();
        showHintIfNeeded();

        {
            tracker.onIconShown();
        }
    }

    @Override
    protected boolean initContentView() {
        // Returns false if inflation throws LayoutInflateException; the view fields are then left
        // unset.
        try {
            View view = dialogHelper.inflateLayout(false, R.layout.dialog_icon);
            String contentLog = "contentLayout = " + view;
            setContentView(view);

            rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
            normalLayout = (RelativeLayout) findViewById(R.id.rl_normal);
            iconView = (ImageView) findViewById(R.id.iv_icon);
            reddotView = (ImageView) findViewById(R.id.iv_normal_reddot);
            leftFringeLayout = (RelativeLayout) findViewById(R.id.rl_fringe_left);
            rightFringeLayout = (RelativeLayout) findViewById(R.id.rl_fringe_right);
            topFringeLayout = (RelativeLayout) findViewById(R.id.rl_fringe_top);

            return true;
        } catch (ViewLoader.LayoutInflateException e) {
            e.printStackTrace();
        }
        return false;
    }

    void setReddotVisible(boolean visiable) {
        if (visiable) {
            // GONE instead of INVISIBLE, so a hidden dot takes no layout space.
            reddotView.setVisibility(View.VISIBLE);
        } else {
            reddotView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayoutReady() {
        // Needs the measured root size, so it runs here; at density 3 the 2dp touch slop is 6 px.
        touchSlop = dialogHelper.dp2px(2.0f);
        updateDraggableRect();

        {
            tracker.onIconExposed();// 悬浮按钮曝光数统计
        }
    }

    @Override
    protected void onConfigChanged(Configuration newConfig) {
        // Bounds are rebuilt because the screen's width and height swap on rotation.
        updateDraggableRect();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When content preparation fails, no touch listener is installed and the tracker is not
        // told of creation.
        if (!prepareContent()) {
            return;
        }
        slideState = 0;

        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        touchRawX = event.getRawX();
                        touchRawY = event.getRawY();

                        // Deltas from the previous event are rounded to whole pixels because
                        // window positions are ints; raw x going from 100.4 to 103.7 moves the
                        // window by 3.
                        int rawDeltaX = Math.round(touchRawX - lastRawX);
                        int rawDeltaY = Math.round(touchRawY - lastRawY);

                        totalDragX += Math.abs(touchRawX - lastRawX);
                        totalDragY += Math.abs(touchRawY - lastRawY);

                        // Each step is clamped, so dragging past a screen edge pins the window
                        // there.
                        FloatIconDialog.moveWindowBy(FloatIconDialog.this, rawDeltaX, rawDeltaY);

                        lastRawX = touchRawX;
                        lastRawY = touchRawY;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        dragged = false;
                        totalDragX = 0;
                        totalDragY = 0;

                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        lastRawX = downRawX;
                        lastRawY = downRawY;

                        // Cancels a pending snap or slide, and resetIconView brings a tucked icon
                        // back fully into view before dragging.
                        cancelPendingAnimations();
                        resetIconView();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchRawX = event.getRawX();
                        touchRawY = event.getRawY();

                        // With a 6 px slop, an up 10 px from the down point is a drag that reports
                        // and schedules a snap check; one 3 px away, more than 400 ms after the
                        // last click, is a click that updates lastClickTime.
                        double deltaX = Math.abs(touchRawX - downRawX);
                        double deltaY = Math.abs(touchRawY - downRawY);
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            tracker.onIconDragged(); // 悬浮窗拖动
                            showHintIfNeeded();
                        } else if (!dragged && (Clock.now() - lastClickTime > 400)) { // 点击操作
                            tracker.onIconClicked();
                            lastClickTime = Clock.now();
                        }
                        break;
                }
                // Consuming every event keeps the later MOVE and UP events of the gesture coming
                // to this listener.
                return true;
            }
        });

        {
            tracker.onIconCreated();
        }
    }

    private void showHintIfNeeded() {
        // No snap is scheduled while the icon is translated, when "acceleratorShortcut" is true,
        // or when "acceleratorIconWelt" is false or missing; otherwise the edge check runs 2 s
        // later.
        if (rootLayout.getTranslationX() != 0 || rootLayout.getTranslationY() != 0) {
            return;
        }

        if (MMKV.defaultMMKV().decodeBool("acceleratorShortcut", false)) {
            return;
        }

        if (!MMKV.defaultMMKV().decodeBool("acceleratorIconWelt", false)) {
            return;
        }

        mainHandler.postDelayed(edgeSnapTask, 2000);
    }

    private void resetIconView() {
        // Undoes any slide: full opacity, no translation, normal layout shown, fringe layouts
        // hidden, slideState 0, then reloads the icon drawable through Glide at its original size.
        rootLayout.setAlpha(1.0f);
        rootLayout.setTranslationX(0.0f);
        rootLayout.setTranslationY(0.0f);
        normalLayout.setVisibility(View.VISIBLE);
        leftFringeLayout.setVisibility(View.GONE);
        rightFringeLayout.setVisibility(View.GONE);
        topFringeLayout.setVisibility(View.GONE);
        slideState = 0;

        RequestManager requestManager = Glide.with(Utils.getApp());
        Drawable drawable = dialogHelper.getResources().getDrawable(R.mipmap.icon_icon);
        requestManager.asDrawable().load(drawable)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(iconView);
    }

    private void cancelPendingAnimations() {

        if ((slideAnimator != null)) {
            // Listeners are removed before end() so ending the set delivers no end callback to the
            // slide listener.
            slideAnimator.removeAllListeners();
            slideAnimator.end();
            slideAnimator.cancel();
        }

        if (edgeSnapTask != null) {
            mainHandler.removeCallbacks(edgeSnapTask);
        }

        if (resetTask != null) {
            mainHandler.removeCallbacks(resetTask);
        }
    }

    private void updateDraggableRect() {
        // A requested orientation that fixes landscape or portrait decides; any other value falls
        // back to the current configuration.
        int orientation = getOwnerActivity().getRequestedOrientation();
        final int LAND = 1;
        final int PORT = 2;
        int currentOrientation = 0;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                currentOrientation = LAND;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                currentOrientation = PORT;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER:
            case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
            case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
            default:
                currentOrientation = 0;
                break;
        }

        boolean isLandscape = false;

        if (currentOrientation == LAND) {
            isLandscape = true;
        } else if (currentOrientation == PORT) {
            isLandscape = false;
        } else {
            isLandscape = Utils.getApp().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE;
        }

        // Longest and shortest sides are taken so the rect follows the orientation whatever order
        // ScreenUtils reports them in. Example: a 1080x2340 portrait screen and a 150x150 root
        // give draggableRect (0, 0, 930, 2190).
        int portLong = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int portShort = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

        if (isLandscape) {
            screenRect = new Rect(0, 0, portLong, portShort);
        } else {
            screenRect = new Rect(0, 0, portShort, portLong);
        }

        draggableRect = new Rect(screenRect.left,
                screenRect.top,
                screenRect.right - rootLayout.getWidth(),
                screenRect.bottom - rootLayout.getHeight());
        String rawRectLog = " raw draggableRect:" + draggableRect;

        // The notch height shrinks the side where the notch sits for the current rotation: top for
        // 0, left for 90, bottom for 180, right for 270; a height of 80 at rotation 0 moves top to
        // 80.
        int navibarHeight = NotchHelper.getInstance().getNotchHeight();
        if (navibarHeight != 0) {
            final int rotation = getOwnerActivity().getWindowManager().
                    getDefaultDisplay().getRotation();

            String rotationLog;
            switch (rotation) {
                case Surface.ROTATION_0:
                    draggableRect.top += navibarHeight;
                    rotationLog = "ROTATION_0:" + draggableRect;
                    break;
                case Surface.ROTATION_90:
                    draggableRect.left += navibarHeight;
                    rotationLog = "ROTATION_90:" + draggableRect;
                    break;
                case Surface.ROTATION_180:
                    draggableRect.bottom -= navibarHeight;
                    rotationLog = "ROTATION_180:" + draggableRect;
                    break;
                case Surface.ROTATION_270:
                    draggableRect.right -= navibarHeight;
                    rotationLog = "ROTATION_270:" + draggableRect;
                    break;
                default:
                    rotationLog = "ROTATION_X:" + draggableRect;
            }
        }

        String draggableRectLog = "mIconDraggableRect:" + draggableRect;
        // A copy, so the inset leaves draggableRect unchanged; at density 3 dp8 is 24, giving (24,
        // 104, 906, 2166) for the example above.
        iconFringeRect = new Rect(draggableRect);
        final int dp8 = dialogHelper.dp2px(8.0f);
        iconFringeRect.inset(dp8,dp8);
        String fringeRectLog = "mIconFringeRect:" + iconFringeRect;
    }

    /**
     * Clamps each axis into draggableRect on its own, so draggableRect must already be built.
     */
    void setWindowPosition(int x, int y) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
            if (x < draggableRect.left) {
                x = draggableRect.left;
            }

            if (x > draggableRect.right) {
                x = draggableRect.right;
            }

            if (y < draggableRect.top) {
                y = draggableRect.top;
            }

            if (y > draggableRect.bottom) {
                y = draggableRect.bottom;
            }

            wlp.x = x;
            wlp.y = y;
            dialogWindow.setAttributes(wlp);
        }
    }

    /**
     * Returns 0 when there is no window, which the left-edge check treats as being at the left
     * edge.
     */
    static int getWindowX(FloatIconDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
            return wlp.x;
        }
        return 0;
    }

    /**
     * Adds the delta to the current window position, then clamps; with right 930, x 900 and deltaX
     * 50, x becomes 930.
     */
    static void moveWindowBy(FloatIconDialog dialog, int deltaX, int deltaY) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
            int x = wlp.x + deltaX;
            int y = wlp.y + deltaY;

            if (x < dialog.draggableRect.left) {
                x = dialog.draggableRect.left;
            }

            if (x > dialog.draggableRect.right) {
                x = dialog.draggableRect.right;
            }

            if (y < dialog.draggableRect.top) {
                y = dialog.draggableRect.top;
            }

            if (y > dialog.draggableRect.bottom) {
                y = dialog.draggableRect.bottom;
            }

            wlp.x = x;
            wlp.y = y;
            dialogWindow.setAttributes(wlp);
        }
    }

    /**
     * Shifts the root left by the normal layout's width while fading it to 0.75 alpha over 200 ms;
     * only the view moves, not the window, so resetIconView undoes it.
     */
    static void animateSlideLeft(FloatIconDialog dialog) {
        ObjectAnimator translateAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "translationX", 0.0f, -dialog.normalLayout.getWidth());
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "alpha", 1.0f, 0.75f);
        dialog.slideAnimator = new AnimatorSet();
        dialog.slideAnimator.setDuration(200);
        dialog.slideAnimator.addListener(new SlideLeftListener(dialog));
        dialog.slideAnimator.setInterpolator(dialog.overshootInterpolator);
        dialog.slideAnimator.play(translateAnimator).with(alphaAnimator);
        dialog.slideAnimator.start();
    }

    /**
     * Mirror of the left slide, shifting right by the normal layout's width.
     */
    static void animateSlideRight(FloatIconDialog dialog) {
        ObjectAnimator translateAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "translationX", 0.0f, dialog.normalLayout.getWidth());
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "alpha", 1.0f, 0.75f);
        dialog.slideAnimator = new AnimatorSet();
        dialog.slideAnimator.setDuration(200);
        dialog.slideAnimator.addListener(new SlideRightListener(dialog));
        dialog.slideAnimator.setInterpolator(dialog.overshootInterpolator);
        dialog.slideAnimator.play(translateAnimator).with(alphaAnimator);
        dialog.slideAnimator.start();
    }

    /**
     * Shifts upward by the normal layout's height with the same fade and timing.
     */
    static void animateSlideUp(FloatIconDialog dialog) {
        ObjectAnimator translateAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "translationY", 0.0f, -dialog.normalLayout.getHeight());
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(dialog.rootLayout, "alpha", 1.0f, 0.75f);
        dialog.slideAnimator = new AnimatorSet();
        dialog.slideAnimator.setDuration(200);
        dialog.slideAnimator.addListener(new SlideUpListener(dialog));
        dialog.slideAnimator.setInterpolator(dialog.overshootInterpolator);
        dialog.slideAnimator.play(translateAnimator).with(alphaAnimator);
        dialog.slideAnimator.start();
    }
}
