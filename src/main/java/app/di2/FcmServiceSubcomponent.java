package app.di2;

import at.wien.live.utils.FcmService;

/**
 * Declares no members of its own. Its contract and that of Builder come entirely from n9.b_2 for
 * FcmService.
 */
public interface FcmServiceSubcomponent extends n9.b_2<FcmService> {
    public interface Builder extends n9.b_2.a_2<FcmService> {
    }
}
