/*
 * Defines the view–presenter pair for a camera screen. The View shows pictures, toasts and a
 * timing label and exposes its TextureView, while the Presenter receives lifecycle, permission,
 * mode, zoom, capture and recording calls.
 */
package com.prirara.common.view.camera2;

import android.view.TextureView;

public interface CameraContract {

    /**
     * T ties a View to its Presenter type, which setPresenter then receives.
     */
    interface View<T extends Presenter> {

        /**
         * Mode constants for photo, video and timed capture.
         */
        int MODE_PHOTO = 1;
        int MODE_VIDEO = 2;
        int MODE_TIMING = 3;

        void setPresenter(T presenter);

        void loadPictureResult(String path);

        void showToast(String msg);

        void setTimingShow(String show);

        void switchRecordMode(int mode);

        TextureView getCameraView();

    }

    interface Presenter {

        void start();

        void stop();

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void switchMode(int mode);

        void setTimingDelay(int delay);

        void takePicture();

        void setZoom(float zoom);

        void toggleRecording();

        void onPause();


    }

}
