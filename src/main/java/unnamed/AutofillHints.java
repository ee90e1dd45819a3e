/*
 * Creates a fixed set of autofill hint identifiers once, in the static initializer, through
 * AutofillHintFactory.create. Only the password hint is kept in a field. The return value of every
 * other create call is discarded, so PASSWORD is the only hint reachable through this class.
 */
package unnamed;

/**
 * Canonical autofill hint identifiers.
 */
public final class AutofillHints {
	/**
	 * Shared instance; the class holds no per-instance state.
	 */
	public static final AutofillHints INSTANCE = new AutofillHints();
	/**
	 * Set in the static block. The first read of it initializes the class, which runs every create
	 * call in source order.
	 */
	public static final AutofillHint PASSWORD;

	static {
		AutofillHintFactory.create("username");
		PASSWORD = AutofillHintFactory.create("password");
		AutofillHintFactory.create("emailAddress");
		AutofillHintFactory.create("newUsername");
		AutofillHintFactory.create("newPassword");
		AutofillHintFactory.create("postalAddress");
		AutofillHintFactory.create("postalCode");
		AutofillHintFactory.create("creditCardNumber");
		AutofillHintFactory.create("creditCardSecurityCode");
		AutofillHintFactory.create("creditCardExpirationDate");
		AutofillHintFactory.create("creditCardExpirationMonth");
		AutofillHintFactory.create("creditCardExpirationYear");
		AutofillHintFactory.create("creditCardExpirationDay");
		AutofillHintFactory.create("addressCountry");
		AutofillHintFactory.create("addressRegion");
		AutofillHintFactory.create("addressLocality");
		AutofillHintFactory.create("streetAddress");
		AutofillHintFactory.create("extendedAddress");
		AutofillHintFactory.create("extendedPostalCode");
		AutofillHintFactory.create("personName");
		AutofillHintFactory.create("personGivenName");
		AutofillHintFactory.create("personFamilyName");
		AutofillHintFactory.create("personMiddleName");
		AutofillHintFactory.create("personMiddleInitial");
		AutofillHintFactory.create("personNamePrefix");
		AutofillHintFactory.create("personNameSuffix");
		AutofillHintFactory.create("phoneNumber");
		AutofillHintFactory.create("phoneNumberDevice");
		AutofillHintFactory.create("phoneCountryCode");
		AutofillHintFactory.create("phoneNational");
		AutofillHintFactory.create("gender");
		AutofillHintFactory.create("birthDateFull");
		AutofillHintFactory.create("birthDateDay");
		AutofillHintFactory.create("birthDateMonth");
		AutofillHintFactory.create("birthDateYear");
		AutofillHintFactory.create("smsOTPCode");
	}
}
