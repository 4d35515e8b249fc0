// Stand-in for the TakePhoto implementation: picks from the gallery (ACTION_GET_CONTENT), captures
// with the camera (ACTION_IMAGE_CAPTURE) and crops with the system crop Intent, then reports the
// resulting file path through the TakeResultListener. Files are shared with the camera and crop
// apps through a "<package>.fileprovider" FileProvider, which the app manifest must declare
// (covering the cache dir); without one a file:// Uri is tried.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 0x7101, CAPTURE = 0x7102, PICK_THEN_CROP = 0x7103,
            CAPTURE_THEN_CROP = 0x7104, CROP = 0x7105;

    private final TContextWrap host;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private File captureFile;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.host = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.host = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        start(pickIntent(), PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        start(captureIntent(fileOf(outPutUri)), CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = new File(workDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        start(captureIntent(captureFile), CAPTURE_THEN_CROP);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(pickIntent(), PICK_THEN_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes outside PICK..CROP are left alone, so the host can forward every activity result
        // here.
        if (requestCode < PICK || requestCode > CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            switch (requestCode) {
                case PICK:
                    deliver(copyToWorkDir(data.getData()));
                    break;
                case PICK_THEN_CROP:
                    crop(data.getData());
                    break;
                case CAPTURE_THEN_CROP:
                    crop(shareable(captureFile));
                    break;
                default: // CAPTURE, CROP: the picture is in outPutUri
                    deliver(fileOf(outPutUri));
            }
        } catch (Exception e) {
            // Failures here and in start pass a null TResult, so a listener's takeFail must not
            // read its result argument.
            listener.takeFail(null, String.valueOf(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("takephoto.out");
        String capture = savedInstanceState.getString("takephoto.capture");
        captureFile = capture == null ? null : new File(capture);
        cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.crop");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.out", outPutUri);
        outState.putString("takephoto.capture", captureFile == null ? null : captureFile.getPath());
        outState.putSerializable("takephoto.crop", cropOptions);
    }

    private Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    private Intent captureIntent(File target) {
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(target))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * Always the system crop Intent: the library can crop with its own screen when
     * setWithOwnCrop(true) is set, which this stub ignores, and when no app handles the action,
     * start reports takeFail.
     */
    private void crop(Uri source) {
        File target = fileOf(outPutUri);
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(target))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (cropOptions != null) cropOptions.applyTo(crop);
        start(crop, CROP);
    }

    private void start(Intent intent, int requestCode) {
        try {
            host.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "no app can handle " + intent.getAction());
        } catch (RuntimeException e) { // e.g. a file:// Uri refused when no FileProvider is declared
            listener.takeFail(null, String.valueOf(e));
        }
    }

    private void deliver(File file) {
        listener.takeSuccess(new TResult(new TImage(file.getAbsolutePath())));
    }

    private File copyToWorkDir(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return fileOf(uri);
        File copy = new File(workDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return copy;
    }

    private Uri shareable(File file) {
        try {
            return FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", file);
        } catch (RuntimeException noProvider) {
            return Uri.fromFile(file);
        }
    }

    private File workDir() {
        File dir = new File(context().getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }

    private Context context() {
        return host.getActivity();
    }

    private static File fileOf(Uri uri) {
        return new File(uri.getPath());
    }
}
