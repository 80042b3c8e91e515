/*
 * Shared AndroidViewModel base that gives subclasses a loading flag as LiveData and a check that
 * reports failed Results with a Toast. It also lists downloaded files and builds a share chooser
 * intent. Error texts from results are mapped onto localized resources before display.
 */
package com.torrato.biblethinker.base

import android.app.Application
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torrato.biblethinker.R
import com.torrato.biblethinker.retrofit.Result
import com.torrato.biblethinker.utilities.Helper

import java.io.File

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected var isLoading = MutableLiveData<Boolean>()

    fun getIsLoading(): LiveData<Boolean> = isLoading

    /**
     * Returns whether the Result succeeded; on Error it first shows a short Toast with the
     * localized message.
     */
    protected open fun isResultSuccess(result: Result<*>): Boolean{
        return when (result){
            is Result.Success -> true
            is Result.Error -> {
                Toast.makeText(getApplication<Application>().baseContext, getMessageFrom(result.error), Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    /**
     * Maps known error texts to string resources. "Server error" matches the fallback text of
     * BaseRepository.parseOnFailure, and any unknown text gets the generic error string.
     */
    private fun getMessageFrom(code: String): String{
        return when (code){
            "No Internet Connection" -> getApplication<Application>().baseContext.getString(R.string.no_internet_connection)
            "Server error" -> getApplication<Application>().baseContext.getString(R.string.server_error)
            else -> getApplication<Application>().baseContext.getString(R.string.error)
        }
    }

    protected fun getDownloads() : Array<File>{
        // listFiles returns null when the path is not a readable directory, and that case becomes
        // an empty array.
        return Helper.getDownloadsFolder(getApplication<Application>()).listFiles() ?: arrayOf()
    }

    fun getShareIntent(title: String, url: String): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            type = "text/plain"
            // The message text is the share prefix, followed by the title and the url on their own
            // lines.
            putExtra (Intent.EXTRA_TEXT,
                "${getApplication<Application>().getString(R.string.share_intent)}" +
                        "\n$title\n${url}")
        }
        return Intent.createChooser(shareIntent, getApplication<Application>().getString(R.string.share));
    }

}
