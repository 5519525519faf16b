/*
 * Holds three client codes, of which only hanCD may be null.
 */
package app.launch2

data class CancelPolicyClientData(
    val gyoshuCD: String,
    val hanCD: String?,
    val clusterCD: String
)
