// Stand-in for the TakePhoto API. Short names are the forms the app calls: n = pick from gallery,
// g = capture then crop, l = pick from gallery then crop, a = onActivityResult, o = onCreate,
// f = onSaveInstanceState.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void n();

    void g(Uri outPutUri, CropOptions options);

    void l(Uri outPutUri, CropOptions options);

    void a(int requestCode, int resultCode, Intent data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void o(Bundle savedInstanceState);

    void f(Bundle outState);

    /**
     * Result callback. Hosts override either takeSuccess/takeFail/takeCancel or the short forms
     * g/A/o (and one screen onTakeSuccess); the long forms are the ones called and forward to the
     * others by default.
     */
    interface TakeResultListener {
        default void takeSuccess(TResult result) {
            g(result);
            onTakeSuccess(result);
        }

        default void takeFail(TResult result, String msg) {
            A(result, msg);
        }

        default void takeCancel() {
            o();
        }

        default void g(TResult result) {
        }

        default void onTakeSuccess(TResult result) {
        }

        default void A(TResult result, String msg) {
        }

        default void o() {
        }
    }
}
