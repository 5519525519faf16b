/*
 * Annotation kept at runtime, so its names array can be read by reflection.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldNames
{
	String[] names();
}
