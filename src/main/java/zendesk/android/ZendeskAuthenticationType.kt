package zendesk.android

/**
 * The type of user authentication used by [Zendesk] in your application.
 */
public enum class ZendeskAuthenticationType {
    /**
     * Indicates that your application uses Authenticated User Mode and
     * relies on a Zendesk session token for authentication.
     */
    SessionToken,

    /**
     * Indicates that your application uses Authenticated User Mode and
     * relies on a JWT (JSON Web Token) for authentication.
     */
    Jwt,

    /**
     * Indicates that your application uses Anonymous User Mode and
     * has no authentication credentials.
     */
    Unauthenticated,
}
