package app.firebase

/**
 * Firebase Installation ID data class
 */
data class FirebaseInstallationId(
    private val fid: String?,
    private val authToken: String?
) {
    /**
     * Both values may be null; generated equals and hashCode compare fid and authToken together.
     */
    fun getFid(): String? = fid
    fun getAuthToken(): String? = authToken
}
