/*
 * Contract for code that accepts, applies to and handles a class descriptor with a serializer.
 */
package io.codec;

import app.meta.ClassDescriptor;

import serialization.Serializer;

public interface Handler2
{
	void apply(ClassDescriptor descriptor);

	boolean accepts(ClassDescriptor descriptor);

	void handle(ClassDescriptor descriptor, int mode, Serializer serializer, Object target);
}
