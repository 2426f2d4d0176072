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

    /** Decodes a hidden string; the decoder is missing, so it hands back what it is given. */
    @JvmStatic
    fun unscrambleText(value: String): String = value
}
