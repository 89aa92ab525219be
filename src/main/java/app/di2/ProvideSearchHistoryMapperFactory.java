/*
 * Supplies a SearchHistoryMapper by pulling Moshi from moshiProvider and handing it to
 * MoshiAdapterModule.provideSearchHistoryMapper. The constructor and create() only capture
 * references. The static method performs the module call and the null check, and no mapper is
 * cached between get() calls.
 */
package app.di2;

import app.data.mapper.SearchHistoryMapper;
import com.squareup.moshi.Moshi;

/**
 * Builds a SearchHistoryMapper through module.provideSearchHistoryMapper, using the Moshi taken from
 * moshiProvider.
 */
public final class ProvideSearchHistoryMapperFactory implements dagger.internal.Factory<SearchHistoryMapper> {
  private final MoshiAdapterModule module;

  /**
   * Holds the source of the Moshi instance. It is not read until get() runs.
   */
  private final javax.inject.Provider<Moshi> moshiProvider;

  public ProvideSearchHistoryMapperFactory(
      MoshiAdapterModule module, javax.inject.Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static ProvideSearchHistoryMapperFactory create(
      MoshiAdapterModule module, javax.inject.Provider<Moshi> moshiProvider) {
    return new ProvideSearchHistoryMapperFactory(module, moshiProvider);
  }

  /**
   * Callable with an already resolved Moshi. A null from the module ends in a NullPointerException
   * from checkNotNullFromProvides.
   */
  public static SearchHistoryMapper provideSearchHistoryMapper(
      MoshiAdapterModule module, Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchHistoryMapper(moshi));
  }

  @Override
  public SearchHistoryMapper get() {
    // moshiProvider.get() runs first. If it throws, provideSearchHistoryMapper is never reached.
    return provideSearchHistoryMapper(module, moshiProvider.get());
  }
}
