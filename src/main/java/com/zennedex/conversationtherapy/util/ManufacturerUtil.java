package com.zennedex.conversationtherapy.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

public class ManufacturerUtil {
    /**
     * Check if the device has a microphone and its permission is not denied by app op
     */
    public static boolean isMicrophoneAvailable(Context context) {
        PackageManager manager = context.getPackageManager();

        return (manager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) &&
                PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
                        PermissionChecker.PERMISSION_DENIED_APP_OP);
    }

    /**
     * Check if microphone permission is denied by app op
     */
    public static boolean isMicrophoneBlocked(Context context) {
        // Returns false when the permission is merely not granted or is granted.
        return (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PermissionChecker.PERMISSION_DENIED_APP_OP);
    }
}
