/*
 * Pages emoji data from the API gateway, ten items per request, and posts each page to
 * SingleLiveEvent fields the UI observes. The public methods set or advance a page counter and
 * then start a coroutine that runs the request on Dispatchers.IO and turns thrown errors into an
 * error response through ApiErrorMapper. An unknown status or LOGIN_ERROR stops the result from
 * being posted, and LOGIN_ERROR also triggers LoginExpiredHandler once through the shared
 * SettingsState flag. Page 1 goes to defaultPacks or searchResult and later pages go to morePacks
 * or searchMoreResult. An empty or failed later page lowers its counter again, so the next call
 * asks for the same page.
 */
package com.solnevik.lovekeyboard.page.tabmain.emoji

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.baselib.base.BaseViewModel
import com.solnevik.baselib.base.SingleLiveEvent
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.bean.EmojiRsp
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmojiMainModel(application: Application) : BaseViewModel(application) {
    /**
     * One-based page for loadMoreContent. Nothing in this class advances it or resets it to 1; it
     * is only lowered after an empty or failed page.
     */
    var morePage = 1
    var page = 1
    /**
     * Takes page 1 from both loadDefaultList and loadMoreContent. An empty list stands for both
     * "no data" and "request failed".
     */
    var defaultPacks = SingleLiveEvent<List<EmojiPackDTOs>?>()
    var morePacks = SingleLiveEvent<List<EmojiPackDTOs>?>()
    var searchPage = 1
    /**
     * Takes page 1 of a search: null when the request failed, or the response data, which may hold
     * an empty emojiCustomizationInfos.
     */
    var searchResult = SingleLiveEvent<EmojiRsp?>()
    /**
     * The type is non-null, so EmojiRsp(null, null) is posted as the marker for an empty or failed
     * later page.
     */
    var searchMoreResult = SingleLiveEvent<EmojiRsp>()

    private fun loadDefaultList() {
        viewModelScope.launch {
            loading(true)
            val response: ApiResponse<EmojiRsp> = withContext(Dispatchers.IO) {
                val result = try {
                    // Same endpoint as requestSearch but with an empty query. Here the
                    // emojiPackDTOs part of the response is read, not emojiCustomizationInfos.
                    ApiConfig.apiGateway.getEmoticon("", page, 10)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Leaves the IO block with an error response, so the status checks below are
                    // skipped and the code after withContext sees a non-SUCCESS status.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than the known ones means the session is no longer valid
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    // Cancelling the scope stops this coroutine, so an unrecognised status never
                    // posts its result; the loading state, the spinners (through an empty next
                    // page) and a later page's counter are put back here first.
                    loading(false)
                    // For example, page 3 becomes 2, so the next nextDefaultPage asks for page 3
                    // again. The guard keeps page at 1 or above.
                    if (page > 1) page--
                    morePacks.postValue(arrayListOf())
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    loading(false)
                    if (page > 1) page--
                    morePacks.postValue(arrayListOf())
                    cancel()
                    // cancel() does not stop the code that follows it, so this flag check still
                    // runs. Only the first request to see LOGIN_ERROR posts the handler, until
                    // something else clears the flag.
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            // Reached only for recognised statuses and caught exceptions, so the loading indicator
            // is cleared on every path.
            loading(false)

            if (response.status == "SUCCESS") {
                val rsp = response.data
                // Covers a null response body and a null or empty list alike.
                if (rsp?.emojiPackDTOs.isNullOrEmpty()) {
                    if (page == 1) {
                        defaultPacks.postValue(arrayListOf())

                    } else {
                        // Rolls back the increment made by nextDefaultPage so the failed page is
                        // requested again.
                        page--
                        morePacks.postValue(arrayListOf())
                    }
                } else {
                    rsp?.let {
                        if (page == 1) {
                            defaultPacks.postValue(it.emojiPackDTOs)
                        } else {
                            morePacks.postValue(it.emojiPackDTOs)
                        }
                    }
                }
            } else {
                // ERROR and mapped exceptions end up here and get the same empty result as an
                // empty page.
                if (page == 1) {
                    defaultPacks.postValue(arrayListOf())
                } else {
                    page--
                    morePacks.postValue(arrayListOf())
                }
            }

        }
    }

    private fun requestSearch(question: String) {
        viewModelScope.launch {
            loading(true)
            val response: ApiResponse<EmojiRsp> = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.getEmoticon(question, searchPage, 10)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than the known ones means the session is no longer valid
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    loading(false)
                    // Same rollback as for the default list, but on searchPage, so searchNextPage
                    // retries the same page.
                    if (searchPage > 1) searchPage--
                    searchMoreResult.postValue(EmojiRsp(null, null))
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    loading(false)
                    if (searchPage > 1) searchPage--
                    searchMoreResult.postValue(EmojiRsp(null, null))
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            loading(false)

            if (response.status == "SUCCESS") {
                val rsp = response.data
                // An empty first page still posts the non-null response. Observers can then tell
                // "no matches" from a failure, which posts null further down.
                if (rsp?.emojiCustomizationInfos.isNullOrEmpty()) {

                    if (searchPage == 1) {
                        searchResult.postValue(response.data)
                    } else {
                        searchPage--
                        searchMoreResult.postValue(EmojiRsp(null, null))
                    }
                } else {
                    rsp?.let {
                        if (searchPage == 1) {
                            searchResult.postValue(rsp)
                        } else {
                            searchMoreResult.postValue(rsp)
                        }

                    }

                }
            } else {
                if (searchPage == 1) {
                    searchResult.postValue(null)
                } else {
                    searchPage--
                    searchMoreResult.postValue(EmojiRsp(null, null))
                }
            }

        }
    }

    /**
     * Does not advance morePage itself, so the page requested is whatever morePage holds. Results
     * share defaultPacks and morePacks with loadDefaultList.
     */
    fun loadMoreContent(content: String?) {
        viewModelScope.launch {
            loading(true)
            val response: ApiResponse<List<EmojiPackDTOs>> = withContext(Dispatchers.IO) {
                val result = try {
                    // content may be null and is passed straight to the gateway.
                    ApiConfig.apiGateway.getEmojiList(content, morePage, 10)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than the known ones means the session is no longer valid
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    loading(false)
                    if (morePage > 1) morePage--
                    morePacks.postValue(arrayListOf())
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    loading(false)
                    if (morePage > 1) morePage--
                    morePacks.postValue(arrayListOf())
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            loading(false)

            if (response.status == "SUCCESS") {
                val rsp = response.data
                // Here the data is the list itself, so null and empty both count as an empty page.
                if (rsp.isNullOrEmpty()) {
                    if (morePage == 1) {
                        defaultPacks.postValue(arrayListOf())
                    } else {
                        morePage--
                        morePacks.postValue(arrayListOf())
                    }
                } else {
                    if (morePage == 1) {
                        defaultPacks.postValue(rsp)
                    } else {
                        morePacks.postValue(rsp)
                    }
                }
            } else {
                if (morePage == 1) {
                    defaultPacks.postValue(arrayListOf())
                } else {
                    morePage--
                    morePacks.postValue(arrayListOf())
                }
            }

        }
    }

    /**
     * Increments before loading. The loader undoes the increment if the page comes back empty or
     * fails.
     */
    fun nextDefaultPage() {
        page += 1
        loadDefaultList()
    }

    /**
     * Setting page to 1 sends the result to defaultPacks rather than morePacks.
     */
    fun refreshDefaultList() {
        page = 1
        loadDefaultList()
    }

    /**
     * The question has to be passed again, because the view model does not keep the last query.
     */
    fun searchNextPage(question: String) {
        searchPage += 1
        requestSearch(question)

    }

    /**
     * Restarts paging, so the result goes to searchResult and a later searchNextPage asks for page
     * 2.
     */
    fun search(question: String) {
        searchPage = 1
        requestSearch(question)
    }


}
