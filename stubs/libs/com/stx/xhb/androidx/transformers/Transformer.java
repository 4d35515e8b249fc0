// Stand-in for the XBanner page-transition choice; only the plain slide is offered.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
