/*
 * Abstract subtype of ErrorDetails that declares no members of its own.
 */
package anr;

import errors.ErrorDetails;

public abstract class Metric extends ErrorDetails {
}
