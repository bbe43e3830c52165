package com.bumptech.glide.annotation.ksp

/**
 * A class containing references to each indexed [com.bumptech.glide.annotation.GlideExtension].
 *
 *
 *
 * Note: This class is generated automatically. Do not modify.
 */
public final class GlideIndexer_c9b3054e_7bfc_30b7_9511_f8f3909354b6
