// Stand-in for the TakePhoto permission hook, asked before a TakePhoto call that needs a runtime
// permission.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
