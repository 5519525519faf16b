/*
 * Write-side contract that emits nulls, primitives, strings and serializer-driven values, and
 * returns a Handler2 for a child descriptor.
 */
package io.codec;

import app.meta.ClassDescriptor;

import serialization.Serializer;

public interface ValueWriter
{
	void writeNull();

	Handler2 beginChild(ClassDescriptor descriptor);

	void writeValue(Serializer serializer, Object obj);

	void writeBoolean(boolean value);

	void writeLong(long value);

	void writeDouble(double value);

	void writeInt(int value);

	void writeString(String value);
}
