package com.example.torravel.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc   : Utility class for building Intents
 * </pre>
 */

public final class IntentUtils {
    private static String HUAWEI_MARKET_PACKAGE = "com.huawei.appmarket";

    /**
     * Throwing, instead of only being private, also blocks creation through reflection.
     */
    private IntentUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the intent to go to the application details settings interface
     *
     * @param packageName package name
     */
    public static Intent appSettingsIntent(final String packageName) {
        // The "package:" scheme URI selects whose details page opens. For example,
        // "com.example.app" becomes package:com.example.app.
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settingsIntent.setData(Uri.parse("package:" + packageName));
        return settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Wraps the path in a File and delegates. packageName is used as the FileProvider authority on
     * API 24 and later, not as the name of the package being installed.
     */
    public static Intent installApkIntent(Context mContext, final String equipmentApkPath, final String packageName) {
        return installApkFileIntent(mContext, new File(equipmentApkPath), packageName);
    }

    /**
     * Return a query intent for a specific phone number
     *
     * @param phoneNumber phone number
     */
    public static Intent viewTelIntent(final String phoneNumber) {
        // ACTION_VIEW on a tel: URI lets the system pick a handler that shows the number without
        // placing a call.
        Intent viewTelIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
        return viewTelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return the intention to dial the number
     *
     * @param phoneNumber phone number
     */
    public static Intent dialIntent(final String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user must press call,
        // so no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        return dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return the share text can choose software intent
     *
     * @param content share text
     */
    public static Intent shareTextIntent(final String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        // setFlags replaces all flags, but the Intent is new and has none yet, so this acts like
        // addFlags.
        return shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return the intent of uninstalling the application
     *
     * @param packageName package name
     * @return uninstall intent
     */
    public static Intent uninstallIntent(final String packageName) {
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
        uninstallIntent.setData(Uri.parse("package:" + packageName));
        return uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return to install the application package intent
     *
     * @param file file
     */
    public static Intent installApkFileIntent(Context mContext, final File file, String packageName) {
        // A null file yields null instead of an Intent, so callers must check the result before
        // starting it.
        if (file == null) {
            return null;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT < 24) {
            data = Uri.fromFile(file);
        } else {
            // This setFlags must come before the addFlags at the end, because placing it after
            // would wipe FLAG_ACTIVITY_NEW_TASK.
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a provider declared in the manifest, and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
            data = FileProvider.getUriForFile(mContext, packageName, file);
        }
        // This MIME type is what routes the Intent to the system package installer.
        installIntent.setDataAndType(data, "application/vnd.android.package-archive");
        return installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return to the image sharing software to choose the intent
     *
     * @param content   share text
     * @param imagePath picture path
     */
    public static Intent shareImageIntent(final String content, final Uri imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        // The image URI is passed as given, and no read-permission flag is added, so the receiving
        // app must already be able to open it.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        shareIntent.setType("image/*");
        return shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return component startup
     *
     * @param packageName package name
     * @param className   full class name (including package name )
     */
    public static Intent componentIntent(final String packageName, final String className) {
        // Passing a null bundle skips the extras, so this is componentIntentWithBundle without any
        // payload.
        return componentIntentWithBundle(packageName, className, null);
    }

    /**
     * Return the launch intent of an installed application
     *
     * @param packageName package name
     */
    public static Intent launchIntent(Context mContext, final String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that null is passed on to the caller.
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    /**
     * Return the component intent with parameters
     *
     * @param packageName package name
     * @param className   full class name (including package name )
     * @param bundle      Bundle
     */
    public static Intent componentIntentWithBundle(final String packageName, final String className, Bundle bundle) {
        Intent componentIntent = new Intent(Intent.ACTION_VIEW);
        if (bundle != null) {
            componentIntent.putExtras(bundle);
        }
        // The explicit ComponentName decides the target regardless of the action. A component in
        // another app must be exported to be started this way.
        ComponentName comp = new ComponentName(packageName, className);

        componentIntent.setComponent(comp);
        return componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return phone call intent
     *
     * @param phoneNumber phone number
     */
    public static Intent callIntent(final String phoneNumber) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission at runtime.
        // Without it, starting the Intent throws SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        return callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return to send SMS 's intent
     *
     * @param phoneNumber phone number
     * @param content     SMS content
     */
    public static Intent smsIntent(final String phoneNumber, String content) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // Messaging apps read "sms_body" to prefill the text, and the smsto: URI supplies the
        // recipient.
        sendIntent.putExtra("sms_body", content);
        return sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return to the intent of the activity
     *
     * @param packageContext A Context of the application package implementing
     *                       this class.
     * @param cls            The component class that is to be used for the intent.
     * @param params         key-value parameter
     */
    public static Intent activityIntentWithMap(final Context packageContext, final Class<?> cls, final Map<String, Object> params) {
        Intent intent = new Intent(packageContext, cls);
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                // Integer, Boolean, String, Float and Long are checked before Serializable because
                // those boxed types are themselves Serializable; this order stores them as typed
                // extras that can be read with getIntExtra and similar methods. Other Serializable
                // values, such as Double, fall to the Serializable branch. An object that is both
                // Serializable and Parcelable is stored as Serializable, and null values or
                // objects of neither kind are silently skipped. For example, {"id": 5, "tags":
                // ArrayList} yields an int extra and a Serializable list.
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Float) {
                    intent.putExtra(key, (float) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (long) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) value);
                }
            }
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return to the intent of the activity
     *
     * @param packageContext A Context of the application package implementing
     *                       this class.
     * @param cls            The component class that is to be used for the intent.
     * @param bundle         key-value parameter
     */
    public static Intent activityIntentWithBundle(final Context packageContext, final Class<?> cls, final Bundle bundle) {
        // The bundle's entries are copied into the Intent's extras, and the same Intent is
        // returned by each chained call.
        return new Intent(packageContext, cls).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * @param packageName package name
     * @param className   full class name (including package name )
     * @param params      parameter
     */
    public static Intent componentIntentWithMap(final String packageName, final String className, final Map<String, Object> params) {
        // Uses the same extra dispatch as activityIntentWithMap, but targets a component by
        // package and class name instead of a Class object.
        Intent componentIntent = new Intent(Intent.ACTION_VIEW);

        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                if (value instanceof Integer) {
                    componentIntent.putExtra(key, (int) value);
                } else if (value instanceof Boolean) {
                    componentIntent.putExtra(key, (boolean) value);
                } else if (value instanceof String) {
                    componentIntent.putExtra(key, (String) value);
                } else if (value instanceof Float) {
                    componentIntent.putExtra(key, (float) value);
                } else if (value instanceof Long) {
                    componentIntent.putExtra(key, (long) value);
                } else if (value instanceof Serializable) {
                    componentIntent.putExtra(key, (Serializable) value);
                } else if (value instanceof Parcelable) {
                    componentIntent.putExtra(key, (Parcelable) value);
                }
            }
        }
        ComponentName comp = new ComponentName(packageName, className);
        componentIntent.setComponent(comp);
        return componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return the intent to shut down the phone
     */
    public static Intent shutdownIntent() {
        Intent shutdownIntent = new Intent("android.intent.action.ACTION_SHUTDOWN");
        return shutdownIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Return the shooting intent
     *
     * @param outputFileUri Save path
     */
    public static Intent imageCaptureIntent(Uri outputFileUri) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this URI instead of returning only a
        // thumbnail, so the caller must supply a URI the camera can write to.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent photoCaptureIntent(Context mContext, final String filePath) {
        // The authority is the app's package name plus ".fileprovider", for example
        // com.example.app.fileprovider, and it must match the provider entry in the manifest.
        return photoCaptureIntentForPath(mContext, filePath, mContext.getPackageName() + ".fileprovider");
    }

    public static Intent photoCaptureIntentForPath(Context mContext, final String filePath, String packageName) {
        return photoCaptureIntentForFile(mContext, new File(filePath), packageName);
    }

    public static Intent photoCaptureIntentForFile(Context mContext, File file, String packageName) {
        // A null file yields null, so callers must check the result before starting it.
        if (file == null) {
            return null;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("orientation", 0);
        Uri data;

        if (Build.VERSION.SDK_INT < 24) {
            data = Uri.fromFile(file);
        } else {
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(mContext, packageName, file);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, data);
        // Unlike the other builders, this Intent gets no FLAG_ACTIVITY_NEW_TASK, so it has to be
        // started from an Activity context.
        return captureIntent;
    }
}
