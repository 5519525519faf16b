/*
 * Success carries data, Error carries an int code and Cancel carries nothing; because T is
 * declared out, the Nothing cases fit any Resource<T>.
 */
package net.Zenrorex.dto.hall

sealed interface Resource<out T> {
    data class Error(val errorCd: Int) : Resource<Nothing>
    data class Success<T>(val data: T) : Resource<T>
    object Cancel : Resource<Nothing>
}
