/*
 * Builds a ParsingLoadable with the same data source, spec, type, parser and task id as another
 * one, and copies its current parsed result. setResult can replace that result afterwards.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.media3.exoplayer.upstream.ParsingLoadable;

public class ResultCopyLoadable extends ParsingLoadable {
    public ResultCopyLoadable(ParsingLoadable loadableCopyTarget) {
        super(
                loadableCopyTarget.dataSource,
                loadableCopyTarget.dataSpec,
                loadableCopyTarget.type,
                loadableCopyTarget.parser,
                loadableCopyTarget.loadTaskId);

        result = loadableCopyTarget.getResult();
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
