// Stand-in for the TakePhoto crop settings and their builder. Cropping always goes through the
// system crop Intent.
package org.devio.takephoto.model;

import android.content.Intent;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /** Puts the aspect and output size extras on a crop Intent. */
    public void applyTo(Intent crop) {
        if (aspectX > 0 && aspectY > 0) crop.putExtra("aspectX", aspectX).putExtra("aspectY", aspectY);
        if (outputX > 0 && outputY > 0) crop.putExtra("outputX", outputX).putExtra("outputY", outputY);
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /** No bundled crop screen exists here, so the system crop Intent is used either way. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
