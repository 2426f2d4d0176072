package com.ai.payment

import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
object RepositoryModule {

    @Provides
    fun provideOtherRepository(
        apiService: Lazy<KpayApiService>,
        ocrService: Lazy<OcrUploadService>,
    ): KpayRepository2 {
        return KpayRepository(apiService = apiService, ocrService = ocrService)
    }
}
