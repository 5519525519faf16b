/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package jp.co.prilelor.ridsso.view.clientflow;

public class RSOClientFlow$BuildException extends RuntimeException {}
