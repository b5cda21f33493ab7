/*
 * Maps attachment type strings onto a fixed set of categories, each with an icon name. Every entry
 * except UNKNOWN carries a Json annotation from the project's moshi enums package. Each annotation
 * gives one primary string and, for most categories, a list of alternative strings, mostly MIME
 * types. getIcon turns an entry's icon name into an Int through toDrawableResource, using the
 * caller's Context.
 */
package com.dratelin.data.models.digitallibrary

import android.content.Context
import com.dratelin.data.moshi.enums.Json
import com.dratelin.data.utils.toDrawableResource

/**
 * icon holds the name passed to toDrawableResource. VIMEO, YOUTUBE, VIDEO, STREAM, IMAGE,
 * UNSUPPORTED and UNSUPPORTED_VARIANT all use "-1" here, while PDF and DOCUMENT share
 * "ic_document".
 */
enum class AttachmentTypes(val icon: String) {
    /**
     * The primary names of VIMEO, YOUTUBE and STREAM are plain labels rather than MIME types, and
     * none of the three lists alternatives.
     */
    @Json(name = "Vimeo")
    VIMEO("-1"),
    @Json(name = "YouTube")
    YOUTUBE("-1"),
    /**
     * Every VIDEO string, primary and alternative, starts with video/, and each subtype is written
     * out one by one.
     */
    @Json(
        name = "video/3gpp",
        alternatives = [
            "video/avi",
            "video/flash",
            "video/flv",
            "video/mp4",
            "video/mpeg",
            "video/mpeg4",
            "video/mpg",
            "video/mspowerpoint",
            "video/msword",
            "video/quicktime",
            "video/webm",
            "video/x-flv",
            "video/x-m4v",
            "video/x-matroska",
            "video/x-ms-asf",
            "video/x-ms-wmv",
            "video/x-msvideo",
            "video/avc"
        ]
    )
    VIDEO("-1"),
    @Json(name = "ams")
    STREAM("-1"),
    /**
     * GAME mixes a MIME-style name with the bare tokens Bgame and swf, while
     * application/x-shockwave-flash belongs to FLASH.
     */
    @Json(name = "application/Scorm", alternatives = ["Bgame", "swf"])
    GAME("ic_game"),
    /**
     * CODE groups script and markup types, but text/html and text/plain are listed under DOCUMENT
     * instead.
     */
    @Json(name = "application/javascript", alternatives = [
        "application/HTML5",
        "application/json",
        "application/postscript",
        "application/vnd.sun.xml.base",
        "application/vnd.wordprocessing-openxml",
        "application/x-javascript",
        "application/xhtml+xml",
        "text/xml"
    ])
    CODE("ic_code"),
    /**
     * IMAGE lists types under application/ and image/ plus the bare token jpg, and spelling
     * variants such as image/jpeg and image/jpg each appear separately.
     */
    @Json(name = "application/jpg", alternatives = [
        "application/png",
        "application/x-jpg",
        "image/CR2",
        "image/bmp",
        "image/gif",
        "image/heic",
        "image/jpeg",
        "image/jpg",
        "image/jps",
        "image/pjpeg",
        "image/png",
        "image/svg+xml",
        "image/tiff",
        "image/vnd.ms-dds",
        "image/vnd.ms-photo",
        "image/webp",
        "image/x-bmp",
        "image/x-emf",
        "image/x-icon",
        "image/x-ms-bmp",
        "image/x-png",
        "image/x-xwindowdump",
        "jpg"
    ])
    IMAGE("-1"),
    /**
     * SHOW covers presentation types, including the ppt/pptx token.
     */
    @Json(name = "application/mspowerpoint", alternatives = [
        "application/powerpoint",
        "application/vnd.ms-powerpoint",
        "application/vnd.ms-powerpoint.12",
        "application/vnd.ms-powerpoint.presentation.12",
        "application/vnd.ms-powerpoint.presentation.macroEnabled.12",
        "application/vnd.ms-powerpoint.slideshow.macroEnabled.12",
        "application/vnd.openxmlformats-officedocument.presentationml.template",
        "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.openxmlformats-officedocument.presentationml",
        "application/wps-office.pptx",
        "application/x-mspowerpoint",
        "ppt/pptx"
    ])
    SHOW("ic_presentation"),
    /**
     * PROGRAM collects archives, installers, generic binary types and several mind-map and
     * authoring formats.
     */
    @Json(name = "application/MindMapleemm", alternatives = [
        "application/binary",
        "application/com.matchware.mindview",
        "application/download",
        "application/epub+zip",
        "application/force-download",
        "application/imindmap",
        "application/mindpreview",
        "application/octect-stream",
        "application/octet-stream",
        "application/octetstream",
        "application/rar",
        "application/vnd.android.package-archive",
        "application/vnd.geogebra.file",
        "application/vnd.xmind.workbook",
        "application/wlmoviemaker",
        "application/x-bittorrent",
        "application/x-chrome-extension",
        "application/x-compressed",
        "application/x-diskcopy",
        "application/x-download",
        "application/x-endnote-library",
        "application/x-gzip",
        "application/x-iwork-keynote-sffkey",
        "application/x-iwork-keynote-sffnumbers",
        "application/x-iwork-pages-sffpages",
        "application/x-ms-download",
        "application/x-msaccess",
        "application/x-msdownload",
        "application/x-rar-compressed",
        "application/x-rar",
        "application/x-vlc-plugin",
        "application/x-zip-compressed",
        "application/zip",
        "binary/octet-stream"
    ])
    PROGRAM("ic_program"),
    /**
     * DOCUMENT covers word-processing, spreadsheet, database and text types, plus tokens outside
     * the application/ and text/ forms, such as vnd.ms-publisher, doc/docx and message/rfc822.
     */
    @Json(name = "application/CDFV2-unknown", alternatives = [
        "application/doc",
        "application/kswps",
        "application/msaccess",
        "application/msonenote",
        "application/msword",
        "application/rtf",
        "application/vnd.ms-excel",
        "application/vnd.ms-excel.sheet.macroEnabled.12",
        "application/vnd.ms-office",
        "vnd.ms-publisher",
        "application/vnd.ms-wpl",
        "application/vnd.ms-word.template.macroEnabled.12",
        "application/vnd.ms-word.document.macroEnabled.12",
        "application/vnd.ms-word.document.12",
        "application/vnd.ms-word",
        "application/vnd.ms-xpsdocument",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.oasis.opendocument.presentation-template",
        "application/vnd.oasis.opendocument.presentation",
        "application/vnd.oasis.opendocument.graphics",
        "application/vnd.oasis.opendocument.database",
        "application/vnd.oasis.opendocument.text",
        "application/vnd.oasis.opendocument.text-template",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.wordprocessingml",
        "application/vnd.openxmlformats-officedocument.word",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.xls",
        "application/wps-office.doc",
        "application/wps-office.docx",
        "application/x-msexcel",
        "application/x-smarttech-notebook",
        "text/css",
        "text/html",
        "text/plain",
        "text/richtext",
        "text/rtf",
        "text/x-ms-contact",
        "text/x-ms-odc",
        "text/x-vcard",
        "plain/text",
        "doc/doc",
        "doc/docx",
        "message/rfc822"
    ])
    DOCUMENT("ic_document"),
    /**
     * AUDIO uses application/ogg as its primary name and lists audio/ subtypes as alternatives.
     */
    @Json(name = "application/ogg", alternatives = [
        "audio/3ga",
        "audio/3gpp",
        "audio/aac",
        "audio/aac-adts",
        "audio/aiff",
        "audio/amr",
        "audio/basic",
        "audio/m4a",
        "audio/mp3",
        "audio/mp4",
        "audio/mpeg",
        "audio/ogg",
        "audio/scpls",
        "audio/vnd.dlna.adts",
        "audio/wav",
        "audio/x-m4a",
        "audio/x-ms-wax",
        "audio/x-ms-wma",
        "audio/x-pn-realaudio",
        "audio/x-wav"
    ])
    AUDIO("ic_headset"),
    /**
     * WEBSITE includes the bare token weblink alongside two web-archive MIME types.
     */
    @Json(name = "application/x-mswebsite", alternatives = [
        "application/x-webarchive",
        "weblink"
    ])
    WEBSITE("ic_website"),
    @Json(name = "application/x-shockwave-flash")
    FLASH("ic_flash"),
    /**
     * PDF shares the ic_document icon name with DOCUMENT but stays a separate entry.
     */
    @Json(name = "application/pdf", alternatives = [
        "application/acrobat",
        "application/x-pdf"
    ])
    PDF("ic_document"),
    /**
     * UNKNOWN has no Json annotation, so no type string here names it, and it is the only entry
     * with ic_material.
     */
    UNKNOWN("ic_material"),
    /**
     * UNSUPPORTED groups external resource providers. The string external_resource_, with a
     * trailing underscore, belongs to UNSUPPORTED_VARIANT and is distinct from external_resource
     * here.
     */
    @Json(name = "DLP", alternatives = ["phet_external_resources", "EduMedia", "external_resource", "WizeNose", "external_resource/veative", "external_resource/canva", "external_resource/vlaby"])
    UNSUPPORTED("-1"),
    @Json(name = "external_resource_")
    UNSUPPORTED_VARIANT("-1");

    /**
     * The result for the "-1" entries is whatever toDrawableResource returns for that string.
     */
    fun getIcon(context: Context): Int {
        return icon.toDrawableResource(context)
    }
}
