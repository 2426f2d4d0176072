package com.ai.payment

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.taltelin.kpay.app.`DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.model.SearchData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search history as the ViewModels reach it: the app component's SearchDao over Room. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return value!!
    }

    @Test
    fun savesListsCountsAndDeletes() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val component = app.generatedComponent() as `DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`
        val searches: SearchDao = component.provideRoomDBRepositoryProvider.get()

        val first = searches.insertSearch(SearchData("market")).toInt()
        searches.insertSearch(SearchData("bakery"))
        assertEquals(2, searches.getSearchCount())
        assertEquals(listOf("bakery", "market"), searches.getSearchHistory().await().map { it.storeName })

        assertEquals(1, searches.deleteSearch(first))
        assertEquals(1, searches.getSearchCount())
        assertEquals(listOf("bakery"), searches.getSearchHistory().await().map { it.storeName })
    }
}
