/*
 * Wraps each data source from a base factory in a RoutingDataSourceImpl that is bound to the
 * application context and an optional transfer listener. Typed requests go through
 * createRequestDataSource, and untyped ones go through createDataSource. Instances come from
 * Dagger assisted injection through Factory2, with Context supplied by the graph.
 */
package com.bitmovin.player.core.http

import android.content.Context
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ContextDataSourceProvider @AssistedInject constructor(
    context: Context,
    @Assisted("transferListener") private val transferListener: TransferListener?,
    @Assisted("baseDataSourceFactory") private val baseDataSourceFactory: DataSource.Factory,
) : TypedDataSourceFactory {

    /**
     * Keeps the application context rather than the one passed in, so the routing sources created
     * later do not hold a shorter-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext

    override fun createRequestDataSource(httpRequestType: HttpRequestType): DataSource {
        // Only a TypedHttpDataSourceFactory can use the request type; any other factory ignores it
        // and yields the same kind of source as createDataSource.
        val baseDataSource = if (baseDataSourceFactory is TypedHttpDataSourceFactory) {
            baseDataSourceFactory.createRequestHttpDataSource(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }

        return RoutingDataSourceImpl(appContext, transferListener, baseDataSource)
    }

    override fun createDataSource(): DataSource {
        return RoutingDataSourceImpl(appContext, transferListener, baseDataSourceFactory.createDataSource())
    }

    @AssistedFactory
    fun interface Factory2 {
        fun create(
            @Assisted("transferListener") transferListener: TransferListener?,
            @Assisted("baseDataSourceFactory") baseDataSourceFactory: DataSource.Factory,
        ): ContextDataSourceProvider
    }
}
