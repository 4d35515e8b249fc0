// Stand-in helper for RxPermissions: a headless fragment that asks for runtime permissions and
// turns each onRequestPermissionsResult into one "all granted?" emission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    Observable<Boolean> request(String[] permissions) {
        // Each request gets its own code and subject, so overlapping requests are answered
        // separately; the library's fragment instead keys its subjects by permission name.
        int requestCode = nextRequestCode++ & 0xff;
        PublishSubject<Boolean> result = PublishSubject.create();
        pending.put(requestCode, result);
        requestPermissions(permissions, requestCode);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> result = pending.get(requestCode);
        if (result == null) return;
        pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int grant : grantResults) allGranted &= grant == PackageManager.PERMISSION_GRANTED;
        result.onNext(allGranted);
        result.onComplete();
    }
}
