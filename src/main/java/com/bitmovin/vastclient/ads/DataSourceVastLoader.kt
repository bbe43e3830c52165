package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.macros.MacroReplacer
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result

/**
 * Fetches a VAST document through [DataSourceFactory] after applying [MacroReplacer]
 * to its URL, then hands the fetched body to [VastParser].
 */
internal class DataSourceVastLoader(
  private val dataSourceFactory: DataSourceFactory,
  private val vastParser: VastParser,
  private val macroReplacer: MacroReplacer,
) : VastLoader {

  override suspend fun load(url: String): Result<ParsedAdResponse, Error> {
    // Macros are substituted before the data source is built, so the request goes to the expanded
    // URL rather than the raw tag.
    val dataSource = dataSourceFactory.create(macroReplacer.replaceVast(url))
    // A failed fetch is returned unchanged, and the parser is never called.
    return when (val fetched = dataSource.fetch()) {
      is Ok -> vastParser.parse(fetched.value)
      is Err -> fetched
    }
  }
}
