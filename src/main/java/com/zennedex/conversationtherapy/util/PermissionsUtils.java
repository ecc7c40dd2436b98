/*
 * Checks, explains and requests the RECORD_AUDIO permission through the AndroidX compat helpers.
 * The request result comes back to the activity's onRequestPermissionsResult together with the
 * request code below.
 */
package com.zennedex.conversationtherapy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionsUtils {
    /**
     * True only for PERMISSION_GRANTED; a plain denial and an app-op denial both return false.
     */
    private static boolean isPermissionGranted(@NonNull String permission, @NonNull Context context) {
        return PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED;
    }

    public static boolean isMicrophonePermissionGranted(@NonNull Context context) {
        return isPermissionGranted(Manifest.permission.RECORD_AUDIO, context);
    }

    /**
     * True when the user has denied the permission before without choosing not to be asked again,
     * which signals that an explanation should be shown before asking.
     */
    private static boolean isRequestShowRationale(@NonNull Activity context, @NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    public static boolean isMicrophoneRequestShowRationale(@NonNull Activity context) {
        return isRequestShowRationale(context, Manifest.permission.RECORD_AUDIO);
    }

    // Request permissions
    private static void requestPermission(@NonNull Activity context, @NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(context,
                permissions, requestCode);
    }

    /**
     * The activity's result callback must compare against this same value to recognise the
     * microphone request.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 42;

    public static void requestMicrophonePermission(@NonNull Activity context) {
        requestPermission(context, new String[] {Manifest.permission.RECORD_AUDIO},
                MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
    }
}
