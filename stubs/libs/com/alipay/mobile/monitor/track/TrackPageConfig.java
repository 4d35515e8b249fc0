// Stand-in for the mPaaS page-tracking description a page may provide.
package com.alipay.mobile.monitor.track;

import java.util.Map;

public interface TrackPageConfig {
    boolean isTrackPage();

    String getPageSpmId();

    Map<String, String> getExtParam();
}
