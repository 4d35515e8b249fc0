// Stand-in for the TakePhoto permission hook, asked before a TakePhoto call that needs a runtime
// permission. Hosts override either invoke or its short form X; invoke is the one called and
// forwards to X by default.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    default PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        return X(invokeParam);
    }

    default PermissionManager.TPermissionType X(InvokeParam invokeParam) {
        return PermissionManager.TPermissionType.NOT_NEED;
    }
}
