package clienttag

/** A hall's tag as the hall lists show it ("#" + name). */
data class ClientTag(val name: String)
