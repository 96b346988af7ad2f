/*
 * Splash screen that decides where a launch goes next. On the first launch it opens the guide
 * screen and closes. Otherwise it makes sure the main permission group is held, then fetches the
 * welcome image and posts one delayed jump on the shared handler. The jump opens login or main
 * depending on whether a token is saved. A tap on the image, enabled only once an image URL is
 * known, cancels the pending post and jumps at once with a web-page flag. Refusing the permissions
 * twice leads to the settings screen and process exit.
 */
package com.base.project.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.WelcomeImageBean;
import com.base.project.app.service.NotificationMonitorService;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.Navigator;
import app.util.UserSession;


import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import base.crash.handler.CrashHandler;

public class AdActivity extends BaseNetActivity
{
    /**
     * Milliseconds from scheduleJump to the automatic jump; the timer fires whether or not the
     * welcome request has finished.
     */
    public static final int SPLASH_DELAY_MILLIS = 4000;

    public static final String KEY_IS_JUMP_WEB_PAGE = "isJumpWebPage";

    public ImageView adImage;
    /**
     * Created in initViews; holds the single delayed jump so a tap or releaseResources can cancel
     * it with removeCallbacksAndMessages(null).
     */
    public Handler handler;
    public boolean adClicked;

    public static void start(Context context)
    {
        Navigator.startActivityTo(context, AdActivity.class);
    }

    /**
     * If the app already has a task and the launcher starts this activity again (MAIN action,
     * LAUNCHER category, not the task root), it finishes without inflating anything. The user then
     * returns to the existing screens instead of a second splash. Otherwise the crash handler is
     * installed before the layout is set.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        if (!isTaskRoot())
        {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN))
            {
                finish();
                return;
            }
        }

        CrashHandler.init(this);
        super.setContentView(layoutResID);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ad;
    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }

    @Override
    public void initViews()
    {
        adImage = findViewById(R.id.act_ad_iv_bg);

        handler = new Handler();

        // The image starts disabled, so taps do nothing while only the bundled drawable shows;
        // loadWelcomeImage enables it once it has a URL.
        if (adImage != null)
        {
            adImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onClickEvent(view);
                }
            });

            adImage.setEnabled(false);
            ImageLoader.load(adImage, R.drawable.bg_ad_welcome);
        }

        toggleNotificationMonitor(this);
    }

    @Override
    public void initData()
    {
        // 首次打开先看引导页，引导页最后一页再回到这里
        if (UserSession.isFirstOpen())
        {
            // The flag is cleared before leaving, so the next launch skips the guide and reaches
            // the permission check.
            UserSession.setFirstOpen(false);
            GuideActivity.start(mContext);
            finish();
            return;
        }
        // The countdown only starts once the main permission group is held; otherwise it starts
        // from onPermissionGranted.
        if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_MAIN))
        {
            showPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
        }
        else
        {
            scheduleJump();
        }
    }

    @Override
    public void onPermissionGranted()
    {
        super.onPermissionGranted();
        scheduleJump();
    }

    @Override
    public void releaseResources()
    {
        // Drops the pending jump so it cannot open another screen after this activity is released.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed()
    {
        // 不处理返回键
    }

    @Override
    public void onClickEvent(View view)
    {
        super.onClickEvent(view);
        switch (view.getId())
        {
            case R.id.act_ad_iv_bg:
                // The flag is set before jumpToNext reads it, and the delayed jump is removed
                // first, so the next screen is started only once.
                adClicked = true;
                handler.removeCallbacksAndMessages(null);
                jumpToNext();
                break;
        }
    }

    /**
     * Cancelling the permission dialog closes the screen and then ends the whole process.
     */
    @Override
    public void onPermissionCancel()
    {
        super.onPermissionCancel();
        finish();
        System.exit(0);
    }

    /**
     * Opens the app's system settings, then takes the cancel path, so the process exits right
     * after.
     */
    @Override
    public void onGoSettings()
    {
        super.onGoSettings();
        PermissionsUtil.goAppSet(mContext);
        onPermissionCancel();
    }

    /**
     * The first denial shows the dialog once more and sets permissionRequested; a second denial
     * goes to onGoSettings and so to exit.
     */
    @Override
    public void onPermissionDenied()
    {
        super.onPermissionDenied();

        if (!permissionRequested)
        {
            showPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
            permissionRequested = true;
        }
        else
            onGoSettings();
    }

    public boolean permissionRequested = false;

    /**
     * Switches the service component off and then on again, both without killing the app, so it
     * always ends up enabled.
     */
    private void toggleNotificationMonitor(Context context)
    {
        //关闭
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        //开启
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Starts the welcome request and the timed jump together; the request only changes the image,
     * never the timing.
     */
    private void scheduleJump()
    {
        loadWelcomeImage();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startNextScreen(AdActivity.this);
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * The web-page flag is true only when the user tapped the image and the saved welcome image
     * has a non-empty jumpLink. For example, a timer jump passes false even when a link is saved.
     * Finishing keeps this screen off the back stack.
     */
    private void jumpToNext()
    {
        String token = UserSession.getToken();
        WelcomeImageBean welcomeImage = UserSession.getWelcomeImage();
        String jumpLink = welcomeImage != null ? welcomeImage.jumpLink : "";

        if (TextUtils.isEmpty(token))
        {
            LoginActivity.startWithWebFlag(mContext, adClicked && !TextUtils.isEmpty(jumpLink));
        }
        else
            MainActivity.startMainWithWebPage(mContext, adClicked && !TextUtils.isEmpty(jumpLink));

        finish();
    }

    /**
     * Sends the saved welcome date-time with the request. A successful response with data is saved
     * and its picPath used; otherwise the earlier saved picPath is the fallback. Only a non-empty
     * URL enables the tap and replaces the default drawable, which stays as the placeholder.
     */
    private void loadWelcomeImage()
    {
        String dateTime = UserSession.getWelcomeDateTime();
        Logger.getInstance().log("dateTime: " + dateTime);
        createApi(AppApi.class).getWelcomeData(dateTime, "640*1136").compose(LoadingTransformer.create()).as(bindLifecycle()).subscribe(new ResponseObserver<EntityBean<WelcomeImageBean>>(mContext)
        {
            @Override
            public void onNext(EntityBean<WelcomeImageBean> bean)
            {
                String url = "";
                if (ResponseHelper.isSuccess(bean))
                {
                    if (bean.data != null)
                    {
                        url = bean.data.picPath;
                        UserSession.saveWelcomeImage(bean.data);
                    }
                }
                if (TextUtils.isEmpty(url))
                {
                    WelcomeImageBean welcomeImage = UserSession.getWelcomeImage();
                    url = welcomeImage != null ? welcomeImage.picPath : "";
                }

                if (!TextUtils.isEmpty(url))
                {
                    adImage.setEnabled(true);
                    ImageLoader.load(adImage, url, R.drawable.bg_ad_welcome);
                }
            }
        });
    }

    public static void startNextScreen(AdActivity context)
    {
        context.jumpToNext();
    }
}
