/* Stand-in for the file picker library (not served): lists the files of the Downloads folder and
 * returns the one tapped as a MediaFile, under MEDIA_FILE. */
package com.jaiselrahman.filepicker.activity

import android.app.ListActivity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import java.net.URLConnection

class FilePickerActivity : ListActivity() {
    private var files = emptyList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        files = folder.listFiles()?.filter(File::isFile)?.sortedBy(File::getName).orEmpty()
        listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map(File::getName))
    }

    override fun onListItemClick(list: ListView, view: View?, position: Int, id: Long) {
        val file = files[position]
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        setResult(RESULT_OK, Intent().putExtra(MEDIA_FILE, MediaFile(file.path, mimeType)))
        finish()
    }

    companion object {
        const val MEDIA_FILE = "MEDIA_FILE"
    }
}
