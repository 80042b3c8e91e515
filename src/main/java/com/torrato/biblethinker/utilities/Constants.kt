package com.torrato.biblethinker.utilities

class Constants {

    companion object {

        //pagination
        const val PAGE_COUNT = 10

        const val SORT_BY_MOST_VIEWED = "MostViewed"
        const val SORT_BY_LATEST = "Latest"
        const val SORT_BY_OLDEST = "Oldest"

        const val FILTER_BY_ANY_WORD = "AnyWord"
        const val FILTER_BY_EXACT_PHRASE = "ExactPhrase"
        const val FILTER_BY_ALL_WORDS = "AllWords"

        const val NO_INTERNET = "No Internet Connection"
        const val SERVER_ERROR = "Server error"

        private var devBaseURL = "https://rest.service.example/"
        private var prodBaseURL = "https://rest.service.example/"
        /**
         * Picks which URL baseURL returns. Both URLs hold the same value, so switching
         * environments does not change requests.
         */
        val currentEnvironment = ENVIRONMENT.DEV

        /**
         * A system property that, when set, replaces the environment's URL, e.g. to point the app
         * at a server on this machine.
         */
        const val BASE_URL_PROPERTY = "biblethinker.baseUrl"

        /**
         * Evaluated on every read, so it follows currentEnvironment and BASE_URL_PROPERTY.
         */
        val baseURL: String
            get() = System.getProperty(BASE_URL_PROPERTY) ?: when (currentEnvironment) {
                ENVIRONMENT.DEV -> devBaseURL
                // BETA shares the production URL.
                ENVIRONMENT.BETA -> prodBaseURL
                ENVIRONMENT.PROD -> prodBaseURL
                else -> devBaseURL
            }

        enum class ENVIRONMENT {
            DEV,
            BETA,
            PROD
        }
    }


}
