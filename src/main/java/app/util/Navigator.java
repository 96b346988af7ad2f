/*
 * Starts activities with a slide-in-from-right enter animation and a fade_no exit animation, or
 * with a caller-supplied options bundle when ContextUtils.isAboveLollipop reports true. Result
 * variants cast the context to Activity, so they need an Activity context. The gallery helpers
 * open GalleryActivity for a result, passing the request code and a selection limit.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.project.R;
import com.base.project.app.image.GalleryActivity;

import app.filecache.ContextUtils;

public class Navigator {

    public static void startActivityTo(Context context, Class<?> cls) {
        startActivityAnimated(context, new Intent(context, cls));
    }

    public static void startActivityForResultAnimated(Context context, Intent intent, int requestCode) {
        // A non-Activity context throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
    }

    public static void startActivityAnimated(Context context, Intent intent) {
        context.startActivity(intent);
        // The transition can only be overridden on an Activity; other contexts start the activity
        // without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
        }
    }

    public static void startActivityWithTransition(Context context, Intent intent, int transition) {
        // The caller chooses only the enter animation; the exit stays fade_no.
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(transition, R.anim.fade_no);
        }
    }

    public static void startActivityWithOptions(Context context, Intent intent, Bundle options) {
        // With null options, or when the check fails, the options are ignored and the default
        // animated start is used.
        if (ContextUtils.isAboveLollipop() && null != options) {
            context.startActivity(intent, options);
        } else {
            startActivityAnimated(context, intent);
        }
    }

    public static void startActivityForResultWithOptions(Context context, Intent intent, int requestCode, Bundle options) {
        // Same fallback as startActivityWithOptions, but the options path also needs an Activity
        // context.
        if (ContextUtils.isAboveLollipop() && null != options) {
            ((Activity) context).startActivityForResult(intent, requestCode, options);
        } else {
            startActivityForResultAnimated(context, intent, requestCode);
        }
    }

    public static void openGalleryWithLimit(Context context, int maxSize, int requestCode) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // The request code travels in the intent extra as well as being used for the result.
        intent.putExtra(RequestCodes.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra("maxSize", maxSize);
        startActivityForResultAnimated(context, intent, requestCode);
    }

    public static void openGallery(Context context, int requestCode) {
        // A single-item gallery: maxSize is 1.
        openGalleryWithLimit(context, 1, requestCode);
    }
}
