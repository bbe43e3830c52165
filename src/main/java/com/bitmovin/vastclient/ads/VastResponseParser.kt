package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.xmlparsers.XmlStringParser
import com.bitmovin.vastclient.xmlparsers.getAttribute
import com.bitmovin.vastclient.xmlparsers.getChildren

/**
 * Parses a VAST document, either as raw XML (parsed by [xmlParser]) or as an
 * already-parsed tree, into a [ParsedAdResponse]. Any failure is reported as a
 * parse error with [VastError.XmlParsingError].
 */
internal class VastResponseParser(
  private val xmlParser: XmlStringParser,
) : VastParser {

  override suspend fun parse(xml: String): Result<ParsedAdResponse, Error> = try {
    // Exceptions from the XML parser are caught here. The tree overload already turns its own
    // failures into Err.
    parse(xmlParser.parse(xml))
  } catch (throwable: Throwable) {
    // A throwable without a message still yields a ParseError, with fixed text.
    Err(Error.ParseError(throwable.message ?: "Unknown error", VastError.XmlParsingError))
  }

  override suspend fun parse(element: XmlElement): Result<ParsedAdResponse, Error> = try {
    // Any exception while reading the tree fails the whole response rather than skipping that
    // part. This includes a version that is not a number or an exception from a single Ad.
    Ok(
      ParsedAdResponse(
        version = element.getAttribute("version").toDouble(),
        ads = element.getChildren("Ad").map { AdElementParser.parse(it) },
        vastErrors = element.getChildren("Error").map { it.content },
      ),
    )
  } catch (throwable: Throwable) {
    Err(Error.ParseError(throwable.message ?: "Unknown error", VastError.XmlParsingError))
  }
}
