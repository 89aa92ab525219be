package app.di2;

import at.wien.live.utils.FcmService;

/**
 * Declares no members of its own. Its contract and that of Builder come entirely from AndroidInjector for
 * FcmService.
 */
public interface FcmServiceSubcomponent extends dagger.android.AndroidInjector<FcmService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FcmService> {
    }
}
