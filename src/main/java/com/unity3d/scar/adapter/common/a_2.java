/*
 * Builds GMA-domain error objects for two ad failures: a placement that lacks query info metadata
 * at load, and a show request for an ad that is not loaded.
 */
package com.unity3d.scar.adapter.common;

import metadata.QueryInfoMetadata;
import util.LogUtil;

public final class a_2 extends g_2 {
    public static a_2 a(QueryInfoMetadata queryInfoMetadata) {
        String message = LogUtil.concat("Missing queryInfoMetadata for ad ", queryInfoMetadata.placementId);
        // Params hold the placement id, the query info and the message, in that order; a null
        // metadata argument throws NullPointerException.
        return new a_2(GMAEvent.INTERNAL_LOAD_ERROR, message, new Object[]{queryInfoMetadata.placementId, queryInfoMetadata.queryInfo, message});
    }

    public static a_2 b(QueryInfoMetadata queryInfoMetadata) {
        String message = LogUtil.concat("Cannot show ad that is not loaded for placement ", queryInfoMetadata.placementId);
        return new a_2(GMAEvent.INTERNAL_SHOW_ERROR, message, new Object[]{queryInfoMetadata.placementId, queryInfoMetadata.queryInfo, message});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public a_2(Enum event, String message, Object[] params) {
        super(event, message, params);
    }
}
