package com.dratelin.data.crypto

import java.security.MessageDigest

/**
 * The MD5 digest of this string's UTF-8 bytes, as lowercase hex.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
