/*
 * Holds an ad's id, sequence, impressions, errors and creatives, with no wrapper fields.
 */
package com.bitmovin.vastclient.internal.model

internal data class InLine(
    override val id: String?,
    override val sequence: Int?,
    override val impressions: List<String>,
    override val errors: List<String>,
    override val creatives: List<Creative>,
) : Ad()
