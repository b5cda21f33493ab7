package com.dratelin.data.glide.vimeo

/**
 * The Glide model of a Vimeo video, loaded from its url.
 */
data class Vimeo(val url: String)
