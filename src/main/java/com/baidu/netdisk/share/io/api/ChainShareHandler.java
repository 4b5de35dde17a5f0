/*
 * Parses a chain-share reply into ChainShareResponse through the base simple-result parser, and
 * changes only the error handling, so that a wrong extraction code reaches the caller as a normal
 * result.
 */
package com.baidu.netdisk.share.io.api;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.network.parser.BaseSimpleResultParser;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.model.ChainShareResponse;

public class ChainShareHandler extends BaseSimpleResultParser<ChainShareResponse> {
    public ChainShareHandler() {
        super(new ChainShareResponse());
    }

    @Override // com.baidu.netdisk.base.network.parser.BaseSimpleResultParser
    public ChainShareResponse handleErrorResponse(@NonNull ChainShareResponse response) throws RemoteException {
        // A wrong extraction code is passed through to the caller instead of being raised
        if (response.isExtractionCodeErr()) {
            return response;
        }
        // Any other error goes to the base class, which may throw RemoteException.
        return super.handleErrorResponse(response);
    }
}
