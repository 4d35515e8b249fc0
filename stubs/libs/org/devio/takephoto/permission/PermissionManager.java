// Stand-in for the TakePhoto permission checks. Camera captures need CAMERA; gallery picks need
// nothing because the picker grants access to the chosen file and all output goes to the app's
// cache dir.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 0x7100;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /**
     * Gallery picks need no permission here, while the library's manager also asks for storage
     * permissions, which this stub never requests.
     */
    static String[] requiredFor(Method method) {
        boolean capture = method.getDeclaringClass() == TakePhoto.class
                && (method.getName().equals("onPickFromCapture") || method.getName().equals("onPickFromCaptureWithCrop"));
        return capture ? new String[]{Manifest.permission.CAMERA} : new String[0];
    }

    public static TPermissionType checkPermission(TContextWrap host, Method method) {
        String[] required = requiredFor(method);
        if (required.length == 0) return TPermissionType.NOT_NEED;
        List<String> missing = new ArrayList<>();
        for (String permission : required) {
            if (ContextCompat.checkSelfPermission(host.getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        host.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Resumes the held-back call once granted, or reports a failure when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        // The activity argument is unused, so no message is shown on denial; WAIT and NOT_NEED do
        // nothing and leave the call held.
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.proceed();
            } catch (InvocationTargetException e) {
                listener.takeFail(null, String.valueOf(e.getCause()));
            } catch (Exception e) {
                listener.takeFail(null, String.valueOf(e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "permission denied");
        }
    }
}
