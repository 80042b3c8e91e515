/*
 * Sealed outcome holding either Success data or an Error message.
 */
package com.torrato.biblethinker.retrofit

sealed class Result<out T:Any> {

    data class Success<out T:Any>(val data:T):Result<T>()
    data class Error(val error:String):Result<Nothing>()

    /**
     * Because the class is sealed, this when covers both subclasses without an else branch.
     */
    override fun toString(): String {
        return when (this){
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
        }
    }

}
