/*
 * Shared base for camera2 operators that binds a TextureView weakly, turns its surface events into
 * calls to abstract hooks and tracks the CameraDevice. When the surface becomes available, the
 * listener calls openCamera; the CameraDevice.StateCallback then releases the static
 * cameraOpenCloseLock, stores the device and calls createCameraPreviewSession. Frames from an
 * ImageReader reach processImage through imageAvailableListener. bindTextureView has to run before
 * surface events arrive, because getActivity returns null until a view is bound. Subclasses supply
 * the camera, thread, transform and preview logic.
 */
package com.prirara.common.view.camera2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.media.Image;
import android.media.ImageReader;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.prirara.common.other.AppConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.Semaphore;

import rx.Observable;

/**
 * Base camera2 operator.
 */

public abstract class BaseCamera2Operator {

    /**
     * Static, so a single permit is shared by every instance; onOpened, onDisconnected and onError
     * each release it, and onClosed does not.
     */
    public static final Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * Keyed by the Surface.ROTATION_* constants, with values in degrees; both tables are filled
     * once in the static block.
     */
    public static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    public static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();

    /**
     * Held weakly so the operator does not keep the view, and through it the Activity, alive;
     * getTextureView returns null once the view is collected.
     */
    private WeakReference<TextureView> textureViewRef;
    /**
     * Null until onOpened assigns it; onDisconnected and onError set it back to null.
     */
    public CameraDevice cameraDevice;

    public final static int ORIENTATION_PORTRAIT = 90;
    public final static int ORIENTATION_REVERSE_PORTRAIT = 270;

    public int rotation;

    /**
     * Starts as null and is not assigned anywhere in this class.
     */
    public Matrix transformMatrix = null;

    public Context context;

    public Camera2ResultCallBack resultCallBack;

    static {

        // Maps display rotation to degrees, e.g. ROTATION_0 gives 90 and ROTATION_180 gives 270.
        // INVERSE_ORIENTATIONS, for a sensor mounted at 270 degrees, maps ROTATION_0 to 270 and ROTATION_180 to 90.
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, ORIENTATION_PORTRAIT);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, ORIENTATION_REVERSE_PORTRAIT);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);

        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, ORIENTATION_REVERSE_PORTRAIT);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, ORIENTATION_PORTRAIT);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);

    }

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // getActivity is null if no view is bound or the view was collected.
            openCamera(getActivity(), width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Recomputes the preview transform for the new surface size.
            configureTransform(getActivity(), width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return surfaceTextureListener;
    }

    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraOpenCloseLock.release();
            // Assigned before createCameraPreviewSession runs, so the field is already non-null
            // inside that hook.
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            cameraOpenCloseLock.release();
            // Closes the device passed in and drops the stored reference, so cameraDevice no
            // longer points to a dead device.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            cameraOpenCloseLock.release();
            camera.close();
            cameraDevice = null;
            // After an error, the hosting Activity is finished if one can still be reached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            // Neither the lock nor cameraDevice is touched here.
            super.onClosed(camera);
        }
    };

    public TextureView getTextureView() {
        return textureViewRef != null ? textureViewRef.get() : null;
    }


    public Activity getActivity() {
        // Null when no view is bound; assumes the view's context is an Activity, a wrapped context fails the cast.
        TextureView textureView = getTextureView();
        return textureView != null ? (Activity) textureView.getContext() : null;
    }

    private void handleImageAvailable(ImageReader imageReader) {
        // acquireNextImage returns null when no image is queued, and that null is passed on to
        // processImage unchanged.
        processImage(imageReader.acquireNextImage());
    }

    public void setResultCallBack(Camera2ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    // Binds only once; later calls are ignored while a view is still bound.
    public void bindTextureView(TextureView textureView) {
        if (null == getTextureView()) {
            this.textureViewRef = new WeakReference<>(textureView);
            // context is the application object from AppConfig, not the bound view's context.
            this.context = AppConfig.application;
        }
    }

    /**
     * Closes the current preview session, then starts a new preview through the subclass hooks, in
     * that order.
     */
    public void restart() {
        closePreviewSession();
        startPreview();
    }

    /**
     * Results arrive as an Observable of strings rather than as a direct value.
     */
    public interface Camera2ResultCallBack {
        void onResultReceived(Observable<String> resultObservable);
    }

    public interface Camera2VideoRecordCallBack {
        void onRecordStarted();

        void onRecordStopped();
    }

    public abstract void closeCamera();

    public abstract void startBackgroundThread();

    public abstract void stopBackgroundThread();

    public abstract void openCamera(Activity activity, int width, int height);

    public abstract void configureTransform(Activity activity, int viewWidth, int viewHeight);

    public abstract void closePreviewSession();

    public abstract void startPreview();

    public abstract void createCameraPreviewSession();

    public abstract void processImage(Image image);

    /**
     * Method reference to handleImageAvailable, created with the object and ready to register on
     * an ImageReader.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = this::handleImageAvailable;

}
