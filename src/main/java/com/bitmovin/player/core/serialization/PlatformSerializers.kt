/*
 * Serializers for two Android platform types, each declared as a primitive string so that formats
 * such as JSON write a single string value: a Uri as its string form, and a Bitmap as the Base64
 * of its PNG encoding.
 */
package com.bitmovin.player.core.serialization

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

/**
 * A Uri is written as its string.
 */
internal object UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("android.net.Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Uri = Uri.parse(decoder.decodeString())
}

/**
 * A Bitmap is written as its PNG image in Base64.
 */
internal object BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("android.graphics.Bitmap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val png = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality argument; the whole image goes into the
        // in-memory stream.
        value.compress(Bitmap.CompressFormat.PNG, 100, png)
        // NO_WRAP leaves out line breaks, and decoding uses the same flag, so the text that is
        // written and read is one unbroken line.
        encoder.encodeString(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
    }

    override fun deserialize(decoder: Decoder): Bitmap {
        val png = Base64.decode(decoder.decodeString(), Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(png, 0, png.size)
    }
}
