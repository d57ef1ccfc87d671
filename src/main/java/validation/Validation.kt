package validation

/** A password is 3 to 20 characters long, the rule sign-in by password checks too. */
fun String.isPwd(): Boolean = length in 3..20
