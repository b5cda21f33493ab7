/* Stand-in for the file picker library (not served): a picked file. */
package com.jaiselrahman.filepicker.model

import java.io.Serializable

class MediaFile(val path: String, val mimeType: String) : Serializable
