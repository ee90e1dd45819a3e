/*
 * Supplies the brands REST interface to dependency injection, built from the shared Retrofit
 * instance.
 */
package zendesk.guidekit.android.internal.di.module

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import zendesk.guidekit.android.internal.di.GuideKitScope
import zendesk.guidekit.android.internal.rest.BrandsApi

@Module
internal class BrandsModule {
    /**
     * Scoped, so one implementation is reused within the GuideKit scope.
     */
    @Provides
    @GuideKitScope
    fun providesBrandsApi(retrofit: Retrofit): BrandsApi =
        retrofit.create(BrandsApi::class.java)
}
