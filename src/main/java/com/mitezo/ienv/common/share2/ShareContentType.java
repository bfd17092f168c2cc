/*
 * Source-retained annotation whose constants are MIME type patterns for shared content: plain
 * text, images, video, audio, or any file.
 */
package com.mitezo.ienv.common.share2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";
    String IMAGE = "image/*";
    String VIDEO = "video/*";
    String AUDIO = "audio/*";
    String FILE = "*/*";
}
