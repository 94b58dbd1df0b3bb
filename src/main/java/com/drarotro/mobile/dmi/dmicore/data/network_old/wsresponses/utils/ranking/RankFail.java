package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error;

/**
 * Refused classification: {"error":{"code":...,"message":...}}, the common error answer.
 */
public class RankFail extends Error {
}
