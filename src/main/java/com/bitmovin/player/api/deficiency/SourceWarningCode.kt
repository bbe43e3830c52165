/*
 * A source's warning codes, sharing their numbers with SourceErrorCode.
 */
package com.bitmovin.player.api.deficiency

enum class SourceWarningCode(override val value: Int) : WarningCode {
    General(2000),
    IncorrectApiUsage(2001),
    UnsupportedCodecOrFormat(2002),
    DrmGeneral(2200),
}
