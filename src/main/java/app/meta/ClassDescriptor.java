/*
 * Describes a type by name, kind, nullability and annotations, and describes its elements by
 * index: name, descriptor, annotations and whether the element is optional. getElementIndex maps a
 * name back to its index.
 */
package app.meta;

import com.google.android.gms.internal.measurement.DescriptorKind;

import java.util.List;

public interface ClassDescriptor {

	public abstract String getName();

	public boolean isNullable();

	public abstract int getElementIndex(String name);

	public DescriptorKind getKind();

	public abstract ClassDescriptor getElementDescriptor(int index);

	public List getAnnotations();

	int getElementsCount();

	String getElementName(int index);

	List getElementAnnotations(int index);

	boolean isInline();

	boolean isElementOptional(int index);
}
