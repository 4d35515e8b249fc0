// Stand-in for the TakePhoto picked-image record. No compression step is configured by the app,
// so the compressed path is always null and the original path is the picked/captured/cropped file.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return null;
    }
}
