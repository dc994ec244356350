/*
 * Decides whether a Context can still be used to load images by checking whether the Activity
 * behind it is finishing or destroyed.
 */
package com.jalneza.ictpapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 判断 context（或其包装的 Activity）是否仍可用于加载图片，
     * 所属 Activity 已结束或已销毁时返回 false。
     **/
    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so it must be tested first. Only one layer of
        // wrapping is unwrapped, and any other context, such as the application context, counts as
        // usable.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;

            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }


    // Activity 为空、正在结束或已销毁时视为不可用
    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
