// Stand-in for pdfium-android's PdfiumCore (native PDF rendering), which the registry does not serve:
// android-pdf-viewer's PDFView makes one when it is created; this one opens no document.
package com.shockwave.pdfium;

import android.content.Context;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }
}
