/*
 * Subclasses FileProvider without adding anything, so it behaves like the library class.
 */
package com.quanolin.share;

import androidx.core.content.FileProvider;

public class ReportImageFileProvider extends FileProvider {
}
